/*
 * Type settings for a question, carrying a required character limit.
 */
package io.dortatia.connect.data.feedback

data class TypeProperties(
    val charactersLimit: Int
) {
    companion object {
        /**
         * A 400-character fallback; the charactersLimit constructor parameter itself has no
         * default value.
         */
        const val DEFAULT_CHARACTER_LIMIT = 400
    }
}
