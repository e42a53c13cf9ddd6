/*
 * Checks PhoneNumberParser on one shared PhoneNumberUtil instance. parseNumber splits an
 * international number into its region code and parsed number, or gives null when the text cannot
 * be parsed. isValidNumber takes the country code and the rest of the number separately.
 */
package app.di2

import com.google.i18n.phonenumbers.PhoneNumberUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The phone number rules of sign-up and the account screens. */
class PhoneNumberParserTest {

    private val parser = PhoneNumberParser(PhoneNumberUtil.getInstance())

    @Test
    fun `a number with its country code gives the region and the national number`() {
        val (region, number) = parser.parseNumber("+4915123456789")!!
        assertEquals("DE", region)
        assertEquals(15123456789L, number.nationalNumber)
        assertNull(parser.parseNumber("not a number"))
    }

    @Test
    fun `only plain digits after the country code are checked`() {
        assertTrue(parser.isValidNumber("+49", "15123456789"))
        assertFalse(parser.isValidNumber("+49", "123"))
        // A number with spaces fails the check even though the same digits without spaces pass, so
        // callers must strip formatting before checking.
        assertFalse(parser.isValidNumber("+49", "151 2345 6789"))
        assertFalse(parser.isValidNumber("+49", ""))
    }
}
