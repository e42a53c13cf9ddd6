/*
 * Supplies the operating hours graph with the view handed in at construction, an
 * OperationalHoursMapper built from the application and resources, and the presenter narrowed to
 * BottomSheetCallback. The mapper is the only thing the module builds itself; the presenter
 * arrives already made. The mapper takes the application before the resources, the reverse of
 * provideRegionsMapper's own parameter order.
 */
package operationalhours

import android.app.Application
import android.content.res.Resources
import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.mainScreen.features.operationalHours.model.OperationalHoursModel
import io.dortatia.connect.mainScreen.features.operationalHours.view.OperationalHoursView
import evralor.OperationalHoursMapper
import tortetra.BottomSheetCallback
import tortetra.OperationalHoursPresenter

/**
 * Holds the view passed at construction, so provideView always returns that same instance.
 */
class OperationalHoursModule(private val operationalHoursView: OperationalHoursView) {

    /**
     * Binds OperationalHoursMapper as the mapper that produces OperationalHoursModel.
     */
    fun provideRegionsMapper(resources: Resources, application: Application):
            BaseRegionsMapper<OperationalHoursModel> = OperationalHoursMapper(application, resources)

    /**
     * Callers receive the presenter only through its BottomSheetCallback interface.
     */
    fun providePresenter(operationalHoursPresenter: OperationalHoursPresenter): BottomSheetCallback = operationalHoursPresenter

    fun provideView(): OperationalHoursView = operationalHoursView
}
