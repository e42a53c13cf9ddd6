package scratch

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispScratchTest {
    @Test
    fun disp() {
        val a = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        println("RESULT base=" + a.baseContext.javaClass + " " + runCatching { a.display }.toString())
        val b = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        println("RESULT2 " + runCatching { b.display }.toString())
    }
}
