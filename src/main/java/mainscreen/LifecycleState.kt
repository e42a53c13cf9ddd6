/*
 * Passed in through setLifecycleState and emitted by observeLifecycleState on MainScreenView.
 */
package mainscreen

/**
 * The main screen activity's lifecycle as the router reports it to the features.
 */
enum class LifecycleState {
    CREATED,
    RESUMED,
    PAUSED,
    DESTROYED
}
