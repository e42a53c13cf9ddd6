package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Views find this owner through the tag set by SavedStateViewUtils.setOwner.
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * The [SavedStateRegistry] for this owner. Restoring state must always be done when the
     * [Lifecycle] is less than [Lifecycle.State.STARTED].
     */
    val savedStateRegistry: SavedStateRegistry
}
