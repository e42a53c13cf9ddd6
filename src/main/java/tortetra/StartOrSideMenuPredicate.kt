package tortetra

import mainscreen.ScreenType

/**
 * Checks for [ScreenType.START] or [ScreenType.SIDE_MENU]
 *
 * @return true if [ScreenType.START] or [ScreenType.SIDE_MENU], false otherwise
 */
internal object StartOrSideMenuPredicate : (ScreenType) -> Boolean {
    /**
     * Only START and SIDE_MENU give true; every other screen gives false.
     */
    override fun invoke(current: ScreenType) = current == ScreenType.START || current == ScreenType.SIDE_MENU
}
