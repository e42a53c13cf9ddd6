/*
 * onCreate builds the Dagger component, which fills the presenter, and then asks for the promotion
 * with refreshCredit. The presenter answers through the FreeCreditView callbacks. showPromotion
 * copies the model into the text views and wires the terms and share clicks back to the presenter.
 * openActivity and showMessage start whatever screen the presenter picks. Leaving by back or home
 * starts the main screen again.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.view

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import auth.AuthModule
import cgc.citylink.R
import app.ui.binding.FreeCreditBinding
import app.freecredit.di.FreeCreditComponent
import app.freecredit.di.FreeCreditModule
import app.referral2.ReferralActions
import app.freecredit.injection.FreeCreditView
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.model.UserPromotionModel
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.webViewScreen.view.WebViewScreenActivity
import javax.inject.Inject

/**
 * Shows the user's referral promotion. The injected presenter supplies it through showPromotion
 * and receives the click events.
 */
class FreeCreditActivity : BaseActivity(), FreeCreditView {

    /**
     * Only touched from the main thread, so the lazy skips synchronization.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FreeCreditBinding.inflate(layoutInflater) }

    companion object {
        /**
         * A plain explicit intent with no extras or flags, because the screen loads its data
         * itself.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, FreeCreditActivity::class.java)
        }
    }

    /**
     * Set by inject(this) in injectDependencies; every click and the first load go through it.
     */
    @Inject
    lateinit var freeCreditPresenter: ReferralActions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before any presenter use, because reading the lateinit presenter earlier throws
        // UninitializedPropertyAccessException.
        injectDependencies()
        setupToolbar()

        // Loads the promotion on every creation, including recreation, because nothing is restored
        // from savedInstanceState.
        freeCreditPresenter.refreshCredit()
    }

    /**
     * setSupportActionBar must come first, because supportActionBar stays null until a toolbar is
     * set; the safe calls then make each step do nothing if it is still null.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.get_free_credit)
    }

    /**
     * Each model field goes into one text view unchanged, so a later call overwrites all five.
     * OR-ing the underline flag keeps the view's other paint flags, and repeating it changes
     * nothing.
     */
    private fun bindPromotion(model: UserPromotionModel) {
        binding.titleTextView.text = model.title
        binding.descriptionTextView.text = model.description
        binding.instructionsTextView.text = model.instruction
        binding.codeTextView.text = model.code
        binding.termsTextView.text = model.termsAndConditionsTitle

        // Underline the terms text so it reads as a link
        binding.termsTextView.paintFlags = binding.termsTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Listeners are replaced on each bind, so a click always uses the URL of the latest model.
        binding.termsTextView.setOnClickListener {
            freeCreditPresenter.openTerms(model.termsAndConditionsUrl)
        }
        binding.shareButton.setOnClickListener {
            freeCreditPresenter.shareReferral()
        }
    }

    /**
     * applicationComponent is the parent, FreeCreditModule receives this activity as its view, and
     * AuthModule also receives this activity; inject then fills freeCreditPresenter.
     */
    private fun injectDependencies() {
        FreeCreditComponent.builder().applicationComponent(applicationComponent)
                .freeCreditModule(FreeCreditModule(this))
                .authModule(AuthModule(this))
                .build().inject(this)
    }

    override fun openActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun showPromotion(userPromotion: UserPromotionModel) {
        bindPromotion(userPromotion)
    }

    /**
     * super finishes this screen, and then the main screen is started explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // newIntent adds NEW_TASK and CLEAR_TASK, so the main screen comes back as the only
        // activity in its task.
        startActivity(MainScreenActivity.newIntent(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home follows the same path as the back button, and the super result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showMessage(messageId: Int, url: String) {
        startActivity(WebViewScreenActivity.newIntent(this, messageId, url))
    }
}
