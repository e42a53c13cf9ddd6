package snapping

/**
 * The states a snapping sheet moves through: the same values as [app.routes.SheetState].
 */
typealias SnappingState = app.routes.SheetState
