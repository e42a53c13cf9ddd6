/*
 * Implementers provide only the first six members; the last six are fixed one-line mappings onto
 * them. IncomingCallController's calls therefore always reach those six, and altering a mapping
 * here changes what every implementer shows.
 */
package callnotification

/**
 * The incoming-call notification that IncomingCallController drives. Its implementer (the
 * incoming-call service) keeps itself in the foreground with one of four notifications (an
 * incoming or an ongoing call, at high or low priority), drops it, or opens the app; the members
 * below the first six are the controller's names for those moves.
 */
interface AppConfig {
    fun startForegroundHighPriorityIncoming(id: Int)

    fun startForegroundLowPriorityIncoming(id: Int)

    fun startForegroundOngoing(id: Int)

    fun startForegroundLowPriorityOngoing(id: Int)

    fun stopForegroundNotification()

    fun openApp()

    /**
     * A new incoming call: the heads-up notification with accept and decline.
     */
    fun showNotification(id: Int) = startForegroundHighPriorityIncoming(id)

    /**
     * The heads-up goes; the call still waits, in a quiet notification with accept and decline.
     */
    fun dismissNotification(id: Int) = startForegroundLowPriorityIncoming(id)

    /**
     * The call is on while the app is in sight: a quiet ongoing-call notification.
     */
    fun updateNotificationForeground(id: Int) = startForegroundLowPriorityOngoing(id)

    /**
     * The call is on while the app is out of sight: the ongoing-call notification at high priority.
     */
    fun updateNotificationBackground(id: Int) = startForegroundOngoing(id)

    /**
     * The same single stop, whichever of the four notifications was shown.
     */
    fun hideNotification() = stopForegroundNotification()

    /**
     * Opening the call screen is the same move as opening the app.
     */
    fun openCallActivity() = openApp()
}
