package app.text.layout

import android.graphics.Typeface
import androidx.compose.runtime.State

/**
 * Usable Android Typeface containing actual fonts when ready.
 */
internal class ResolvedTypeface(resolveResult: State<out Any>) {
    /**
     * Unchecked cast: this class only reads value, so widening the variance is harmless here.
     */
    private val resolveResult = resolveResult as State<Any>
    /**
     * Snapshot taken once. typeface casts it and throws if it is not a Typeface. isStale compares
     * by reference, so an equal but new result still counts as stale.
     */
    private val initialValue: Any = resolveResult.value

    /**
     * Typeface resolved when this object was created.
     */
    val typeface: Typeface
        get() = initialValue as Typeface

    /**
     * Return true if the resolve result has changed since this object was created.
     */
    val isStale: Boolean
        get() = resolveResult.value !== initialValue
}
