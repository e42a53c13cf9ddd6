/*
 * Extends BaseView, so implementers must also meet its members besides these three field
 * callbacks.
 */
package app.planner

import app.di.settings.BaseView

/**
 * Text field events, implemented by PlannerFieldPresenter.
 */
interface PlannerFieldContract : BaseView {

    fun onTextToggled(toggleState: Boolean, text: String)
    fun onTextChanged(text: String)
    fun onClear()
}
