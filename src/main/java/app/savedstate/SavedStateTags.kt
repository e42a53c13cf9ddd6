/*
 * Exposes one resource id taken from the androidx.savedstate library's R class, not the app's.
 */
package app.savedstate

/**
 * The view tag key under which a view tree's saved-state owner is kept (androidx.savedstate's own key).
 */
internal object SavedStateTags {
    val viewTreeOwner = androidx.savedstate.R.id.view_tree_saved_state_registry_owner
}
