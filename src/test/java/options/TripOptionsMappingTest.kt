/*
 * Maps bookable accessibility options into switch rows, then checks titles, HTML disclaimers,
 * icons and that no row starts switched on.
 */
package options

import cgc.citylink.R
import io.dortatia.connect.data.regions.BookableAccessibilityOption
import io.dortatia.connect.data.regions.WHEELCHAIR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The trip options screen: each bookable accessibility option becomes one switch row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TripOptionsMappingTest {

    /**
     * Uses the name for both of the option's first fields and derives the user-facing name and
     * text from it.
     */
    private fun option(name: String, disclaimer: String?) =
        BookableAccessibilityOption(name, name, BookableAccessibilityOption.UserFriendly("Name $name", "About $name", disclaimer))

    @Test
    fun `each option becomes a row in order, none switched on`() {
        val rows = AccessibilityOptionMapper().mapDataModelToViewModel(
            listOf(option(WHEELCHAIR, "Tell the driver <b>before</b> pick-up"), option("pets", null)))

        assertEquals(listOf(WHEELCHAIR, "pets"), rows.map { it.name })
        assertEquals("Name wheelchair", rows[0].title)
        assertEquals("About wheelchair", rows[0].subtitle)
        // The disclaimer's HTML is rendered, so the bold tags drop out of its text.
        assertEquals("Tell the driver before pick-up", rows[0].disclaimer.toString())
        // Only the wheelchair option has an icon here; an unknown name such as pets gets 0, which
        // is no drawable.
        assertEquals(R.drawable.icon_accessibility_wheelchair, rows[0].iconResourceId)
        // An option without art or disclaimer still gets its row.
        assertEquals(0, rows[1].iconResourceId)
        assertNull(rows[1].disclaimer)
        assertFalse(rows.any { it.isSelected })
    }
}
