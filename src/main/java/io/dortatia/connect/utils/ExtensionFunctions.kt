/*
 * Extension and helper functions used across the app's Android UI: view animation and visibility,
 * accessibility delegates, text and span building, RxJava scheduling and disposal, display-height
 * measurement and keyboard hiding. Nothing here keeps shared state except two private scale lists
 * that drive the bounce and shrink animations. Several helpers build on each other: slideInUp and
 * slideOutDown measure the view with getVerticalSpace and move it with animateTranslationY,
 * animateShrink reuses animateBouncing, and setAccessibilityActionRes resolves a string before
 * calling setAccessibilityAction. Each accessibility helper replaces the view's whole delegate, so
 * only the last one called on a view takes effect.
 */
package io.dortatia.connect.utils

import android.animation.Animator
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import cgc.citylink.R

import org.jetbrains.anko.dimen

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Locale

import kotlin.math.abs

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * The whole string must match Android's EMAIL_ADDRESS pattern, not just contain an address.
 */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun Any?.logDebug(prefix: String = ""): Int {
    val threadName = Thread.currentThread().name
    // Index 4 is read as the caller's frame; adding or removing a call layer between the caller
    // and this function changes which frame that index names.
    val callerFileName = Thread.currentThread().stackTrace[4].fileName
    val callerMethodName = Thread.currentThread().stackTrace[4].methodName
    return Log.d(
        "LOGGY $threadName $callerFileName.$callerMethodName $prefix ",
        this.toString()
    )
}

/**
 * rotationBy is relative, so repeated calls add up: two calls with 90 leave the view at 180
 * degrees more than before.
 */
fun View.rotateBy(degree: Float, duration: Long) = animate().setDuration(duration).rotationBy(degree).start()

/**
 * Moving view by giving Y value with given duration value. Null listener can be given to
 * not use any listener and default [AccelerateDecelerateInterpolator] interpolator used.
 */
fun View.animateTranslationY(
    newY: Float,
    duration: Long,
    listener: Animator.AnimatorListener? = null,
    interpolator: Interpolator = AccelerateDecelerateInterpolator()
) {
    val viewPropertyAnimator = animate()
        .setDuration(duration)
        .setInterpolator(interpolator)
        .translationY(newY)
    // animate() reuses one animator per view, so a null listener clears an earlier one.
    viewPropertyAnimator.setListener(listener)
    viewPropertyAnimator.start()
}

/**
 * Replaces any existing accessibility delegate, including one set by setAccessibilityAction, so
 * the click action is only removed from what the framework reports.
 */
fun View.removeClickAction() {
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
        }
    }
}

/**
 * subscribeOn moves the upstream work onto the io pool, while observeOn delivers results to
 * subscribers on the Android main thread.
 */
fun <T> Observable<T>.applyIoMainSchedulers() =
    observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())

fun <T> Single<T>.applyIoMainSingleSchedulers(): Single<T> =
    observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())

fun View.setAccessibilityActionRes(@StringRes actionStringResourceId: Int) {
    val actionString = resources.getString(actionStringResourceId)
    setAccessibilityAction(actionString)
}

fun View.setAccessibilityAction(actionString: String) {
    // The custom label is attached to the standard click action, so screen readers announce
    // actionString in place of the default click hint.
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(
                AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    actionString
                )
            )
        }
    }
}

fun TextView.setTextOrHide(text: String?) {
    // Blank text such as "  " counts as empty here and hides the view, unlike stringToVisibility,
    // which only hides null or "".
    if (text.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        this@setTextOrHide.text = text
    }
}

fun Context.buildLinkedText(
    @StringRes linkTextResId: Int,
    @StringRes mainTextResId: Int,
    @ColorRes colorRes: Int
): SpannableStringBuilder {
    val mainText = getString(mainTextResId)
    val color = ContextCompat.getColor(this, colorRes)
    val linkText = getString(linkTextResId)
    // Passes the resolved main text, the color as an int and the link text to colorUnderlineSpans,
    // which builds the result.
    return colorUnderlineSpans(mainText, color, linkText)
}

fun View.slideInRightShow() {
    // The slide animation is started first, then visibility is set, so the view becomes visible as
    // the animation begins.
    startAnimationRes(R.anim.anim_slide_in_right)
    visibility = View.VISIBLE
}

fun View.slideInLeftShow() {
    startAnimationRes(R.anim.anim_slide_in_left)
    visibility = View.VISIBLE
}

fun View.slideOutLeftHide() {
    startAnimationRes(R.anim.anim_slide_out_left)
    visibility = View.GONE
}

fun View.slideOutRightHide() {
    startAnimationRes(R.anim.anim_slide_out_right)
    visibility = View.GONE
}

