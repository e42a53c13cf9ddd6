/*
 * One form question: its text, a type string with optional type properties, and its answer
 * options.
 */
package io.dortatia.connect.data.feedback

data class Question(
    val title: String,
    val comment: String?,
    val type: String,
    val typeProperties: TypeProperties?,
    val variableCategory: String,
    val slug: String,
    val options: List<Option>
) {
    /**
     * These constants only sit on the companion; nothing in this class compares fields against
     * them.
     */
    companion object {
        const val TEXT_FIELD = "tell_more_improvement_text"
        const val REASON_PILLS = "multiple_ride_improvements"
    }
}
