/*
 * Tests `WalletViewModel` against the backend from `WalletBackend`: the wallet screen reached
 * through the side menu, and the view model's calls driven directly. Amounts go to the backend in
 * thousandths and come back formatted, e.g. 2500 shows as "KWD 2.5". Credit may only appear after
 * a succeeded payment of at least the minimum.
 */
package app.viewmodel

import android.view.View
import cgc.citylink.R
import com.google.gson.JsonObject
import io.dortatia.connect.wallet.view.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The wallet (from the side menu) and its top-up: the minimum, and no credit while the payment behind it did not succeed. */
@RunWith(RobolectricTestRunner::class)
class WalletViewModelTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own backend and signed-in
     * user.
     */
    private val wallet = WalletBackend()
    private val viewModel = WalletViewModel()

    @After
    fun tearDown() = wallet.shutdown()

    /**
     * Builds `{"price":{"amount":…,"currency":"KWD"},"transactionType":"CR"}` and sends it as a
     * "loadWallet" call.
     */
    private fun topUp(amount: Int) {
        val body = JsonObject()
        body.add("price", JsonObject().apply { addProperty("amount", amount); addProperty("currency", "KWD") })
        body.addProperty("transactionType", "CR")
        // Clears earlier toasts, so `await` returns only the toast this top-up causes.
        ShadowToast.reset()
        viewModel.fetchWalletData("loadWallet", wallet.app, wallet.app.resources, wallet.walletId, wallet.userId, wallet.token, body)
    }

    @Test
    fun `the wallet shows the backend's balance and a top-up goes to Tap, which declines it`() {
        wallet.backend.addWalletCredit(wallet.userId, 2500)
        val screen = wallet.fromSideMenu<WalletActivity>(R.id.walletItem)
        // The title first shows the placeholder "KWD 00.00"; waiting past it reads the backend's
        // balance.
        assertEquals("KWD 2.5", wallet.await { screen.binding.titleTextView.text.toString().takeIf { it != "KWD 00.00" } })

        screen.binding.inputField.setText("5")
        screen.binding.primaryButton.performClick()
        // The top-up button starts the payment screen, whose button names the 5 KWD entered.
        val payment = wallet.next<android.app.Activity>(screen)
        val pay = payment.findViewById<View>(R.id.payButtonId)
        assertEquals(listOf("Pay KWD 5"), wallet.shown(pay))
        pay.performClick()
        assertEquals("The payment did not go through. Declined", wallet.await { ShadowToast.getTextOfLatestToast() })
        // After the decline the backend balance and the shown title stay at 2500.
        assertEquals(2500, wallet.backend.walletBalance(wallet.userId))
        assertEquals("KWD 2.5", screen.binding.titleTextView.text.toString())
    }

    @Test
    fun `a top-up is credited only once its payment succeeded and reaches the minimum`() {
        // Sets the currency the view model reads, before the wallet is fetched.
        wallet.app.getSharedPreferences("tapCustomer", android.content.Context.MODE_PRIVATE).edit().putString("currency", "KWD").commit()
        viewModel.fetchWalletData("getWallet", wallet.app, wallet.app.resources, wallet.walletId, wallet.userId, wallet.token, JsonObject())
        assertEquals("KWD 0.0", wallet.await { viewModel.getWalletBalance2().value })
        assertEquals("1000", viewModel.getMinimumRecharge().value)

        // `paymentsSucceed` is still off, so this 5000 top-up is declined and nothing is credited.
        topUp(5000)
        assertEquals("The payment was declined: no charge succeeded.", wallet.await { ShadowToast.getTextOfLatestToast() })
        assertNull(viewModel.getTopUpBalance().value)
        assertEquals(0, wallet.backend.walletBalance(wallet.userId))

        wallet.backend.paymentsSucceed = true
        // Payments now succeed, but 500 is under the minimum of 1000, so the top-up is refused.
        topUp(500)
        assertEquals("The smallest top-up is 1000.", wallet.await { ShadowToast.getTextOfLatestToast() })
        assertNull(viewModel.getTopUpBalance().value)

        topUp(5000)
        // 5000 is credited and shows as "KWD 5.0".
        assertEquals("KWD 5.0", wallet.await { viewModel.getTopUpBalance().value })
        assertEquals(5000, wallet.backend.walletBalance(wallet.userId))
    }
}
