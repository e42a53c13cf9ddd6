package app.ui.compose

import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.Modifier

/**
 * Chains a modifier that measures and places the element through [measure].
 * When debug inspector info is enabled, the modifier reports itself as "layout"
 * with [measure] as its "measure" property.
 *
 * @param measure The measure block.
 */
fun Modifier.layout(
    measure: MeasureScope.(Measurable, Constraints) -> MeasureResult
): Modifier = this.then(
    LayoutModifierImpl(
        measure,
        if (isDebugInspectorInfoEnabled) {
            {
                name = "layout"
                properties["measure"] = measure
            }
        } else {
            // Builds the inspector lambda only when debug inspector info is enabled; otherwise the
            // shared NoInspectorInfo is passed.
            NoInspectorInfo
        }
    )
)
