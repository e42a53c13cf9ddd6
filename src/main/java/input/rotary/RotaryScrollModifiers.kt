/*
 * Adds a Compose modifier that routes rotary scroll events to a caller's handler through a
 * FocusEventModifier, with inspector info for debugging tools.
 */
package input.rotary

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import app.locals.DefaultLocal
import app.locals.createLocal
import focus.FocusAwareEvent
import focus.FocusEventModifier

/**
 * Starts with a null default; getFocusParentLocal exposes this same instance to other code.
 */
private val FocusParentLocal: DefaultLocal<FocusEventModifier<RotaryScrollEvent>?> =
    createLocal { null }

fun Modifier.onRotaryScrollEvent(
    onRotaryScrollEvent: (RotaryScrollEvent) -> Boolean
): Modifier = inspectable(
    inspectorInfo = debugInspectorInfo {
        name = "onRotaryScrollEvent"
        properties["onRotaryScrollEvent"] = onRotaryScrollEvent
    }
) {
    // The wrapped handler lets the generic focus modifier accept the rotary-typed callback.
    FocusEventModifier(wrapFocusHandler(onRotaryScrollEvent), null, FocusParentLocal)
}

// Only rotary scroll events may reach this handler.
private fun wrapFocusHandler(
    onEvent: (RotaryScrollEvent) -> Boolean
): (FocusAwareEvent) -> Boolean {
    // Any other event type fails the check with IllegalStateException before the handler runs;
    // otherwise the handler's Boolean result is returned unchanged.
    return { event ->
        check(event is RotaryScrollEvent) { "FocusAwareEvent is dispatched to the wrong FocusAwareParent." }
        onEvent(event)
    }
}

fun getFocusParentLocal(): DefaultLocal<FocusEventModifier<RotaryScrollEvent>?> =
    FocusParentLocal
