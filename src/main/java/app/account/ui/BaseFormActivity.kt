/*
 * Base activity for account forms that sets its own layout, then lets subclasses build views and
 * inject dependencies, and links each form's required-field text changes to the presenter's
 * loading flag. Loading and button-animation calls both hide or show the one sliding button.
 * onDestroy disposes the forms and subscriptions before calling the presenter's onRetry.
 */
package app.account.ui

import android.os.Bundle
import app.account.view.AccountLoadingView
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout
import io.dortatia.connect.utils.ui.SlidingAnimationButton
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFormActivity : BaseActivity(), LoadingControl {

    private var forms: Array<out UserAccountFormLayout> = arrayOf()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView runs before initViews so subclasses can find their views in the layout.
        setContentView(getLayoutResId())
        initViews()
        injectDependencies()
    }

    /**
     * Call after initViews. Each form emission passes that form's areRequiredFieldsFilled result
     * to setLoading, and the forms are kept so onDestroy can dispose them.
     */
    protected fun setUpForms(vararg formsLayouts: UserAccountFormLayout) {
        forms = formsLayouts
        formsLayouts.forEach { view ->
            disposables.add(
                view.getRequiredFieldsTextChangedObservable().subscribe {
                    getPresenter().setLoading(view.areRequiredFieldsFilled())
                }
            )
        }
    }

    protected abstract fun getLayoutResId(): Int

    protected abstract fun getSlidingButton(): SlidingAnimationButton?
    protected abstract fun getPresenter(): AccountLoadingView
    protected abstract fun initViews()
    protected abstract fun injectDependencies()

    override fun startLoading() {
        getSlidingButton()?.hide()
    }

    /**
     * These forms have one button, so the button animation moves the same button as loading does.
     */
    override fun startButtonAnimation() {
        getSlidingButton()?.hide()
    }

    override fun stopButtonAnimation() {
        getSlidingButton()?.show()
    }

    override fun stopLoading() {
        getSlidingButton()?.show()
    }

    override fun close() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        forms.forEach { view ->
            view.dispose()
        }
        disposables.dispose()
        getPresenter().onRetry()
    }
}
