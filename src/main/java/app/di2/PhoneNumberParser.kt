/*
 * Parses phone number strings with libphonenumber, either splitting an international number into
 * its region code and parsed form, or checking whether a country code followed by digits forms a
 * valid number.
 */
package app.di2

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import io.dortatia.connect.utils.runCatching
import java.util.regex.Pattern

class PhoneNumberParser(private val phoneNumberUtil: PhoneNumberUtil) {

    fun parseNumber(phoneNumberString: String): Pair<String, PhoneNumber>? {
        var result: Pair<String, PhoneNumber>? = null
        runCatching {
            // With an empty default region, the string has to start with "+" and a country calling
            // code, or parse throws; in that case result stays null.
            val phoneNumber = phoneNumberUtil.parse(phoneNumberString, "")
            val regionCode = phoneNumberUtil.getRegionCodeForCountryCode(phoneNumber.getCountryCode())

            result = regionCode to phoneNumber
        }
        return result
    }

    fun isValidNumber(countryCode: String, numberString: String): Boolean {
        var isValid = false
        val pattern = "[0-9]+"
        // Only all-digit strings reach the parser; for example, "+49" and "15112345678" are parsed
        // together as "+4915112345678". Any other input returns false.
        if (Pattern.matches(pattern, numberString)) {
            runCatching {
                val phoneNumber = phoneNumberUtil.parse(countryCode + numberString, "")
                isValid = phoneNumberUtil.isValidNumber(phoneNumber)
                isValid
            }
        }
        return isValid
    }

}
