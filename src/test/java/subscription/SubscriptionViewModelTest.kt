/*
 * Buys subscription plans from the side menu screen through the payment list and the payment SDK
 * session, then reads the resulting screens. The first purchase runs with cards declined and
 * checks the failure toast. The second allows cards and backend payments and follows through to
 * the bought plan and its history. buy finds a plan's Subscribe button by screen position and
 * returns the payment screen, so the next screen can be taken from it.
 */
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
import testing.tapOnScreen

/** The subscription plans (side menu): a plan is bought through the payment list, only with a payment that succeeded. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {

    private val wallet = WalletBackend()

    @After
    fun tearDown() {
        // Restores declined cards, which the first purchase relies on, because the test switches
        // them off.
        SDKSession.setCardsDeclined(true)
        wallet.shutdown()
    }

    /** Buys the plan [name] on [screen] with the Subscribe button that follows it; the payment list's pay button is tapped. */
    private fun buy(screen: android.app.Activity, name: String, price: String): android.app.Activity {
        val plans = screen.findViewById<RecyclerView>(R.id.subscriptionRecycle)
        // Waits until the list has bound at least one Subscribe button.
        wallet.await { plans.findViewById<View>(R.id.btnSubscriptionPlan) }
        fun top(view: View) = IntArray(2).also(view::getLocationOnScreen)[1]
        // A plan's button is the nearest one below its name, the one with the smallest top y
        // greater than the name's top.
        val plan = top(ArrayList<View>().also { plans.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.single())
        (0 until plans.childCount).map { plans.getChildAt(it).findViewById<View>(R.id.btnSubscriptionPlan) }
            .filter { top(it) > plan }.minByOrNull(::top)!!.let(::tapOnScreen)
        val payment = wallet.next<android.app.Activity>(screen)
        assertEquals(listOf("Pay $price"), wallet.shown(payment.findViewById(R.id.payButtonId)))
        // Cleared so that the toast checked afterwards can only come from this payment.
        ShadowToast.reset()
        payment.findViewById<View>(R.id.payButtonId).performClick()
        return payment
    }

    @Test
    fun `the plans list, a purchase is declined, and a paid one shows in the history`() {
        // Each plan is added with a name, an amount shown in KWD and a length in days.
        wallet.backend.addSubscriptionPlan("Monthly", 30, 30)
        wallet.backend.addSubscriptionPlan("Weekly", 10, 7)
        val screen = wallet.fromSideMenu<android.app.Activity>(R.id.subscriptionItem)
        val plans = screen.findViewById<RecyclerView>(R.id.subscriptionRecycle)
        wallet.await { plans.adapter?.itemCount?.takeIf { it > 0 } }
        wallet.settle()
        assertTrue(wallet.shown(screen.window.decorView).containsAll(listOf("You have no active plan.", "KWD 30", "Monthly", "30 Days", "Weekly")))

        buy(screen, "Monthly", "KWD 30")
        assertEquals("The payment did not go through. Declined", wallet.await { ShadowToast.getTextOfLatestToast() })

        SDKSession.setCardsDeclined(false)
        wallet.backend.paymentsSucceed = true
        // With both cards and backend payments allowed, the payment screen moves on to the bought
        // plan's screen.
        val bought = wallet.next<android.app.Activity>(buy(screen, "Weekly", "KWD 10"))
        assertEquals("You subscribed to Weekly.", wallet.await { ShadowToast.getTextOfLatestToast() })
        wallet.settle()
        assertTrue(wallet.shown(bought.window.decorView).containsAll(listOf("Weekly", "Status: Active")))
        assertTrue(wallet.shown(bought.window.decorView).any { Regex("Valid until \\w{3} \\d+, \\d{4}.*").matches(it) })
        bought.findViewById<View>(R.id.ivSubscriptionHistory).performClick()
        wallet.settle()
        assertTrue(wallet.shown(bought.window.decorView).containsAll(listOf("Weekly", "Bought:", "Expires:", "KWD 10")))
    }
}
