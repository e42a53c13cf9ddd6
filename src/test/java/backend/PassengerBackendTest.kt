package backend

import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class PassengerBackendTest {
    private val backend = PassengerBackend().start()
    private val client = OkHttpClient()

    @After
    fun stop() = backend.shutdown()

    private fun signIn(password: String) = client.newCall(Request.Builder().url(backend.apiUrl + "v0/id/users/sign_in")
        .post(RequestBody.create(MediaType.get("application/json"), """{"user":{"email":"ana@example.com","password":"$password"}}""")).build()).execute()

    @Test
    fun signInRoundTrip() {
        backend.addUser("ana@example.com", "secret1", firstName = "Ana")
        val wrong = signIn("nope")
        assertEquals(401, wrong.code())
        assertEquals("invalid_credentials", JsonParser.parseString(wrong.body()!!.string()).asJsonObject["error"].asJsonObject["code"].asString)
        val ok = signIn("secret1")
        assertEquals(200, ok.code())
        val token = JsonParser.parseString(ok.body()!!.string()).asJsonObject["authentication_token"].asString
        val me = client.newCall(Request.Builder().url(backend.apiUrl + "v0/id/users/me").header("X-User-Token", token).build()).execute()
        assertEquals("Ana", JsonParser.parseString(me.body()!!.string()).asJsonObject["first_name"].asString)
    }
}
