/*
 * OkHttp interceptor that stamps each outgoing request with organization, language, user-agent and
 * installation headers. It adds user id and token headers when the session reports a login. While
 * logged in, it also stores the current token in the private tapCustomer preferences on each
 * request. It then logs the request and passes the rebuilt request down the chain.
 */
package app.network

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import io.dortatia.connect.base.ConnectApplication
import login.UserSession
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor constructor(
    private val organizationId: String,
    private val languageHeader: String,
    private val userAgentHeader: String,
    private val installationId: String,
    private val userAccountPersisterHelper: UserSession
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so the existing User-Agent is removed first to
        // leave only the configured one.
        val originalRequest = chain.request().newBuilder()
            .removeHeader("User-Agent")
            .addHeader("X-Organization-Id", organizationId)
            .addHeader("Accept-Language", languageHeader)
            .addHeader("User-Agent", userAgentHeader)
            .addHeader("X-Installation-Id", installationId)

        if (userAccountPersisterHelper.isLoggedIn()) {
            originalRequest
                .addHeader("X-User-Id", userAccountPersisterHelper.getUserId())
                .addHeader("X-User-Token", userAccountPersisterHelper.getAuthenticationToken())

            // The token is rewritten on every intercepted call while logged in, and apply saves it
            // asynchronously.
            val sharedPref: SharedPreferences =  ConnectApplication.appContext.getSharedPreferences(
                "tapCustomer", Context
                    .MODE_PRIVATE
            )
            val editor: SharedPreferences.Editor =  sharedPref.edit()
            editor.putString("authenticationToken", userAccountPersisterHelper.getAuthenticationToken())
            editor.apply()

        }
        Log.d(ContentValues.TAG,"The Api request and headers : $originalRequest")
        Log.d(ContentValues.TAG,"The Api request and headers with build : ${originalRequest.build()}")
        Log.d(ContentValues.TAG,"Header installationId : $installationId")
        return chain.proceed(originalRequest.build())
    }
}
