package voucher.viewmodel

import android.view.View
import android.widget.EditText
import app.viewmodel.WalletBackend
import cgc.citylink.R
import io.dortatia.connect.wallet.view.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Redeeming a voucher code (the side menu's voucher item): unknown codes are refused, a promotion credits the wallet. */
@RunWith(RobolectricTestRunner::class)
class VoucherViewModelTest {

    private val wallet = WalletBackend()

    @After
    fun tearDown() = wallet.shutdown()

    /** Applies [code] on the voucher screen: the result dialog's message. */
    private fun redeem(screen: android.app.Activity, code: String): String {
        screen.findViewById<EditText>(R.id.etVoucher).setText(code)
        screen.findViewById<View>(R.id.btnProceed).performClick()
        val dialog = wallet.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.tvMessage) != null } }
        val message = wallet.shown(dialog.findViewById(R.id.tvMessage)).single().trim().replace(Regex("\\s+"), " ")
        dialog.findViewById<View>(R.id.tvOk).performClick()
        return message
    }

    @Test
    fun `a voucher code credits the wallet, an unknown one is refused, and the history lists the redeemed ones`() {
        wallet.backend.addVoucher("SPRING25", 2500)
        wallet.backend.addVoucher("SUMMER10", 1000)
        val screen = wallet.fromSideMenu<android.app.Activity>(R.id.voucherItem)

        assertEquals("Voucher code WINTER Invalid voucher code Please try valid voucher code.", redeem(screen, "WINTER"))
        assertEquals("Voucher code spring25 redeemed successfully! KWD 2.5 has been added to your wallet.", redeem(screen, "spring25"))
        assertTrue(screen.isFinishing)
        assertEquals(2500, wallet.backend.walletBalance(wallet.userId))
        redeem(wallet.fromSideMenu(R.id.voucherItem), "SUMMER10")

        val walletScreen = wallet.fromSideMenu<WalletActivity>(R.id.walletItem)
        walletScreen.binding.bottomLayout.performClick()
        val history = wallet.next<android.app.Activity>(walletScreen)
        val list = history.findViewById<View>(R.id.voucherRedemptionHistoryRecycle)
        wallet.await { list.takeIf { it.isShown } }
        wallet.settle()
        // Each redeemed voucher in its own row, one under the other, with its own data and no status that it does not carry.
        val rows = wallet.shown(list)
        assertTrue(rows.containsAll(listOf("Voucher SPRING25", "Voucher SPRING25, worth KWD 2.500", "Code: SPRING25", "Amount Saved: KWD 2.500", "Code: SUMMER10")) && "Status" !in rows)
    }
}
