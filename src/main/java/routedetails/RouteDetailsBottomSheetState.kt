package routedetails

import app.routes.SheetState

/**
 * The snapping state a route card's bottom sheet reached, with the card's adapter position.
 */
data class RouteDetailsBottomSheetState(
    val state: SheetState,
    val index: Int
)
