/*
 * Receives a deep-link Intent, passes its data URI to the injected presenter, and turns the
 * presenter's outcome into navigation. Cancelling opens the main screen, and an error opens
 * registration carrying the error model. It gives BaseFormActivity its layout and presenter,
 * declares no sliding button and does no view setup of its own.
 */
package io.dortatia.connect.userAccount.deepLink.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.account.ui.BaseFormActivity
import app.account.view.AccountLoadingView
import auth.AuthModule
import deeplink.DeepLinkContract
import app.deeplink.view.DeepLinkView
import app.di.component.DaggerDeepLinkComponent
import app.di.component.DeepLinkModule
import cgc.citylink.R
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.userAccount.register.view.RegisterActivity
import io.dortatia.connect.utils.ui.SlidingAnimationButton
import javax.inject.Inject

class DeepLinkActivity : BaseFormActivity(), DeepLinkView {

    //region MVP VIEW COMPANION OBJECT
    companion object IntentFactory {

        /**
         * The Intent carries no data, so intent.data in onCreate is null when the activity is
         * launched this way.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, DeepLinkActivity::class.java)
    }
    //endregion

    //region ATTRIBUTES
    @Inject
    lateinit var deepLinkPresenter: DeepLinkContract
    //endregion

    //region IMPLEMENTATION
    override fun getLayoutResId(): Int {

        return R.layout.activity_deep_link
    }

    override fun getPresenter(): AccountLoadingView {

        return deepLinkPresenter
    }

    override fun getSlidingButton(): SlidingAnimationButton? {

        // Null means this screen has no sliding action button.
        return null
    }

    override fun initViews() {
    }

    override fun injectDependencies() {
        // deepLinkPresenter is lateinit, so this injection must have run before onCreate calls
        // handleDeepLink, or that access throws.
        DaggerDeepLinkComponent.builder()
            .appModule(applicationComponent)
            .deepLinkModule(DeepLinkModule(this))
            .dataModule(AuthModule(this))
            .build()
            .inject(this)
    }
    //endregion

    //region LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle deep link
        deepLinkPresenter.handleDeepLink(intent.data)
    }
    //endregion

    //region ROUTING
    override fun onCancel() {

        startActivity(MainScreenActivity.createIntent(this))
    }

    override fun showError(errorViewModel: ErrorViewModel) {

        // The error model travels to the registration screen inside its Intent.
        startActivity(RegisterActivity.createIntentWithError(this, errorViewModel))
    }
    //endregion
}
