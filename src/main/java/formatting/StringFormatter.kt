/*
 * Uses the default locale. For example, format("%1$s-%2$s", "a", 1) returns "a-1".
 */
package formatting

/**
 * Fills a string resource's placeholders (%1$s, %2$s) with the given values.
 */
object StringFormatter {

    fun format(template: String, vararg args: Any?): String = String.format(template, *args)
}
