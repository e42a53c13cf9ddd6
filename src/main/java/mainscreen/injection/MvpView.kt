/*
 * Gives each main screen feature view one shared setup path. initialize inflates the layout and
 * then calls onInitialize, and onContentInflated hands over to injectDependencies, where the
 * feature builds its component on the activity's MainScreenComponent. The component lookup casts
 * the activity found from the view to MainScreenActivity, so a view hosted by any other activity
 * fails there with a ClassCastException. findActivity, inflateLayout and getLayoutResId come from
 * ViewBehavior, and the attach, init and lookup aliases all forward to the same helpers.
 */
package mainscreen.injection

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import app.injection3.MainScreenComponent
import io.dortatia.connect.base.view.ViewBehavior
import io.dortatia.connect.mainScreen.view.MainScreenActivity

/**
 * A feature of the main screen: a custom view inside activity_main_screen that injects itself from
 * its own component, a child of the MainScreenActivity's MainScreenComponent.
 */
interface MvpView : ViewBehavior {

    /**
     * Builds the feature's component on getMainScreenComponent() and injects this view.
     */
    fun View.injectDependencies()

    /**
     * The feature's layout, which its binding inflates. A feature that names no layout of its own
     * answers the one it inflates through ViewBehavior, else ResourcesCompat.ID_NULL.
     */
    fun View.getLayoutId(): Int = getLayoutResId() ?: ResourcesCompat.ID_NULL

    /**
     * The features inflate through their bindings, so what is left once the content is there is
     * the injection.
     */
    override fun View.onContentInflated() = injectDependencies()

    /**
     * Injects the view. Runs from the view's init, before its presenter is used.
     */
    fun View.initialize(context: Context) {
        // Inflation runs before onInitialize, so a feature's onInitialize can rely on its content
        // being in place.
        inflateLayout(context)
        onInitialize()
    }

    /**
     * Runs once initialize has inflated and injected the view; nothing by default.
     */
    fun onInitialize() {}

    /** initialize under the names some features call it by. */
    fun View.attachToView(context: Context) = initialize(context)

    /**
     * Same as initialize.
     */
    fun View.initHost(context: Context) = initialize(context)

    fun View.initView(context: Context) = initialize(context)

    /**
     * The component of the MainScreenActivity this view is inflated in.
     */
    fun View.getMainScreenComponent(): MainScreenComponent =
        (findActivity() as MainScreenActivity).mainScreenComponent

    /**
     * These two only look up the activity; unlike getMainScreenComponent they do no cast and may
     * return null.
     */
    fun View.getActivity(): AppCompatActivity? = findActivity()

    fun View.findHostActivity(): AppCompatActivity? = findActivity()

    /**
     * The scope a feature's component is built on: the MainScreenActivity's MainScreenComponent.
     */
    fun View.createScope(): MainScreenComponent = getMainScreenComponent()
}
