package testing

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import cgc.citylink.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/**
 * Asserts that a user sees [view] where they would tap it: shown, wholly inside its window, and under no view drawn
 * after it (a later sibling of it or of one of its parents, in drawing order) that paints where it lies.
 */
fun assertOnScreen(view: View) {
    val name = nameOf(view)
    val rect = Rect()
    assertTrue("$name is not shown", view.isShown)
    assertTrue("$name lies outside its window (${view.rootView.width}x${view.rootView.height}): $rect",
        view.getGlobalVisibleRect(rect) && rect.width() == view.width && rect.height() == view.height)
    val over = mutableListOf<View>()
    var child = view
    var parent = view.parent
    while (parent is ViewGroup) {
        val drawn = (0 until parent.childCount).map(parent::getChildAt).sortedBy { it.z }
        drawn.drop(drawn.indexOf(child) + 1).forEach { paintedOver(it, rect, over) }
        child = parent
        parent = parent.parent
    }
    assertEquals("views over $name", emptyList<String>(), over.map(::nameOf))
}

/** Taps [view] as a user does: where they see it (see [assertOnScreen]). */
fun tapOnScreen(view: View) {
    assertOnScreen(view)
    view.performClick()
}

/**
 * Asserts that [activity] shows its own header only: no app bar titled with the app's name ("CityLink") over it (a text
 * of the screen's own that holds the name, as "Welcome to CityLink", may stand).
 */
fun assertNoAppBar(activity: Activity) {
    val name = activity.getString(R.string.app_name)
    val found = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
    assertTrue("$name shown over the screen", found.none { (it as? TextView)?.text?.toString() == name })
}

/** Asserts that [activity] shows [title] in its own header, where a user sees it (see [assertOnScreen]). */
fun assertTitle(activity: Activity, title: String) {
    val found = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }
    assertOnScreen(found.single { (it as TextView).text.toString() == title && it !is android.widget.Button })
}

/** Adds to [over] the views of [view]'s tree that paint within [rect]: a background, or a leaf that draws. */
private fun paintedOver(view: View, rect: Rect, over: MutableList<View>) {
    val bounds = Rect()
    if (!view.isShown || view.alpha == 0f || !view.getGlobalVisibleRect(bounds) || !Rect.intersects(bounds, rect)) return
    val background = view.background?.takeIf { it.alpha != 0 && !(it is ColorDrawable && it.color ushr 24 == 0) }
    if (background != null || (view !is ViewGroup && view.javaClass != View::class.java && view !is Space)) over += view
    else if (view is ViewGroup) (0 until view.childCount).forEach { paintedOver(view.getChildAt(it), rect, over) }
}

private fun nameOf(view: View) =
    runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
