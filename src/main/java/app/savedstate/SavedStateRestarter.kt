/*
 * Owns one SavedStateRegistry for a SavedStateOwner, attaches it to the owner's lifecycle, and
 * then forwards restore and save bundles to it. register must run while the lifecycle is still
 * INITIALIZED. performRestore registers on first use, then refuses to run once the owner has
 * reached STARTED.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Attaches a [SavedStateRegistry] to the lifecycle of a [SavedStateOwner] and forwards
 * restore and save calls to it.
 */
class SavedStateRestarter private constructor(
        private val owner: SavedStateOwner
) {
    companion object RestarterFactory {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter = SavedStateRestarter(
                owner = owner
        )
    }

    private val registry: SavedStateRegistry = SavedStateRegistry()

    /**
     * Set by register, so that performRestore attaches the registry only on its first call.
     */
    private var registered = false

    fun getRegistry(): SavedStateRegistry {
        return registry
    }

    fun register() {
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException with this message if the owner has moved past INITIALIZED,
        // for example to CREATED.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            """
            Restarter must be created only during owner's initialization stage
            """.trimIndent()
        }

        lifecycle.addObserver(Recreator(owner))
        registry.performAttach(lifecycle)
        registered = true
    }

    fun performRestore(state: Bundle?) {
        if (!registered) {
            register()
        }
        val lifecycle = owner.lifecycle

        // Restore is accepted only while the state is below STARTED; from STARTED or RESUMED the
        // check throws.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            """
            performRestore cannot be called when owner is ${lifecycle.currentState}
            """.trimIndent()
        }

        registry.performRestore(state)
    }

    fun performSave(outBundle: Bundle) {
        registry.performSave(outBundle)
    }
}
