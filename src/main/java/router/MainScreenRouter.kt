package router

/**
 * The main screen's router under the name the Dagger graph binds it by.
 */
typealias MainScreenRouter = mainscreen.MainScreenView

/**
 * The router's implementation: the ScreenType state machine.
 */
typealias MainScreenRouterImpl = mainscreen.MainScreenPresenter
