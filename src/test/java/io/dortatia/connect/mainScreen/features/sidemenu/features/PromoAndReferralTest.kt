/*
 * Seeds a WalletBackend with a referral code or a promo code, opens the matching screen through
 * the side menu with fromSideMenu, and checks what the screen shows. For the promo code it also
 * checks what the backend then holds. Each test instance builds its own backend and tearDown shuts
 * it down, so no code or balance carries into the next test.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import app.viewmodel.WalletBackend
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.sidemenu.features.promoCode.view.PromoCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The referral screen (the side menu's free-credit item), and the promo code screen (its promo-code item). */
@RunWith(RobolectricTestRunner::class)
class PromoAndReferralTest {

    private val wallet = WalletBackend()

    @After
    fun tearDown() = wallet.shutdown()

    @Test
    fun `the referral screen shares the user's code`() {
        wallet.backend.addReferral(wallet.userId, "ADA-2024")
        val screen = wallet.fromSideMenu<android.app.Activity>(R.id.freeCreditItem)
        // The screen's title once, the program's title, the code, then Share.
        val order = listOf("Get free credit", "Invite friends, ride for less", "ADA-2024", "Share your code")
        // filter keeps only the expected texts, in the order the screen shows them, so other texts
        // are ignored while a wrong order or a repeated title fails. takeIf gives null until the
        // code itself is among them, so the list is never compared before the code is on screen.
        assertEquals(order, wallet.await { wallet.shown(screen.window.decorView).filter { it in order }.takeIf { "ADA-2024" in it } })

        // The device's share sheet, which answers the chooser the app starts.
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        // Without an activity registered with this filter, the chooser intent resolves to nothing
        // on the test device; this gives it one.
        shadowOf(wallet.app.packageManager).apply {
            addActivityIfNotPresent(chooser)
            addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        screen.findViewById<View>(R.id.bt_share).performClick()
        // nextStartedActivity hands out each started intent once and then null, which ends
        // generateSequence. firstOrNull skips any other start before the chooser, and the chooser
        // carries the actual share intent in EXTRA_INTENT.
        val share = wallet.await { generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Ride with me: use ADA-2024 at "))
    }

    @Test
    fun `a promo code activates and an invalid one is refused`() {
        wallet.backend.addPromoCode("WELCOME5", 500)
        val screen = wallet.fromSideMenu<PromoCodeActivity>(R.id.promoCodeItem)
        val field = screen.findViewById<EditText>(R.id.promoCodeEditText)
        val layout = screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.promoCodeTextInputLayout)

        field.setText("NOPE")
        screen.findViewById<View>(R.id.btn_activate).performClick()
        assertEquals("This code is not valid.", wallet.await { layout.error }.toString())

        // Typed in lower case, yet matched against the code that was seeded in upper case.
        field.setText("welcome5")
        screen.findViewById<View>(R.id.btn_activate).performClick()
        // The seeded 500 reads as 0.500 KWD: amounts are in thousandths, shown with three
        // decimals.
        assertEquals("Code activated: KWD 0.500 have been added to your account.",
            wallet.await { wallet.shown(screen.window.decorView).lastOrNull { it.startsWith("Code") } })
        // A successful activation also clears the error left by the refused code.
        assertEquals(null, layout.error)
        // The balance is in the same thousandths as the seeded amount.
        assertEquals(500, wallet.backend.walletBalance(wallet.userId))
    }
}
