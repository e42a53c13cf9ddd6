/*
 * Stores and reads a single boolean flag in shared preferences that switches LeakCanary on or off,
 * defaulting to off.
 */
package app.support

import android.content.SharedPreferences

class LeakCanaryPreferences(private val sharedPreferences: SharedPreferences) {

    val isLeakCanaryEnabled: Boolean
        get() = sharedPreferences.getBoolean(LEAK_CANARY_KEY, false)

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    fun setLeakCanaryEnabled(enabled: Boolean) =
            sharedPreferences.edit().putBoolean(LEAK_CANARY_KEY, enabled).commit()

    companion object {
        private const val LEAK_CANARY_KEY = "LeakCanary"
    }
}
