package subscription

import androidx.recyclerview.widget.RecyclerView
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

/** Buying a plan: refused while its payment did not succeed, active once it did. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionViewModelTest {

    private val wallet = WalletBackend()

    @After
    fun tearDown() = wallet.shutdown()

    @Test
    fun `a plan is bought only with a payment that succeeded`() {
        val planId = wallet.backend.addSubscriptionPlan("Monthly", 30, 30)
        val order = JsonObject().apply { addProperty("subscriptionId", planId); addProperty("paymentId", "chg_1") }

        val unpaid = SubscriptionViewModel(wallet.context, RecyclerView(wallet.context), null)
        unpaid.updateSubscription(wallet.context, wallet.context.resources, wallet.userId, wallet.token, planId, order)
        val refused = wallet.await { unpaid.purchasedSubscriptions.value }.body()!!
        assertFalse(refused.status)
        assertEquals("The payment was declined: no charge succeeded.", refused.message)

        wallet.backend.paymentsSucceed = true
        val paid = SubscriptionViewModel(wallet.context, RecyclerView(wallet.context), null)
        paid.updateSubscription(wallet.context, wallet.context.resources, wallet.userId, wallet.token, planId, order)
        assertTrue(wallet.await { paid.purchasedSubscriptions.value }.body()!!.status)

        paid.fetchSubscriptionList(wallet.context, wallet.context.resources, wallet.userId, wallet.token)
        val plans = wallet.await { paid.subscriptionList.value }.body()!!
        assertEquals(listOf(planId), plans.activeVoucherResponseList.map { it.resourceId })
        assertEquals(listOf("Monthly"), plans.subscriptionHistory.map { it.name })
    }
}
