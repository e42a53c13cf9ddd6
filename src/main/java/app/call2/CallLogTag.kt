/*
 * Holds the log tag, VoiceCallManager's simple class name, shared by the call code's logging.
 */
package app.call2

object CallLogTag {
  val tag: String = VoiceCallManager::class.java.simpleName
}
