/*
 * Implements UserSession over SharedPreferences. The whole User is serialized by Gson under
 * USER_KEY, and every getter reads and parses it again, so each call reflects the last save.
 * Separate keys hold the resend-code timestamp and the skipped-login flag. Clearing the session
 * removes the user and the timestamp but keeps the flag.
 */
package login

import android.content.SharedPreferences
import com.google.gson.Gson
import io.dortatia.connect.data.userAccount.login.CustomerReferralProgram
import io.dortatia.connect.data.userAccount.login.User
import javax.inject.Inject

/**
 * Keeps the signed-in user, as JSON, in the app's encrypted preferences.
 */
class SharedPreferencesUserSession @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : UserSession {

    /**
     * False when no user is stored or when its token is null or empty.
     */
    override fun isLoggedIn(): Boolean = getUser()?.authenticationToken?.isNotEmpty() == true

    override fun getUser(): User? =
        sharedPreferences.getString(USER_KEY, null)?.let { gson.fromJson(it, User::class.java) }

    override fun saveLoggedInUser(user: User) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so an immediate getUser() sees the new user.
        sharedPreferences.edit().putString(USER_KEY, gson.toJson(user)).apply()
    }

    override fun clearLoggedInUserInformation() {
        sharedPreferences.edit().remove(USER_KEY).remove(RESEND_CODE_TIMESTAMP_KEY).apply()
    }

    override fun getUserId(): String = getUser()?.id.orEmpty()

    override fun getAuthenticationToken(): String = getUser()?.authenticationToken.orEmpty()

    override fun getEmail(): String = getUser()?.email.orEmpty()

    override fun getUnconfirmedEmail(): String = getUser()?.unconfirmedEmail.orEmpty()

    /**
     * An empty last name leaves a trailing space that trim removes, so "Jo" plus "" gives "Jo";
     * with no user stored the result is empty.
     */
    override fun getFullName(): String = getUser()?.let { "${it.firstName} ${it.lastName}".trim() }.orEmpty()

    override fun getConfirmedPhoneNumber(): String = getUser()?.confirmedPhoneNumber.orEmpty()

    override fun getCustomerReferralProgram(): CustomerReferralProgram? = getUser()?.customerReferralProgram

    /**
     * 0 when no timestamp has been saved, or after the session was cleared.
     */
    override fun getResendCodeTimestamp(): Long = sharedPreferences.getLong(RESEND_CODE_TIMESTAMP_KEY, 0L)

    override fun setResendCodeTimestamp(timestamp: Long) {
        sharedPreferences.edit().putLong(RESEND_CODE_TIMESTAMP_KEY, timestamp).apply()
    }

    override fun hasSkippedLogin(): Boolean = sharedPreferences.getBoolean(SKIPPED_LOGIN_KEY, false)

    override fun setHasSkippedLogin(hasSkippedLogin: Boolean) {
        sharedPreferences.edit().putBoolean(SKIPPED_LOGIN_KEY, hasSkippedLogin).apply()
    }

    private companion object {
        const val USER_KEY = "logged_in_user"
        const val RESEND_CODE_TIMESTAMP_KEY = "resend_code_timestamp"
        const val SKIPPED_LOGIN_KEY = "has_skipped_login"
    }
}
