package testing

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What the device gives the app start and Robolectric lacks: a keystore for the session, Play services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HostStandInsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `the session's encrypted preferences keep their values`() {
        AndroidKeyStoreStandIn.install()
        // As the app module builds them.
        val masterKey = MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        fun open() = EncryptedSharedPreferences.create(app, "secret_shared_preferences", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        open().edit().putString("user", "{\"id\":\"user-1\"}").commit()

        assertEquals("{\"id\":\"user-1\"}", open().getString("user", null))
        val stored = app.getSharedPreferences("secret_shared_preferences", 0).all
        assertFalse(stored.values.any { it.toString().contains("user-1") })
    }

    @Test
    fun `the splash's Play services check finds them available`() {
        assertEquals(ConnectionResult.SUCCESS, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app))
    }
}
