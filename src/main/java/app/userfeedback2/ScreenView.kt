/*
 * Declares the display side of a feedback screen on top of BaseView: messages, icons, empty or
 * default state, progress, the button's enabled flag and teardown. Each event callback further
 * down is a default method that passes its argument unchanged to one display method, so
 * implementers supply only the display methods.
 */
package app.userfeedback2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.di.settings.BaseView

interface ScreenView: BaseView{
    fun showMessage(message: String)

    /**
     * Takes a string resource id, where showMessage takes ready text.
     */
    fun showMessageRes(@StringRes message: Int)

    fun showErrorRes(@StringRes message: Int)

    fun showEmptyState()

    fun showDefaultState()

    fun hideProgress()

    fun setButtonEnabled(isEnabled: Boolean)

    fun showIconRes(@DrawableRes icon: Int)

    fun onDestroy()

    // The feedback layout's events, under the names it reports them by.

    fun onRatingSelected(rating: Int) = showErrorRes(rating)

    fun onSubmitClicked(improvementsText: String) = showMessage(improvementsText)

    fun onReasonPillClicked(position: Int) = showIconRes(position)

    fun onTopSheetStateChanged(newState: Int) = showMessageRes(newState)

    fun onKeyboardVisibilityChanged(visible: Boolean) = setButtonEnabled(visible)

    fun onCallClicked() = showDefaultState()

    fun onDismissClicked() = hideProgress()

    fun onInputFocused() = showEmptyState()
}
