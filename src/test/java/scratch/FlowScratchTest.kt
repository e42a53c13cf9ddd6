package scratch

import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import backend.PassengerBackend
import cgc.citylink.R
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class FlowScratchTest {
    private val backend = PassengerBackend().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication

    private fun idle(n: Int = 20) { repeat(n) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) } }

    private fun dump(v: View, indent: String = "") {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val txt = (v as? android.widget.TextView)?.text?.toString()?.take(30)
        if (id != null || txt != null) println("DUMP $indent${v.javaClass.simpleName} $id ${txt ?: ""} h=${v.height}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent ")
    }

    @Test
    fun flow() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "cgc.citylink.firebaseinitprovider")
        AndroidKeyStoreStandIn.install()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("custom_base_url", backend.baseUrl).commit()
        backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.3 to 13.8, 52.7 to 13.8, 52.7 to 13.0))
        backend.addPlace("Central Station", "Europaplatz 1", 52.525, 13.369)
        backend.addPlace("Airport Terminal", "Flughafen 1", 52.36, 13.50)
        val userId = backend.addUser("ada@example.com", "secret1", "Ada", "Lovelace")
        val token = backend.addSession(userId)
        app.applicationComponent.provideUserAccountPersister()
            .saveLoggedInUser(User(id = userId, email = "ada@example.com", authenticationToken = token))
        val act = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        idle()
        val list = act.findViewById<RecyclerView>(R.id.autocompleteRecyclerView)
        fun field(id: Int) = act.findViewById<View>(id).findViewById<EditText>(R.id.seldaTroEditText)
        fun items(): List<String> { list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); list.layout(0,0,480,2000)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.titleTextView)?.text.toString() } }
        fun pick(id: Int, q: String) {
            val f = field(id)
            f.performClick(); idle(); f.performClick(); idle(); val rf = f.requestFocus(); println("STEP requestFocus=$rf now=${f.isFocused}"); idle()
            println("STEP field ${act.resources.getResourceEntryName(id)} shown=${f.isShown} enabled=${f.isEnabled} focused=${f.isFocused} autocomplete=${act.findViewById<View>(R.id.autocompleteLayout).isShown}")
            var pp = f.parent; while (pp is ViewGroup) { println("STEP anc ${pp.javaClass.simpleName} w=${pp.width} h=${pp.height} or=${(pp as? android.widget.LinearLayout)?.orientation} lp=${pp.layoutParams?.width}"); pp = pp.parent }
            println("STEP f w=${f.width} h=${f.height} lr=${f.isLaidOut} attached=${f.isAttachedToWindow} wf=${f.hasWindowFocus()}")
            f.setText(q); idle(40)
            val it = items(); println("STEP items $it")
            val k = it.indexOfFirst { t -> t.startsWith(q) }
            if (k >= 0) list.getChildAt(k).performClick(); idle(40)
            println("STEP after pick origin='${field(R.id.originSeldaTroLayout).text}' dest='${field(R.id.destinationSeldaTroLayout).text}' destShown=${field(R.id.destinationSeldaTroLayout).isShown}")
        }
        pick(R.id.originSeldaTroLayout, "Central")
        pick(R.id.destinationSeldaTroLayout, "Airport")
        idle(20)
        val bubbles = act.findViewById<RecyclerView>(R.id.bubblesRecyclerView)
        bubbles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)); bubbles.layout(0,0,480,200)
        println("STEP bubbles=${bubbles.childCount}")
        bubbles.getChildAt(0)?.performClick(); idle(20)
        println("STEP timePicker=${act.findViewById<View>(R.id.timePickerLayout).isShown} options=${act.findViewById<View>(R.id.optionsLayout).isShown}")
        act.findViewById<View>(R.id.searchButton)?.performClick(); idle(100)
        println("STEP results=${act.findViewById<View>(R.id.routeResultsLayout).isShown} dalrobex=${act.findViewById<View>(R.id.dalroBexLayout).isShown}")
        dump(act.window.decorView)
    }
}
