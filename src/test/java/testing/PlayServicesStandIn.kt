/*
 * Two Robolectric shadows answer what the device's Google Play services would.
 * GoogleApiAvailabilityLight's availability check returns the shared [availability] field; a test
 * may set it, and Robolectric's reset returns it to SUCCESS after each test. The cloud-messaging
 * Rpc answers every send at once with a completed Task whose bundle holds a registration id built
 * from the request's "appid" and "sender".
 */
package testing

import android.content.Context
import android.os.Bundle
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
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

    /**
     * The context and minimum version are ignored, so every caller gets the same code.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = availability

    companion object {
        /**
         * Static, so the shadow and the tests share one value.
         */
        @JvmStatic
        var availability: Int = ConnectionResult.SUCCESS

        @Resetter
        @JvmStatic
        fun reset() {
            availability = ConnectionResult.SUCCESS
        }
    }
}

/**
 * Stand-in for the device's Play services answering FCM's token request (the Robolectric device has none to ask):
 * the registration token of this app instance ("appid") for the sender. Registered for every test in
 * robolectric.properties.
 */
@Implements(Rpc::class)
class PlayServicesTokenStandIn {

    /**
     * For example, appid "a1" and sender "42" give "a1:42"; a missing value appears as "null" in
     * the string.
     */
    @Implementation
    fun send(data: Bundle): Task<Bundle> =
        Tasks.forResult(Bundle().apply { putString("registration_id", "${data.getString("appid")}:${data.getString("sender")}") })
}
