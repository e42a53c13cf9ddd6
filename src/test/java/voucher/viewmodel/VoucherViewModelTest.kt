package voucher.viewmodel

import app.viewmodel.WalletBackend
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Redeeming a voucher code: unknown and used codes are refused, a promotion credits the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoucherViewModelTest {

    private val wallet = WalletBackend()

    @After
    fun tearDown() = wallet.shutdown()

    private fun redeem(code: String) = VoucherViewModel().let { viewModel ->
        viewModel.redeemVoucher(wallet.context, wallet.context.resources, wallet.userId, wallet.token,
            JsonObject().apply { addProperty("voucherCode", code); addProperty("userWalletId", wallet.walletId) })
        wallet.await { viewModel.getVoucher().value }.body()!!.redeemVoucher
    }

    @Test
    fun `a voucher code is redeemed once and unknown codes are refused`() {
        wallet.backend.addVoucher("SPRING25", 2500)

        val unknown = redeem("WINTER")
        assertFalse(unknown.status)
        assertEquals("Invalid voucher code", unknown.message)

        val first = redeem("spring25")
        assertTrue(first.status)
        assertEquals(2500, first.amount)
        assertEquals(2500, wallet.backend.walletBalance(wallet.userId))

        val again = redeem("SPRING25")
        assertFalse(again.status)
        assertEquals("This voucher was already redeemed", again.message)

        val history = VoucherRedemptionHistoryViewModel()
        history.getRedemptionHistory(wallet.context, wallet.context.resources, wallet.userId, wallet.token)
        assertEquals(listOf("SPRING25"), wallet.await { history.redemptionHistoryData.value }.body()!!.voucherRedemptionHistory.map { it.customCode })
    }
}
