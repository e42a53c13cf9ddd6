package scratch

import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import androidx.preference.PreferenceManager
import backend.PassengerBackend
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class MainScratchTest {
    private val backend = PassengerBackend().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication

    @Test
    fun main() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "cgc.citylink.firebaseinitprovider")
        AndroidKeyStoreStandIn.install()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("custom_base_url", backend.baseUrl).commit()
        val userId = backend.addUser("ada@example.com", "secret1", "Ada", "Lovelace")
        val token = backend.addSession(userId)
        app.applicationComponent.provideUserAccountPersister()
            .saveLoggedInUser(User(id = userId, email = "ada@example.com", authenticationToken = token))
        val c = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        for (i in 0 until 40) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val b = c.get().javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(c.get())
        for (f in b.javaClass.fields) { val v = f.get(b); if (v is android.view.View) println("RESULT " + f.name + " " + v.visibility + " shown=" + v.isShown + " h=" + v.height) }
    }
}
