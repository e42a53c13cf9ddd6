package subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.WalletBackend
import cgc.citylink.R
import company.tap.gosellapi.open.controllers.SDKSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The subscription plans (side menu): a plan is bought through the payment list, only with a payment that succeeded. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {

    private val wallet = WalletBackend()

    @After
    fun tearDown() {
        SDKSession.setCardsDeclined(true)
        wallet.shutdown()
    }

    /** Buys the first plan listed on [screen]: the payment list's pay button is tapped; the toast then shown. */
    private fun buy(screen: android.app.Activity): android.app.Activity {
        val plans = screen.findViewById<RecyclerView>(R.id.subscriptionRecycle)
        wallet.await { plans.findViewById<View>(R.id.btnSubscriptionPlan) }.performClick()
        val payment = wallet.next<android.app.Activity>(screen)
        assertEquals(listOf("Pay KWD 30"), wallet.shown(payment.findViewById(R.id.payButtonId)))
        ShadowToast.reset()
        payment.findViewById<View>(R.id.payButtonId).performClick()
        return payment
    }

    @Test
    fun `the plans list, a purchase is declined, and a paid one shows in the history`() {
        wallet.backend.addSubscriptionPlan("Monthly", 30, 30)
        wallet.backend.addSubscriptionPlan("Weekly", 10, 7)
        val screen = wallet.fromSideMenu<android.app.Activity>(R.id.subscriptionItem)
        val plans = screen.findViewById<RecyclerView>(R.id.subscriptionRecycle)
        wallet.await { plans.adapter?.itemCount?.takeIf { it > 0 } }
        wallet.settle()
        assertTrue(wallet.shown(screen.window.decorView).containsAll(listOf("You have no active plan.", "KWD 30", "Monthly", "30 Days", "Weekly")))

        buy(screen)
        assertEquals("The payment was declined. Declined", wallet.await { ShadowToast.getTextOfLatestToast() })

        SDKSession.setCardsDeclined(false)
        wallet.backend.paymentsSucceed = true
        val bought = wallet.next<android.app.Activity>(buy(screen))
        assertEquals("You subscribed to Monthly.", wallet.await { ShadowToast.getTextOfLatestToast() })
        bought.findViewById<View>(R.id.ivSubscriptionHistory).performClick()
        wallet.settle()
        assertTrue(wallet.shown(bought.window.decorView).contains("Monthly"))
    }
}
