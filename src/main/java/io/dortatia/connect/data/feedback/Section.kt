/*
 * A form section that groups its questions under a slug.
 */
package io.dortatia.connect.data.feedback

data class Section(
    val slug: String,
    val questions: List<Question>
) {
    companion object {
        const val RATING = "rating"
        const val IMPROVEMENTS = "improvements"
    }
}
