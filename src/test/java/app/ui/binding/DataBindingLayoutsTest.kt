/*
 * Inflates each data-binding class with an AppCompat-themed inflater and checks the binding's type
 * and the ids of a few bound views.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The wallet, voucher and subscription screens' data-binding layouts inflate into their bindings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBindingLayoutsTest {

    /**
     * Wraps the application in an AppCompat light theme, so the layouts' theme attributes resolve
     * during inflation.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light))

    @Test
    fun `each data-binding layout is bound by its binding class`() {
        val wallet = WalletBinding.inflate(inflater)
        // WalletBinding.inflate returns a RedeemVoucherBinding, whose primaryButton and rootLayout
        // are the voucher layout's btnProceed and rlAmount views.
        assertTrue(wallet is RedeemVoucherBinding)
        assertEquals(cgc.citylink.R.id.btnProceed, wallet.primaryButton.id)
        assertEquals(cgc.citylink.R.id.rlAmount, wallet.rootLayout.id)
        assertTrue(ActivityVoucherBinding.inflate(inflater) is VoucherBinding)
        assertTrue(VoucherRedemptionHistoryBinding.inflate(inflater) is VoucherRedemptionHistoryBindingImpl)
        // The subscription screen's planTitleTextView field is bound to the view with the
        // tvDiscountPercent id.
        assertEquals(cgc.citylink.R.id.tvDiscountPercent, ActivitySubscriptionBinding.inflate(inflater).planTitleTextView.id)
        assertTrue(ActivitySubscriptionHistoryBinding.inflate(inflater) is SubscriptionHistoryBinding)
    }
}
