package io.dortatia.connect.payments.braintree.paymentListScreen.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.payments.PaymentListScreenPresenter
import app.payments.di.DaggerPaymentListComponent
import app.payments.di.PaymentModule
import app.payments.list.PaymentListView
import app.payments.list.PaymentMethodsAdapter
import app.payments.list.RemovablePaymentAdapter
import app.payments.list.SelectablePaymentAdapter
import app.ui.binding.PaymentListBinding
import auth.AuthModule
import cgc.citylink.R
import com.google.gson.JsonParser
import company.tap.gosellapi.internal.api.callbacks.GoSellError
import company.tap.gosellapi.internal.api.models.Authorize
import company.tap.gosellapi.internal.api.models.Charge
import company.tap.gosellapi.internal.api.models.PhoneNumber
import company.tap.gosellapi.internal.api.models.Token
import company.tap.gosellapi.open.controllers.SDKSession
import company.tap.gosellapi.open.delegate.SessionDelegate
import company.tap.gosellapi.open.enums.TransactionMode
import company.tap.gosellapi.open.models.CardsList
import company.tap.gosellapi.open.models.Customer
import company.tap.gosellapi.open.models.Receipt
import company.tap.gosellapi.open.models.TapCurrency
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.payments.braintree.addPaymentScreen.view.AddPaymentScreenActivity
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel
import io.dortatia.connect.subscription.view.SubscriptionActivity
import io.dortatia.connect.wallet.view.WalletActivity
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The user's payment methods: tap one to make it the active method, switch to edit mode to remove
 * stored ones, or add a card. Opened from the wallet or a subscription plan ("comingFrom" "Wallet" or
 * "Subscription"), it also shows the Tap pay button that charges the amount to top up or the plan's
 * price; only a charge that succeeds goes back to the wallet or the plan with the order. After a card
 * was saved through Tap, the card id and its verification id ("tapcardid", "verifyID") arrive as extras
 * and are sent to the backend.
 */
