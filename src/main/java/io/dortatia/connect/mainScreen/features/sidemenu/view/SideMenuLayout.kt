/*
 * A side menu built as a LinearLayout that inflates its item layout into itself, sends every item
 * tap to the injected sideMenuPresenter, and gives the presenter back methods that toggle item
 * visibility, open screens and show popups. Construction runs in a fixed order: inject, set layout
 * attributes, bind listeners, then initialize the presenter, which can call back into this view.
 * One shared Dialog holds either the server popup or the custom splash popup, and dismissDialog
 * closes whichever is showing. The wallet values must be stored through setTapParameters before
 * openWalletScreen reads them. Most of the later overrides are one-line aliases of earlier
 * methods.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cgc.citylink.R
import app.ui.binding.CustomSplashDialogBinding
import app.ui.binding.DialogServerBinding
import app.ui.binding.SideMenuBinding
import app.sidemenu.di.SideMenuComponent
import app.sidemenu.di.SideMenuModule
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.AccountManagementActivity
import io.dortatia.connect.mainScreen.features.sidemenu.features.contact.view.ContactActivity
import io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.view.FreeCreditActivity
import io.dortatia.connect.mainScreen.features.sidemenu.features.legal.view.LegalActivity
import io.dortatia.connect.mainScreen.features.sidemenu.features.permissions.view.PermissionsActivity
import io.dortatia.connect.mainScreen.features.sidemenu.features.promoCode.view.PromoCodeActivity
import io.dortatia.connect.rideHistory.view.RideHistoryActivity
import io.dortatia.connect.subscription.view.SubscriptionActivity
import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity
import io.dortatia.connect.userAccount.webViewManagement.view.WebViewManagementActivity
import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.wallet.view.VoucherActivity
import io.dortatia.connect.wallet.view.WalletActivity
import io.dortatia.connect.webViewScreen.view.WebViewScreenActivity
import javax.inject.Inject
import app.di.sidemenu.SideMenuActions

/**
 *  This composite view is the side menu that shows at the main screen.
 *  It includes all menu items.
 */
class SideMenuLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), SideMenuView {

    /**
     * Filled by injectDependencies during init. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sideMenuPresenter: SideMenuActions
    /**
     * Starts as an empty string, so openWalletScreen can always send it, unlike the four lateinit
     * fields below.
     */
    private var walletButtonValue : String = ""
    /**
     * This field and the next three are set only by setTapParameters. openWalletScreen reads all
     * four, so calling it first throws UninitializedPropertyAccessException.
     */
    lateinit var TapKey : String
    lateinit var TapID : String
    lateinit var TapOperationMode : String
    lateinit var TermsAndConditions : String
    /**
     * Inflating with this as the parent attaches the menu items to this LinearLayout. Because it
     * is lazy, this happens on the first access in bindClickListeners.
     */
    private val bindingDelegate = lazy { SideMenuBinding.inflate(LayoutInflater.from(context), this) }
    /**
     * Inflated with no parent so its root can be passed to dialog.setContentView.
     */
    private val dialogCustomSplashBindingDelegate = lazy { CustomSplashDialogBinding.inflate(LayoutInflater.from(context)) }
    private val dialogServerBindingDelegate = lazy { DialogServerBinding.inflate(LayoutInflater.from(context)) }
    /**
     * One dialog is shared by both popups. Each show call replaces its content view, so only one
     * popup can be open at a time.
     */
    private val dialog = Dialog(context)
    private val binding by bindingDelegate
    private val dialogCustomSplashBinding by dialogCustomSplashBindingDelegate
    private val dialogServerBinding by dialogServerBindingDelegate

    /**
     * Shared by the production, staging and dev options and the save button, and the presenter
     * tells them apart by view id. The custom server text is read on every tap, even for the
     * preset options.
     */
    private val clickListener = OnClickListener {
        val customUrl = dialogServerBinding.customServerEditText.text.toString()
        sideMenuPresenter.handleEnvironmentSelected(it.id, customUrl)
    }

    /**
     * Runs after the property initializers above it, so the dialog and the lazy delegates already
     * exist.
     */
    init {
        initializeView()
    }

    /**
     *  Sets the default attributes
     */
    private fun setupLayout() {
        orientation = VERTICAL
        setBackgroundResource(R.color.background_primary)
    }

    /**
     *  Initializes all layout items and the presenter.
     */
    private fun initializeView() {
        // Injection must come first because the listeners and initialize() use sideMenuPresenter.
        // initialize() comes last so any view calls it makes land on a menu that is already
        // inflated and wired.
        injectDependencies()
        setupLayout()
        bindClickListeners()
        sideMenuPresenter.initialize()
    }