fun Int.formatBadgeCount(): String =
    when {
        // Zero and negative counts both show "<1"; any count of 1 or more is shown as its digits,
        // e.g. 5 gives "5".
        this < 1 -> "<1"
        else -> "$this"
    }

fun String.appendImageSpan(imageSpan: ImageSpan, prefixLength: Int): SpannableString {
    // Pads with spaces, e.g. "Hi" with prefixLength 2 becomes "Hi  ", and the image covers only
    // the last space (index 3 to 4); prefixLength must be at least 1 for the image to land on an
    // added space rather than the text's last character.
    val paddedStringEnd = padEnd(this.length + prefixLength)
    val spannableStringEnd = SpannableString(paddedStringEnd)
    spannableStringEnd.setSpan(
        imageSpan,
        spannableStringEnd.length - 1,
        spannableStringEnd.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableStringEnd
}

fun String.prependImageSpan(imageSpan: ImageSpan, prefixLength: Int): SpannableString {
    // Pads on the left, e.g. "Hi" with prefixLength 2 becomes "  Hi", and the image replaces the
    // first character (index 0 to 1).
    val paddedStringStart = padStart(this.length + prefixLength)
    val spannableStringStart = SpannableString(paddedStringStart)
    spannableStringStart.setSpan(
        imageSpan,
        0,
        1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableStringStart
}

/**
 * Steps overshoot, undershoot, then settle at 1, giving a bounce; the shrink list ends at 0.5,
 * leaving the view half size.
 */
private val defaultScales = listOf(1.1f, 0.97f, 1.01f, 1f)
private val shrinkScales = listOf(1.01f, 0.97f, 1.1f, 0.5f)

/** Animates the view through the given scales one after another, then calls [completion]. */
fun View.animateBouncing(
    scales: List<Float> = defaultScales,
    duration: Long = 100,
    completion: () -> Unit = {}
): ViewPropertyAnimator? {
    // Each step animates to the first scale and, in its end action, recurses with the rest of the
    // list; with the default list that is 1.1, 0.97, 1.01, 1 at 100 ms each, about 400 ms in all.
    // An empty list runs completion at once and returns null.
    return scales.firstOrNull()?.let { scale ->
        animate().setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .scaleX(scale)
            .scaleY(scale)
            .withEndAction {
                animateBouncing(scales.drop(1), duration, completion)
            }
    } ?: run {
        completion()
        null
    }
}

fun View.animateShrink(
    duration: Long = 100,
    completion: () -> Unit = {}
): ViewPropertyAnimator? = animateBouncing(shrinkScales, duration, completion)

fun View.slideOutDown(duration: Long, animatorListener: Animator.AnimatorListener) =
    run {
        // Clicks are turned off before the slide so the view cannot be tapped while it moves out.
        isClickable = false
        // Moving by the view's height plus its margins pushes it fully below its own slot, e.g.
        // 200 px tall with margins 16 and 8 moves it 224 px.
        animateTranslationY(
            newY = getVerticalSpace().toFloat(),
            duration = duration,
            listener = animatorListener
        )
    }

fun View.slideInUp(duration: Long) {
    isClickable = true
    // The view is placed at the off-slot offset before becoming visible, so it does not flash at
    // its final position before sliding up to 0.
    translationY = getVerticalSpace().toFloat()
    visibility = View.VISIBLE
    animateTranslationY(
        newY = 0f,
        duration = duration
    )
}

fun View.startAnimationRes(@AnimRes animationRes: Int) {
    startAnimation(AnimationUtils.loadAnimation(context, animationRes))
}

/** Gets height value in pixels of visible display part to the user, which empty space on the view
  * means. As an example, if a top margin is given to the view and it starts not from the very
  * beginning of the display, avoiding that extra height is possible with that function.
  */
fun Context.getAvailableHeight(vararg resIds: Int): Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE)
        as WindowManager
    val realDisplayHeight: Int
    val windowManagerDisplayHeight: Int
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            // From API 30 the real height comes from the context's display and the window height
            // from currentWindowMetrics; older versions read both from defaultDisplay.
            getDisplay()?.getRealMetrics(displayMetrics)
            realDisplayHeight = displayMetrics.heightPixels
            windowManagerDisplayHeight = windowManager.currentWindowMetrics.bounds.height()
        }
        else -> {
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            realDisplayHeight = displayMetrics.heightPixels
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            windowManagerDisplayHeight = displayMetrics.heightPixels
        }
    }
    val navBarResourceId = resources.getIdentifier(
        "navigation_bar_height",
        "dimen",
        "android"
    )
    // Devices with hardware home and back keys are treated as having no navigation bar, so its
    // height counts as 0.
    val navBarHeight = when {
        KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME) &&
            KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) -> 0
        else -> {
            dimen(navBarResourceId)
        }
    }
    val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = dimen(statusBarHeightId)
    // The absolute difference is taken as the unaccounted height and removed again; e.g. real
    // 2400, window 2256, status bar 72, nav 0 gives |2400 - 2256 - 72 - 0| = 72, so 2256 - 72 =
    // 2184.
    val heightWithoutNavAndStatusBars =
        windowManagerDisplayHeight - abs(realDisplayHeight - windowManagerDisplayHeight - statusBarHeight - navBarHeight)
    // Each given dimension resource is subtracted in pixels, e.g. a 56 px toolbar turns 2184 into
    // 2128; with no resIds the value is returned unchanged.
    val customHeightsToExclude =
        resIds.fold(heightWithoutNavAndStatusBars) { acc, i -> acc - dimen(i) }
    return customHeightsToExclude
}

