package app.di.settings

/**
 * What MainScreenActivity calls on its presenter: start() once the activity's views exist, its
 * lifecycle, its back actions and the extras it was started with.
 */
interface MainScreenContract : MainScreenView
