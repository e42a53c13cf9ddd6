package app.userfeedback2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.di.settings.BaseView

interface ScreenView: BaseView{
    fun showMessage(message: String)

    /**
     * A resource-ID counterpart of showMessage for text held in string resources.
     */
    fun showMessageRes(@StringRes message: Int)

    fun showErrorRes(@StringRes message: Int)

    fun showEmptyState()

    fun showDefaultState()

    fun hideProgress()

    fun setButtonEnabled(isEnabled: Boolean)

    fun showIconRes(@DrawableRes icon: Int)

    fun onDestroy()
}
