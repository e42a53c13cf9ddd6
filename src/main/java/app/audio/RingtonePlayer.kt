/*
 * Plays the device's default ringtone through MediaPlayer, tagged with the notification-ringtone
 * usage. prepareRingtone builds and synchronously prepares a fresh player, so it must run before
 * playRingtone. releasePlayer stops and frees that player.
 */
package app.audio

import android.app.Application
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import java.io.IOException

class RingtonePlayer(private val application: Application) {

    private var player = MediaPlayer()

    @Throws(IOException::class)
    fun prepareRingtone() {
        // A released MediaPlayer cannot be reused, so each preparation starts from a new one.
        player = MediaPlayer()
        val defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        player.setDataSource(application, defaultRingtoneUri)
        player.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build())
        player.prepare()
    }

    fun playRingtone() {
        player.start()
    }

    fun releasePlayer() {
        player.stop()
        player.reset()
        player.release()
    }
}