    private fun bindClickListeners() {
        binding.serviceDisruptionsItem.setOnClickListener { sideMenuPresenter.openServiceDisruptions() }

        binding.accessibilityItem.setOnClickListener {
            sideMenuPresenter.openAccessibility()
        }
        binding.ticketsItem.setOnClickListener {
            sideMenuPresenter.openTicketShop()
        }

        binding.accountItem.setOnClickListener { sideMenuPresenter.openAccount() }

        // Taps map to presenter calls by this table, not by the item's name. For example, the
        // payments item calls onBackPressed and the permissions item calls closeMenu.
        binding.paymentsItem.setOnClickListener { sideMenuPresenter.onBackPressed() }

        binding.permissionsItem.setOnClickListener { sideMenuPresenter.closeMenu() }

        binding.questionsItem.setOnClickListener { sideMenuPresenter.openFaq() }

        binding.rateAppItem.setOnClickListener { sideMenuPresenter.openAppPage() }

        binding.aboutItem.setOnClickListener { sideMenuPresenter.openAbout() }

        binding.legalItem.setOnClickListener { sideMenuPresenter.onMenuDismissed() }

        binding.contactItem.setOnClickListener { sideMenuPresenter.onContactUsClick() }

        binding.debugLayout.serverTextView.setOnClickListener { sideMenuPresenter.showEnvironment() }

        binding.debugLayout.customSplashTextView.setOnClickListener { sideMenuPresenter.showEnvironmentName() }

        binding.freeCreditItem.setOnClickListener { sideMenuPresenter.onMyAccountClick() }

        binding.promoCodeItem.setOnClickListener { sideMenuPresenter.onPaymentMethodsClick() }

        binding.logoutItem.apply {
            setOnClickListener { sideMenuPresenter.logout() }
            setAccessibilityActionRes(R.string.logout)
        }

        binding.walletItem.setOnClickListener { sideMenuPresenter.showWalletBalance() }

        binding.voucherItem.setOnClickListener { sideMenuPresenter.onHelpClick() }

        // The ride and subscription items start their activities directly, without going through
        // the presenter.
        binding.rideItem.setOnClickListener { context.startActivity(Intent(context,RideHistoryActivity::class.java)) }

        binding.subscriptionItem.setOnClickListener { context.startActivity(Intent(context,SubscriptionActivity::class.java)) }
        // Shows the versionName of the installed package, so a versionName of 2.3 becomes "v.
        // 2.3". If the lookup fails, the stack trace is printed and the text keeps its layout
        // default.
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            binding.appVersion.text = "v. ${pInfo.versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Listeners are set again on every show, which is harmless because setOnClickListener replaces
     * the old one. A null currentServer is shown as "Current: null".
     */
    override fun showServerDialog(currentServer: String?) {
        dialogServerBinding.currentServerTextView.text = "Current: $currentServer"
        dialogServerBinding.productionTextView.setOnClickListener(clickListener)
        dialogServerBinding.stagingTextView.setOnClickListener(clickListener)
        dialogServerBinding.devTextView.setOnClickListener(clickListener)
        dialogServerBinding.saveButton.setOnClickListener(clickListener)
        dialog.setContentView(dialogServerBinding.root)
        dialog.setTitle("Choose a server...")
        dialog.show()
    }

    override fun dismissDialog() {
        // cancel() closes the shared dialog, whichever popup it holds.
        dialog.cancel()
    }

    override fun showSubscriptionItem() {
        binding.subscriptionItem.visibility = View.VISIBLE
    }

    override fun hideServerItem() {
        // Hides accountItem. showServerItem shows the same item and hideAccountItem forwards here.
        binding.accountItem.visibility = View.GONE
    }

    override fun showCustomSplashDialog(currentSplash: String?) {
        dialogCustomSplashBinding.currentSplashTextView.text = "Current: $currentSplash"
        // Each call replaces the previous save listener. The edit text is read when the button is
        // tapped, not when the popup opens.
        dialogCustomSplashBinding.saveCustomSplashButton.setOnClickListener {
            val customUrl = dialogCustomSplashBinding.customSplashEditText.text.toString()
            sideMenuPresenter.setCustomUrl(customUrl)
        }
        dialog.setContentView(dialogCustomSplashBinding.root)
        dialog.setTitle("Choose a custom splash animation...")
        dialog.show()
    }

    /**
     * Sends the five stored values as extras and then finishes the hosting activity, so it leaves
     * the back stack. The cast needs the view's context to be the Activity itself, otherwise it
     * throws ClassCastException.
     */
    override fun openWalletScreen() {
        val intent = WalletActivity.createIntent(context)
        intent.putExtra("WalletButtonValue",walletButtonValue)
        intent.putExtra("TapKey",TapKey)
        intent.putExtra("TapId",TapID)
        intent.putExtra("TapOperationMode",TapOperationMode)
        intent.putExtra("TremsAndCodition",TermsAndConditions)
        context.startActivity(intent)
        (context as Activity).finish()
    }

    override fun hideItemC() {
        binding.accessibilityItem.visibility = View.GONE
    }

    override fun hideItemR() {
        binding.serviceDisruptionsItem.visibility = View.GONE

    }

    override fun View.injectDependencies() {
        SideMenuComponent
            .builder()
            .appComponent(getMainScreenComponent())
            .sideMenuModule(SideMenuModule(this@SideMenuLayout))
            .build()
            .inject(this@SideMenuLayout)
    }

    override fun openAccountManagementScreen() = openActivity(AccountManagementActivity.createIntent(context))

    /**
     * Only stores the values, with no checks. The qualified this@SideMenuLayout names refer to the
     * fields that share these names.
     */
    override fun setTapParameters(buttonValues : String, tapKey: String, tapID: String, tapOperationMode: String, termsAndConditionsUrl: String) {
        walletButtonValue = buttonValues
        this@SideMenuLayout.TapKey = tapKey
        this@SideMenuLayout.TapID = tapID
        this@SideMenuLayout.TapOperationMode = tapOperationMode
        this@SideMenuLayout.TermsAndConditions = termsAndConditionsUrl
    }

    override fun showItemW() {
        binding.walletItem.visibility = View.VISIBLE

    }

    /**
     * Does the same as showItemW: both make walletItem visible.
     */
    override fun showItemW2() {
        binding.walletItem.visibility = View.VISIBLE

    }

    override fun hideSubscriptionItem() {
        binding.subscriptionItem.visibility = View.GONE
    }

    /**
     * Hides aboutItem, which makes hideAboutItem an alias. freeCreditItem itself is driven only by
     * setFreeCreditItemVisible and its click listener.
     */
    override fun hideFreeCreditItem() {
        binding.aboutItem.visibility = View.GONE
    }

    override fun openContactScreen() = openActivity(ContactActivity.createIntent(context))

    override fun View.getLayoutId(): Int = R.layout.feature_side_menu

    /**
     * Hides rateAppItem, not promoCodeItem, which only setPromoCodeItemVisible changes.
     */
    override fun hidePromoCodeItem() {
        binding.rateAppItem.visibility = View.GONE
    }

    override fun setFreeCreditItemVisible(visible: Boolean) {
        binding.freeCreditItem.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun openPromoCodeScreen() = openActivity(PromoCodeActivity.createIntent(context))

    override fun openWebViewScreen(screenId: Int, url: String) = openActivity(WebViewScreenActivity.createIntent(context, screenId, url))

    override fun setPromoCodeItemVisible(visible: Boolean) {
        binding.promoCodeItem.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun openWebViewManagementScreen(screenId: Int, url: String) = openActivity(WebViewManagementActivity.newIntent(context, screenId, url))

    override fun hideRideHistoryItem() {
        binding.rideItem.visibility = View.GONE
    }

    override fun showSwitchItem() {
        binding.debugLayout.root.visibility = View.VISIBLE
    }

    /**
     * Most screen-opening overrides end here. The wallet and voucher screens and the ride and
     * subscription taps call context.startActivity themselves.
     */
    override fun openActivity(intent: Intent) {
        context.startActivity(intent)
    }

    override fun openExternalAuthScreen() = openActivity(ExternalAuthActivity.createIntent(context))

    override fun openWelcomeScreen() = openActivity(WelcomeActivity.createIntent(context))

    override fun showRideHistoryItem() {
        binding.rideItem.visibility = View.VISIBLE

    }

    override fun setLogoutItemVisible(visible: Boolean) {
        binding.logoutItem.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showServerItem() {
        binding.accountItem.visibility = View.VISIBLE

    }

    override fun hideItemT() {
        binding.ticketsItem.visibility = View.GONE
    }

    override fun hideItemL() {
        binding.paymentsItem.visibility = View.GONE
    }

    override fun hideItemO() {
        binding.questionsItem.visibility = View.GONE
    }

    override fun openLegalScreen() = openActivity(LegalActivity.newIntent(context))

    override fun openVoucherScreen() {
        val intent = VoucherActivity.createIntent(context)
        context.startActivity(intent)
    }

    override fun openFreeCreditScreen() = openActivity(FreeCreditActivity.newIntent(context))

    /**
     * On the first call, isChecked is set before any listener exists, so the initial state does
     * not reach the presenter. On later calls the listener from the earlier call is still
     * attached, so a changed value fires onLeakCanaryToggled.
     */
    override fun setNotificationSwitch(enabled: Boolean) {
        binding.debugLayout.leakCanarySwitch.isChecked = enabled
        binding.debugLayout.leakCanarySwitch.setOnCheckedChangeListener { _, isChecked ->
            sideMenuPresenter.onLeakCanaryToggled(isChecked)

        }
    }

    override fun hideItemF() {
        binding.contactItem.visibility = View.GONE
    }

    override fun openPermissionsScreen() = openActivity(PermissionsActivity.newIntent(context))

    override fun showItemL() {
        binding.paymentsItem.visibility = View.VISIBLE

    }

    override fun showLink(titleRes: Int, url: String) = openWebViewManagementScreen(titleRes, url)

    override fun openPage(titleRes: Int, url: String) = openWebViewScreen(titleRes, url)

    /**
     * This one-liner and the others below forward to an earlier method, so editing the target
     * changes both entry points. For example, hidePaymentItem goes to hideItemL and hides
     * paymentsItem.
     */
    override fun hideAccountItem() = hideServerItem()

    override fun hideNotificationsItem() = hideItemC()

    override fun hideBookingsItem() = hideItemR()

    override fun hidePaymentItem() = hideItemL()

    override fun hideTicketsItem() = hideItemT()

    override fun hideRidesItem() = hideRideHistoryItem()

    override fun hideAuthItems() {
        binding.voucherItem.visibility = View.GONE
        hideSubscriptionItem()
        hideRideHistoryItem()
    }

    override fun setLogoutVisible(visible: Boolean) = setLogoutItemVisible(visible)

    override fun hideWalletItem() {
        binding.walletItem.visibility = View.GONE
    }

    override fun hideSupportItem() = hideItemF()

    override fun hideAboutItem() = hideFreeCreditItem()

    override fun hideHelpItem() = hideItemO()

    override fun hideLeakCanaryItem() {
        binding.debugLayout.leakCanarySwitch.visibility = View.GONE
    }

    /**
     * Hiding the debug root hides all of its children, whatever setStagingItemsVisible or
     * showLeakCanarySection set on them.
     */
    override fun setDeveloperItemsVisible(visible: Boolean) {
        binding.debugLayout.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setStagingItemsVisible(visible: Boolean) {
        binding.debugLayout.serverTextView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.debugLayout.customSplashTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The switch is visible only while its parent block is, so the block is shown first.
     * showSwitchItem alone leaves the switch with whatever visibility it had.
     */
    override fun showLeakCanarySection() {
        showSwitchItem()
        binding.debugLayout.leakCanarySwitch.visibility = View.VISIBLE
    }

    override fun setLeakCanaryChecked(checked: Boolean) = setNotificationSwitch(checked)

    override fun showSubscriptionPrompt() {
        binding.voucherItem.visibility = View.VISIBLE
        showSubscriptionItem()
        showRideHistoryItem()
    }

    override fun showWalletItem() = showItemW()

    override fun showServiceDisruptionsItem() {
        binding.serviceDisruptionsItem.visibility = View.VISIBLE
    }

    override fun showSubscriptionEnabled() = showSubscriptionItem()

    /**
     * Shows paymentsItem through showItemL, the inverse of hidePaymentItem.
     */
    override fun showSubscriptionDetails() = showItemL()

    override fun hideEnvironmentDialog() = dismissDialog()

    override fun clearMenuState() = openLegalScreen()

    override fun showEnvironment(environment: String) = showServerDialog(environment)

    override fun showEnvironmentName(environmentName: String) = showCustomSplashDialog(environmentName)

    override fun showSignInPrompt() = openAccountManagementScreen()

    override fun openContactUs() = openContactScreen()

    /**
     * Stores the wallet values through setTapParameters and changes nothing on screen.
     */
    override fun setWalletBalance(buttonValues: String, tapKey: String, tapID: String, tapOperationMode: String, termsAndConditionsUrl: String) =
        setTapParameters(buttonValues, tapKey, tapID, tapOperationMode, termsAndConditionsUrl)

    /**
     * Opens the wallet screen, which needs setWalletBalance or setTapParameters to have run first.
     */
    override fun showWalletDetails() = openWalletScreen()

    override fun openPaymentMethods() = openPromoCodeScreen()

    override fun openHelp() = openVoucherScreen()

    override fun openAccountScreen() = openFreeCreditScreen()

    override fun hideMenu() = openPermissionsScreen()

}
