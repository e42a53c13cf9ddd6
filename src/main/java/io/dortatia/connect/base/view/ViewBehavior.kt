/*
 * Mixin for custom views in which the implementing class must itself be a View, and a ViewGroup
 * for inflation, since show, hide and inflateLayout cast this to those types. A view calls
 * inflateLayout to add its optional layout resource as children, after which onContentInflated
 * runs its setup. findActivity locates the hosting activity, which hideKeyboard uses to reach the
 * input method service.
 */
package io.dortatia.connect.base.view

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Single
import java.util.concurrent.TimeUnit

interface ViewBehavior {

    fun View.findActivity(): AppCompatActivity? {

        var context: Context? = this.context

        // Walks the wrapper chain through baseContext and returns the first AppCompatActivity, or
        // null once it reaches a context that is not a wrapper.
        while (context is ContextWrapper) {

            if (context is AppCompatActivity) {
                return context
            }

            context = context.baseContext
        }

        return null
    }

    fun View.onContentInflated()

    fun View.getLayoutResId(): Int? = null

    // Implementations of this interface are expected to be views themselves.
    private val asViewGroup: ViewGroup
        get() = this as ViewGroup

    private val asView: View
        get() = this as View

    fun View.inflateLayout(
        context: Context
    ) {
        getLayoutResId()?.let { resource ->
            LayoutInflater.from(context).inflate(resource, asViewGroup, true)
        }

        // Runs even when getLayoutResId returns null, so views without a layout still get this
        // callback.
        onContentInflated()
    }

    fun show() {
        asView.visibility = View.VISIBLE
    }

    fun hide() {
        asView.visibility = View.GONE
    }

    fun onDestroy() {}

    fun View.hideKeyboard(block: () -> Unit) {
        val activity = findActivity()
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)

        // Run the block on the main thread once the keyboard has had time to close.
        Single.just(Unit)
            .delay(100L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { block() }
    }
}
