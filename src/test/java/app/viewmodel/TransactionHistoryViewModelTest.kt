/*
 * Runs the wallet's transaction history screen end to end against WalletBackend. Two credits are
 * added, the screen is reached from the side menu and then the wallet card, and the list is read
 * before and after a date filter. pick taps a date field, sets its DatePickerDialog to some days
 * back and confirms; after each step the test settles, so the screen's updates land before the
 * next check.
 */
package app.viewmodel

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.wallet.view.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

/** The wallet's transactions (from the wallet's transactions card), narrowed to the dates picked in the filter panel. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryViewModelTest {

    private val wallet = WalletBackend()

    @After
    fun tearDown() = wallet.shutdown()

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    /** Taps the date field [field] and picks the day [daysAgo] days back in the date picker it opens. */
    private fun pick(screen: android.app.Activity, field: Int, daysAgo: Int) {
        screen.findViewById<View>(field).performClick()
        // Counts back from now in whole days, so 10 gives the date ten days before today.
        val date = Calendar.getInstance().apply { timeInMillis -= daysAgo * day }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        wallet.settle()
    }

    @Test
    fun `the transactions list and the date filter narrows them`() {
        val now = System.currentTimeMillis()
        // Amounts are in minor units with three decimals: 2000 shows as +KWD 2.000.
        wallet.backend.addWalletCredit(wallet.userId, 2000, Date(now - 30 * day), "Thirty days ago")
        wallet.backend.addWalletCredit(wallet.userId, 3000, Date(now - 2 * day), "Two days ago")
        val walletScreen = wallet.fromSideMenu<WalletActivity>(R.id.walletItem)
        walletScreen.binding.topLayout.performClick()
        val screen = wallet.next<android.app.Activity>(walletScreen)
        // The screen's own header only: no app bar over it.
        assertFalse(wallet.shown(screen.window.decorView).contains(screen.getString(R.string.app_name)))
        testing.assertTitle(screen, "Transactions")
        val list = screen.findViewById<RecyclerView>(R.id.transactionHistoryRecycle)
        // Waits until the adapter exists and has rows; a null adapter or zero rows keeps it
        // waiting.
        wallet.await { list.adapter?.itemCount?.takeIf { it > 0 } }
        wallet.settle()
        // The newest credit is listed first.
        assertEquals(listOf("+KWD 3.000", "Two days ago", "+KWD 2.000", "Thirty days ago"),
            wallet.shown(list).filter { it.startsWith("+") || it.endsWith("ago") })

        screen.findViewById<View>(R.id.ivDateFilter).performClick()
        // The end day picked first, then the start day: the filter can be applied.
        pick(screen, R.id.etEndDate, 10)
        // From 40 to 10 days back, the filter keeps the thirty-day credit and drops the two-day
        // one.
        pick(screen, R.id.etStartDate, 40)
        assertTrue(screen.findViewById<View>(R.id.btnSearch).isEnabled)
        screen.findViewById<View>(R.id.btnSearch).performClick()
        wallet.await { list.adapter?.itemCount?.takeIf { it > 0 } }
        wallet.settle()
        assertEquals(listOf("+KWD 2.000", "Thirty days ago"), wallet.shown(list).filter { it.startsWith("+") || it.endsWith("ago") })
    }
}
