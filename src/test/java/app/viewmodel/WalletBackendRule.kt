package app.viewmodel

import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import backend.PassengerBackend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in with one signed-in user, the app pointed at it, and a way to wait for the
 * view models' answers (their coroutines resume on the main looper).
 */
class WalletBackend {
    val backend = PassengerBackend().start()
    val context: Context = RuntimeEnvironment.getApplication()
    val userId = backend.addUser("rider@example.com", "secret1")
    val token = backend.addSession(userId)
    val walletId = "wallet-$userId"

    init {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("custom_base_url", backend.baseUrl).commit()
        context.getSharedPreferences("tapCustomer", Context.MODE_PRIVATE).edit().putString("currency", "KWD").commit()
    }

    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("No answer within 10 s")
    }

    fun shutdown() = backend.shutdown()
}
