/*
 * Pairs a SheetState with an integer index as two read-only properties.
 */
package app.routes

class RouteDisplayStateHolder(
    val state: SheetState,
    val index: Int
)
