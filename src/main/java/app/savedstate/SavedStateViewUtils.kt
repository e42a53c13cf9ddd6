package app.savedstate

import android.view.View

object SavedStateViewUtils {
    // Returns the first owner tagged on this view or on one of its ancestor views
    @JvmStatic
    fun findOwner(view: View): SavedStateOwner? {
        // Walks from the view up through parent views, so the view's own tag wins over any
        // ancestor's.
        return generateSequence(view, ParentViewFinder)
                .mapNotNull(TagOwnerFinder)
                .firstOrNull()
    }

    @JvmStatic
    fun setOwner(view: View, owner: SavedStateOwner?) {
        // Passing null clears the tag, so lookups continue to ancestors.
        view.setTag(SavedStateTags.viewTreeOwner, owner)
    }

    /**
     * Returns the parent of a view if that parent is a [View].
     */
    private object ParentViewFinder : (View) -> View? {
        override fun invoke(view: View): View? {
            return view.parent as? View
        }
    }

    private object TagOwnerFinder : (View) -> SavedStateOwner? {
        override fun invoke(currentView: View): SavedStateOwner? {
            return currentView.getTag(SavedStateTags.viewTreeOwner) as? SavedStateOwner
        }
    }
}
