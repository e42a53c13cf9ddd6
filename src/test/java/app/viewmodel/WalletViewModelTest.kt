package app.viewmodel

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Wallet top-up: the minimum, and no credit while the payment behind it did not succeed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletViewModelTest {

    private val wallet = WalletBackend()
    private val viewModel = WalletViewModel()

    @After
    fun tearDown() = wallet.shutdown()

    private fun topUp(amount: Int) {
        val body = JsonObject()
        body.add("price", JsonObject().apply { addProperty("amount", amount); addProperty("currency", "KWD") })
        body.addProperty("transactionType", "CR")
        ShadowToast.reset()
        viewModel.fetchWalletData("loadWallet", wallet.context, wallet.context.resources, wallet.walletId, wallet.userId, wallet.token, body)
    }

    @Test
    fun `a top-up is credited only once its payment succeeded and reaches the minimum`() {
        viewModel.fetchWalletData("getWallet", wallet.context, wallet.context.resources, wallet.walletId, wallet.userId, wallet.token, JsonObject())
        assertEquals("KWD 0.0", wallet.await { viewModel.getWalletBalance2().value })
        assertEquals("1000", viewModel.getMinimumRecharge().value)

        topUp(5000)
        assertEquals("The payment was declined: no charge succeeded.", wallet.await { ShadowToast.getTextOfLatestToast() })
        assertNull(viewModel.getTopUpBalance().value)
        assertEquals(0, wallet.backend.walletBalance(wallet.userId))

        wallet.backend.paymentsSucceed = true
        topUp(500)
        assertEquals("The smallest top-up is 1000.", wallet.await { ShadowToast.getTextOfLatestToast() })
        assertNull(viewModel.getTopUpBalance().value)

        topUp(5000)
        assertEquals("KWD 5.0", wallet.await { viewModel.getTopUpBalance().value })
        assertEquals(5000, wallet.backend.walletBalance(wallet.userId))
    }
}
