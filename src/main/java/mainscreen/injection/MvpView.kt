package mainscreen.injection

/**
 * Marks the view side of a screen that a presenter drives; it declares nothing itself.
 */
interface MvpView
