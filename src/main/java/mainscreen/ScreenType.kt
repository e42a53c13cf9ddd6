/*
 * Every Kotlin when used as an expression over ScreenType needs a branch for each of these
 * thirteen values.
 */
package mainscreen

/**
 * The screens of the main screen. The main screen shows one at a time; MainScreenPresenter emits
 * each one as it switches to it.
 */
enum class ScreenType {
    START,
    SIDE_MENU,
    AUTOCOMPLETE,
    TIME_PICKER,
    OPTIONS,
    RESULTS,
    MULTI_RESULT,
    TICKET_INFO,
    RIDE_DETAILS,
    RIDING_EXPERIENCE,
    UPCOMING_RIDES,
    TERMS_UPDATE,
    ACCOUNT_SUSPENSION
}
