/*
 * Declares the one call through which a built operating hours component writes its dependencies
 * into a layout.
 */
package operationalhours

import io.dortatia.connect.mainScreen.features.operationalHours.view.OperationalHoursLayout

/**
 * Injects dependencies into the given OperationalHoursLayout instance.
 */
interface OperationalHoursLayoutInjector {

    fun inject(layout: OperationalHoursLayout)
}
