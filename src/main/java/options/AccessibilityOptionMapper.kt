/*
 * Converts the bookable accessibility options into unselected OptionModel rows for the options
 * panel, keeping their order.
 */
package options

import android.text.Html
import io.dortatia.connect.data.regions.BookableAccessibilityOption
import io.dortatia.connect.data.regions.getIconResourceId
import io.dortatia.connect.data.routes.BaseOptionMapper
import io.dortatia.connect.mainScreen.features.options.model.OptionModel
import javax.inject.Inject

/**
 * Maps the bookable accessibility options (a List of BookableAccessibilityOption) to one row each,
 * in the same order, none selected yet. Anything else in the list is skipped.
 */
class AccessibilityOptionMapper @Inject constructor() : BaseOptionMapper<MutableList<OptionModel>> {

    /**
     * Input that is not a list gives an empty list rather than an error. mapTo builds a fresh
     * MutableList on every call, which the caller may change.
     */
    override fun mapDataModelToViewModel(dataModel: Any): MutableList<OptionModel> =
        (dataModel as? List<*>).orEmpty().filterIsInstance<BookableAccessibilityOption>().mapTo(mutableListOf()) {
            // name keeps the option's raw name, while title and subtitle come from its
            // user-friendly text. A blank or null disclaimer becomes null.
            OptionModel(
                name = it.name,
                title = it.userFriendly.name,
                subtitle = it.userFriendly.description,
                // The disclaimer may carry simple HTML markup such as links or bold text.
                disclaimer = it.userFriendly.disclaimer?.takeIf { text -> text.isNotBlank() }
                    ?.let { text -> Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) },
                // 0 leaves the row without an icon for an option the app has no art for.
                iconResourceId = it.getIconResourceId() ?: 0,
                isSelected = false
            )
        }
}
