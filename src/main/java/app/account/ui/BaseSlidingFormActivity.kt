/*
 * Variant of the form base activity that leaves setContentView to the subclass and uses two
 * buttons. The sliding button hides and shows for loading, while a separate loading button does so
 * for the button animation. Form subscriptions and disposal on destroy follow the same pattern,
 * with onRetry sent to the presenter last.
 */
package app.account.ui

import android.os.Bundle
import app.account.view.AccountLoadingView
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout
import io.dortatia.connect.utils.ui.SlidingAnimationButton
import io.reactivex.disposables.CompositeDisposable

abstract class BaseSlidingFormActivity : BaseActivity(), LoadingControl {

    private var forms: Array<out UserAccountFormLayout> = arrayOf()
    private val disposables = CompositeDisposable()

    /**
     * No layout is set here, so the subclass's initViews has to set content before looking up
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        injectDependencies()
    }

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

    protected abstract fun getSlidingButton(): SlidingAnimationButton?
    protected abstract fun getPresenter(): AccountLoadingView
    /**
     * May return null, and every call site uses a safe call, so a missing button makes the
     * animation calls do nothing.
     */
    protected abstract fun getLoadingButton(): SlidingAnimationButton?
    protected abstract fun initViews()
    protected abstract fun injectDependencies()


    override fun startButtonAnimation() {
        getLoadingButton()?.hide()
    }

    override fun startLoading() {
        getSlidingButton()?.hide()
    }

    override fun stopButtonAnimation() {
        getLoadingButton()?.show()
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
