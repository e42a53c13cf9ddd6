package mvp

/**
 * Marks the view side of an account screen that a presenter drives; it declares nothing itself.
 */
interface MvpView
