/*
 * Carries one rotary scroll input as vertical and horizontal pixel offsets plus its uptime in
 * milliseconds, and is delivered through the focus event system as a FocusAwareEvent.
 */
package input.rotary

import focus.FocusAwareEvent

class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long
) : FocusAwareEvent {

    /**
     * Two events are equal only when they are both RotaryScrollEvent and all three fields match.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is RotaryScrollEvent -> false
            other.verticalScrollPixels != verticalScrollPixels -> false
            other.horizontalScrollPixels != horizontalScrollPixels -> false
            other.uptimeMillis != uptimeMillis -> false
            else -> true
        }
    }

    /**
     * Folds the three field hashes with multiplier 31 in declaration order, over the same fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result
    }
    override fun toString(): String = "RotaryScrollEvent(" +
        "verticalScrollPixels=$verticalScrollPixels," +
        "horizontalScrollPixels=$horizontalScrollPixels," +
        "uptimeMillis=$uptimeMillis)"
}
