package testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Stand-in for Google Play services on the Robolectric device, which has none installed: the
 * availability check answers [availability], SUCCESS unless a test sets another ConnectionResult
 * code. Registered for every test in robolectric.properties.
 */
@Implements(GoogleApiAvailabilityLight::class)
class PlayServicesStandIn {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = availability

    companion object {
        @JvmStatic
        var availability: Int = ConnectionResult.SUCCESS

        @Resetter
        @JvmStatic
        fun reset() {
            availability = ConnectionResult.SUCCESS
        }
    }
}
