/*
 * Holds one log tag, the registrar class's simple name, shared by its log calls.
 */
package app.notify

object LogTag {
    val tag: String = PushTokenRegistrar::class.java.getSimpleName()
}
