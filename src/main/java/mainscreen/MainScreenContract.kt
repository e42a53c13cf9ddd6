package mainscreen

/**
 * What MainScreenPresenter implements: the router of the main screen.
 */
typealias MainScreenContract = MainScreenView
