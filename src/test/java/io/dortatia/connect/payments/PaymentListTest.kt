/*
 * Robolectric tests of the side menu's payment list, run against a `WalletBackend` that opens
 * screens, waits on conditions and reads the texts a view shows. `rows` keys each visible row by
 * its texts, and `row` and `isChosen` build on it. The first test relies on order: a declined card
 * attempt, then an accepted one, then choosing a payment method and deleting one.
 * `SDKSession.setCardsDeclined` switches the SDK's answer between those attempts.
 */
package io.dortatia.connect.payments

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.WalletBackend
import cgc.citylink.R
import company.tap.gosellapi.open.controllers.SDKSession
import io.dortatia.connect.payments.braintree.addPaymentScreen.view.AddPaymentScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.assertTitle

/**
 * The payment list (the side menu's payment methods item): cards listed, chosen and removed, and "Add a card"
 * opening the card screen of the backend's payment provider.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentListTest {

    /**
     * Each test assigns this first, with the payment provider it needs.
     */
    private lateinit var wallet: WalletBackend

    @After
    fun tearDown() {
        // Resets declining, so the next test starts with cards declined again.
        SDKSession.setCardsDeclined(true)
        wallet.shutdown()
    }

    /** The rows that [list] shows once they came in, each with its texts. */
    private fun rows(list: Activity): Map<List<String>, View> {
        val rows = list.findViewById<RecyclerView>(R.id.paymentMethodsRecyclerView)
        // The value handed to `await` stays null until the adapter holds at least one item.
        wallet.await { rows.adapter?.itemCount?.takeIf { it > 0 } }
        wallet.settle()
        // Only attached children are read. Rows whose texts are identical would collapse into a
        // single key.
        return rows.children.associateBy { wallet.shown(it) }
    }

    /**
     * `text in it.key` tests list membership, not substrings; `first` throws when no row shows
     * that text.
     */
    private fun row(list: Activity, text: String) = rows(list).entries.first { text in it.key }.value

    /**
     * The row counts as chosen when its selection image was created from the checked checkbox
     * drawable.
     */
    private fun isChosen(list: Activity, text: String) =
        shadowOf(row(list, text).findViewById<ImageView>(R.id.paymentMethodSelectionImageView).drawable).createdFromResId ==
            R.drawable.checkbox_payment_method_checked

    @Test
    fun `the payment list lists, chooses and removes cards, and Tap's card screen adds one once Tap accepts it`() {
        wallet = WalletBackend()
        val list = wallet.fromSideMenu<Activity>(R.id.paymentsItem)
        assertEquals(listOf("Wallet", "Add a card"), rows(list).keys.map { it.first() })
        // Each row on one line: the name beside the icon.
        for ((text, ids) in mapOf("Wallet" to listOf(R.id.paymentMethodIconImageView, R.id.paymentMethodNameTextView),
                "Add a card" to listOf(R.id.addPaymentMethodIconImageView, R.id.addPaymentMethodLabelTextView))) {
            val (icon, name) = ids.map { row(list, text).findViewById<View>(it) }
            // The name's top must lie above the icon's bottom. For example, with the icon at y 100
            // and height 48, the name's top must be below 148.
            assertTrue(text, IntArray(2).also(name::getLocationInWindow)[1] < IntArray(2).also(icon::getLocationInWindow)[1] + icon.height)
        }

        row(list, "Add a card").performClick()
        // With cards declined, the screen that opens must not show the app's name, must be titled
        // "Add a card", and must finish itself, leaving the list at two rows.
        val declined = wallet.next<Activity>(list)
        assertTrue(wallet.shown(declined.window.decorView).none { it == declined.getString(R.string.app_name) })
        assertTitle(declined, "Add a card")
        wallet.await { declined.takeIf { it.isFinishing } }
        assertEquals(2, rows(list).size)

        SDKSession.setCardsDeclined(false)
        row(list, "Add a card").performClick()
        // After an accepted card, the list opens the card screen, which then opens a new list;
        // hence two calls to `next`.
        val saved = wallet.next<Activity>(wallet.next<Activity>(list))
        wallet.await { rows(saved).keys.firstOrNull { "Visa" in it } }
        assertTrue(isChosen(saved, "Visa"))

        row(saved, "Wallet").performClick()
        // Choosing Wallet must move the check mark away from Visa.
        wallet.await { isChosen(saved, "Wallet").takeIf { it } }
        assertTrue(!isChosen(saved, "Visa"))

        // In edit mode, tapping a row's selection image asks for confirmation, and the positive
        // button removes that card.
        shadowOf(saved).clickMenuItem(R.id.paymentMethodsEdit)
        row(saved, "Visa").findViewById<View>(R.id.paymentMethodSelectionImageView).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        wallet.await { rows(saved).keys.takeIf { keys -> keys.none { "Visa" in it } } }
    }

    @Test
    fun `with a payment provider other than Tap, Add a card opens the app's own card screen`() {
        wallet = WalletBackend("stripe")
        val list = wallet.fromSideMenu<Activity>(R.id.paymentsItem)
        row(list, "Add a card").performClick()
        val screen = wallet.next<Activity>(list)
        assertTrue(screen is AddPaymentScreenActivity)
        assertTrue(screen.findViewById<View>(R.id.cardNumberEditText).isShown)
    }
}