/** Runs [block]; a thrown error goes to [handler] and [Unit] is returned instead. */
fun runCatching(handler: (Throwable) -> Unit = { it.logDebug() }, block: () -> Any): Any =
    try {
        block()
    } catch (e: Throwable) {
        handler(e)
    }

fun TextView.setTextWithTransition(newText: SpannableStringBuilder) {
    val viewGroup: ViewGroup = (parent as ViewGroup).apply {
        // Throws unless the parent has a LayoutTransition, since enabling CHANGING needs one; the
        // parent must also be a ViewGroup or the cast fails.
        if (layoutTransition == null) throw RuntimeException(
            "Parent ViewGroup of the text must have 'android:animateLayoutChanges' enabled"
        )
        // CHANGING makes the parent animate its own size change when this text appears, disappears
        // or changes length.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }
    if (newText.isEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = newText
    }
}

inline fun <T> Iterable<T>.anyMatching(predicate: (T) -> Boolean): Boolean {
    // Stops at the first element that matches; an empty iterable gives false.
    for (element in this) if (predicate(element)) return true
    return false
}

/** Returns visibility constant from a boolean-ish value, e.g. null val means GONE. */
fun booleanToVisibility(b: Boolean?): Int {
    return if (b == true) View.VISIBLE else View.GONE
}

/** Returns visibility constant from a nullable object, e.g. a non-null object means VISIBLE */
fun nullToVisibility(o: Any?): Int {
    return if (o != null) View.VISIBLE else View.GONE
}

/** Returns visibility constant from a string being empty or not, e.g. a non-empty string means
 * VISIBLE.
 */
fun stringToVisibility(str: String?): Int {
    // Null and "" give GONE, while whitespace-only text such as " " gives VISIBLE.
    return booleanToVisibility(str?.isNotEmpty())
}

fun Disposable.addToDisposables(compositeDisposable: CompositeDisposable) {
    // Once added, the disposable is disposed together with everything else in compositeDisposable
    // when that is cleared or disposed.
    compositeDisposable.add(this)
}

fun Resources.getPrimaryLocale(): Locale {
    // The first entry of the configuration's locale list is used; an empty list or a null first
    // entry falls back to Locale.getDefault().
    val localeList = ConfigurationCompat.getLocales(configuration)
    val isEmpty = localeList.isEmpty
    return (
        when {
            isEmpty -> Locale.getDefault()
            else -> localeList[0]
                ?: Locale.getDefault()
        }
        )
}

fun <T : RecyclerView.ViewHolder> RecyclerView.getNotNullViewHolders(): List<T>? {
    // Returns null when no adapter is set; positions with no bound view holder, such as rows off
    // screen, are dropped by mapNotNull.
    return adapter?.let { adapter ->
        (0..adapter.itemCount).mapNotNull { this.findViewHolderForAdapterPosition(it) }
            .map { it as T }
    }
}

fun View.getVerticalSpace(): Int {
    // The layout params must be MarginLayoutParams, otherwise the cast throws ClassCastException.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    return height + lp.topMargin + lp.bottomMargin
}

fun <T : RecyclerView.ViewHolder> RecyclerView.findViewHolderAt(
    rowNumber: Int
): T? = findViewHolderForAdapterPosition(rowNumber) as T?

fun Fragment.hideKeyboard() {
    // requireContext and requireView throw if the fragment is not attached or has no view yet.
    val inputManager = ContextCompat.getSystemService(
        requireContext(),
        InputMethodManager::class.java
    )
    inputManager?.hideSoftInputFromWindow(requireView().windowToken, 0)
}

fun Activity.hideKeyboard() {
    val inputMethodManager =
        ContextCompat.getSystemService(this, InputMethodManager::class.java)
    // The decor view's window token is used, so the keyboard is hidden for the whole window
    // whichever view has focus.
    val viewWithFocus = window.decorView
    inputMethodManager?.hideSoftInputFromWindow(viewWithFocus.windowToken, 0)
}
