package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope

/**
 * Measure scope that can compose content slots and hand back their measurables.
 */
interface SubcomposeScope : MeasureScope {
    /**
     * Composes [content] for the given [slotId] and returns the measurables it emitted.
     *
     * @param slotId the id of the slot to compose.
     * @param content the composable content of the slot.
     */
    fun subcompose(
        slotId: Any?,
        content: (Composer, Int) -> Unit
    ): List<Measurable>
}
