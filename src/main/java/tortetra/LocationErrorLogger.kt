/*
 * Logs location update failures at debug level with the throwable, under the presenter's tag.
 */
package tortetra

import android.util.Log

internal object LocationErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.d(OperationalHoursPresenter.TAG, "Error getting location updates: ", throwable)
    }
}
