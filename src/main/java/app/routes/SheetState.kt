/*
 * Five named sheet states, as plain constants with no attached data.
 */
package app.routes

enum class SheetState {
    COLLAPSED,
    ANCHORED,
    EXPANDED,
    STARTED_SCROLLING_ABOVE_ANCHOR_SNAP,
    BUBBLES_SCROLL_TRIGGER
}
