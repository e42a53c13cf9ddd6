/*
 * Manages a proximity wake lock that turns the screen off when something is near the sensor. The
 * lock is created lazily on first use.
 */
package app.audio

import android.app.Application
import android.content.Context
import android.os.PowerManager

class WakeLockManager(private val application: Application) {

    private val wakeLock by lazy {
        val powerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(
            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
            this::class.java.name
        )
    }

    fun acquireWakeLock() {
        // The isHeld check avoids stacked acquisitions. The timeout is 24 × 60 × 60 × 1000 =
        // 86,400,000 ms (24 hours), after which the lock lapses.
        if (!wakeLock.isHeld) wakeLock.acquire(24 * 60 * 60 * 1000L)
    }
    
    fun releaseWakeLock() {
        if (wakeLock.isHeld) wakeLock.release()
    }
}
