/*
 * Replaces Android's DateFormat.getBestDateTimePattern under Robolectric: the real method is
 * called through a reflector, and its pattern is rewritten before the app formats with it.
 */
package testing

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Static
import org.robolectric.util.reflector.Reflector.reflector
import java.util.Locale

/**
 * The device's date skeletons as the host can format them: Android's ICU answers a skeleton such as "E" with a
 * stand-alone pattern ("ccc") that Android's SimpleDateFormat formats and the JVM's rejects. The stand-alone day of
 * the week ('c') is given as the JVM's day of the week ('E'), which formats the same name; quoted text is kept.
 * Registered for every test in robolectric.properties.
 */
@Implements(android.text.format.DateFormat::class)
class DateFormatStandIn {

    companion object {
        /**
         * Splitting on the quote puts unquoted text at even indexes and quoted text at odd ones,
         * so only an unquoted 'c' becomes 'E'. For example, "ccc 'c' d" splits into ["ccc ", "c",
         * " d"] and is joined back as "EEE 'c' d".
         */
        @JvmStatic
        @Implementation
        fun getBestDateTimePattern(locale: Locale, skeleton: String): String =
            reflector(Original::class.java).getBestDateTimePattern(locale, skeleton).split('\'')
                .mapIndexed { i, part -> if (i % 2 == 0) part.replace('c', 'E') else part }.joinToString("'")
    }

    @ForType(android.text.format.DateFormat::class)
    interface Original {
        @Static
        @Direct
        fun getBestDateTimePattern(locale: Locale, skeleton: String): String
    }
}