class PaymentListScreenActivity : BaseActivity(), PaymentListView, SessionDelegate {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PaymentListScreenActivity::class.java)

        private const val COMING_FROM_WALLET = "Wallet"
        private const val COMING_FROM_SUBSCRIPTION = "Subscription"
    }

    @Inject
    lateinit var presenter: PaymentListScreenPresenter

    private val binding: PaymentListBinding by lazy(LazyThreadSafetyMode.NONE) { PaymentListBinding.inflate(layoutInflater) }
    private val selectableAdapter = SelectablePaymentAdapter()
    private val removableAdapter = RemovablePaymentAdapter()
    private var paymentMethods: List<PaymentMethodItemModel> = emptyList()
    private var editMode = false
    private val session = SDKSession()

    private val comingFrom: String get() = intent.getStringExtra("comingFrom") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        DaggerPaymentListComponent.builder()
            .setView(this)
            .setPaymentModule(PaymentModule(this))
            .setAuthModule(AuthModule(this))
            .setAppComponent(applicationComponent)
            .build().inject(this)
        setupToolbar()
        setupList()
        setupPayButton()
        presenter.initialize()
        val tapCardId = intent.getStringExtra("tapcardid")
        val verifyId = intent.getStringExtra("verifyID")
        if (savedInstanceState == null && !tapCardId.isNullOrEmpty() && !verifyId.isNullOrEmpty()) {
            presenter.saveCard(tapCardId, verifyId)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.payment_methods)
    }

    private fun setupList() {
        binding.paymentMethodsRecyclerView.layoutManager = LinearLayoutManager(this)
        selectableAdapter.onItemSelected = { presenter.setDefaultPaymentMethod(it) }
        removableAdapter.onItemRemoved = { presenter.confirmDeletePaymentMethod(it) }
        listOf(selectableAdapter, removableAdapter).forEach { adapter ->
            adapter.onItemClick = { presenter.onAddPaymentMethod(it) }
        }
        binding.paymentMethodsRecyclerView.adapter = selectableAdapter
    }

    /**
     * The pay button charges the order's amount with Tap; it shows only when an order came along.
     */
    private fun setupPayButton() {
        val amount = orderAmount()
        if (amount == null) {
            binding.payButton.visibility = View.GONE
            return
        }
        val prefs = getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        binding.payButton.visibility = View.VISIBLE
        binding.payButton.payButton.text = getString(R.string.pay_amount, prefs.getString("currency", ""), amount.toPlainString())
        session.addSessionDelegate(this)
        session.instantiatePaymentDataSource()
        session.setTransactionCurrency(TapCurrency(prefs.getString("currency", "") ?: ""))
        session.setCustomer(
            Customer.CustomerBuilder(prefs.getString("tapCustomerId", "") ?: "")
                .email(prefs.getString("email", "")).firstName(prefs.getString("firstName", ""))
                .lastName(prefs.getString("lastName", "")).metadata("")
                .phone(PhoneNumber("", prefs.getString("phoneNumber", ""))).middleName("").build()
        )
        session.setAmount(amount)
        session.setPaymentType("ALL")
        session.setPaymentDescription(comingFrom)
        session.isUserAllowedToSaveCard(true)
        session.isRequires3DSecure(true)
        session.setReceiptSettings(Receipt(false, false))
        session.setTransactionMode(TransactionMode.PURCHASE)
        session.setButtonView(binding.payButton, this, 0)
    }

    /**
     * The amount to charge: the top-up typed in the wallet, or the plan's price in the subscription
     * order (amounts in major units, as the wallet and the plans show them).
     */
    private fun orderAmount(): BigDecimal? = when (comingFrom) {
        COMING_FROM_WALLET -> intent.getStringExtra("amount")?.toBigDecimalOrNull()
        COMING_FROM_SUBSCRIPTION -> intent.getStringExtra("json")?.let {
            JsonParser.parseString(it).asJsonObject.getAsJsonObject("price")?.get("amount")?.asString?.toBigDecimalOrNull()
        }
        else -> null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.paymentMethodsEdit, Menu.NONE, R.string.edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.paymentMethodsEdit)?.setTitle(if (editMode) R.string.done else R.string.edit)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.paymentMethodsEdit -> {
            editMode = !editMode
            binding.paymentMethodsRecyclerView.adapter = currentAdapter()
            showPaymentMethods(paymentMethods)
            invalidateOptionsMenu()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun currentAdapter(): PaymentMethodsAdapter = if (editMode) removableAdapter else selectableAdapter

    override fun showLoading() {
        binding.paymentMethodsRecyclerView.isEnabled = false
    }

    override fun hideLoading() {
        binding.paymentMethodsRecyclerView.isEnabled = true
    }

    override fun showPaymentMethods(paymentMethods: List<PaymentMethodItemModel>) {
        this.paymentMethods = paymentMethods
        currentAdapter().updateItems(paymentMethods, comingFrom.lowercase())
    }

    /** A card is added on the app's own card screen (3-D Secure), for the providers other than Tap. */
    override fun showEmptyState() = presenter.showAddPaymentUnavailable()

    /**
     * Draws the rows again, so that the wallet row shows the balance stored last.
     */
    override fun refreshPaymentMethods() {
        currentAdapter().notifyDataSetChanged()
    }

    override fun navigateToAddCard() {
        startActivity(AddPaymentScreenActivity.createIntent(this))
    }

    /**
     * PayPal is added from its own row of the list (the presenter's PayPal flow); no screen opens
     * by itself when no method is stored yet.
     */
    override fun navigateToAddPayPal() {
        hideLoading()
    }

    override fun showError(error: ErrorViewModel) {
        AlertDialog.Builder(this).setTitle(error.title).setMessage(error.description)
            .setPositiveButton(R.string.ok, null).show()
    }

    override fun onAddNewTapCardSelected() {
        startActivity(TapSaveCardScreen.createIntent(this))
    }

    // --- the Tap charge of the order ---

    override fun paymentSucceed(charge: Charge) {
        getSharedPreferences("tapCustomer", Context.MODE_PRIVATE).edit()
            .putString("tapCustomerId", charge.customer?.identifier).apply()
        val next = when (comingFrom) {
            COMING_FROM_WALLET -> Intent(this, WalletActivity::class.java)
                .putExtra("walletAmount", intent.getStringExtra("walwalletAmountletAmount"))
            else -> Intent(this, SubscriptionActivity::class.java)
        }
        intent.extras?.let { next.putExtras(it) }
        next.putExtra("paymentId", charge.id)
        next.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(next)
        finish()
    }

    override fun paymentFailed(charge: Charge?) {
        Toast.makeText(this, getString(R.string.payment_declined, charge?.response?.message ?: ""), Toast.LENGTH_LONG).show()
    }

    override fun sdkError(goSellError: GoSellError?) {
        Toast.makeText(this, goSellError?.errorMessage ?: getString(R.string.payment_not_started), Toast.LENGTH_LONG).show()
    }

    override fun sessionFailedToStart() {
        Toast.makeText(this, R.string.payment_not_started, Toast.LENGTH_LONG).show()
    }

    override fun invalidCardDetails() {
        Toast.makeText(this, getString(R.string.payment_declined, ""), Toast.LENGTH_LONG).show()
    }

    override fun authorizationSucceed(authorize: Authorize) = Unit
    override fun authorizationFailed(authorize: Authorize?) = Unit
    override fun cardSaved(charge: Charge) = Unit
    override fun cardSavingFailed(charge: Charge) = Unit
    override fun cardTokenizedSuccessfully(token: Token) = Unit
    override fun cardTokenizedSuccessfully(token: Token, saveCardEnabled: Boolean) = Unit
    override fun savedCardsList(cardsList: CardsList) = Unit
    override fun sessionIsStarting() = Unit
    override fun sessionHasStarted() = Unit
    override fun sessionCancelled() = Unit
    override fun backendUnknownError(message: String?) = Unit
    override fun invalidTransactionMode() = Unit
    override fun invalidCustomerID() = Unit
    override fun userEnabledSaveCardOption(saveCardEnabled: Boolean) = Unit
    override fun asyncPaymentStarted(charge: Charge) = Unit
    override fun paymentInitiated(charge: Charge?) = Unit
}
