/*
 * Defines the calls a presenter makes on the route detail view: showing and hiding it, resetting
 * scroll and snapping, toggling checkout, forwarding back-button touches and launching intents.
 */
package io.dortatia.connect.mainScreen.features.routeitem.view

import android.content.Intent
import android.view.MotionEvent

import android.view.View
import mainscreen.injection.MvpView

interface RouteItemView : MvpView {
    fun enableRouteScrolling()
    fun makeVisible()
    fun makeGone()
    fun resetScroll()
    val anchoredSnap: Int
    fun hideCheckout()
    fun showCheckout()
    fun dispatchBookTouch(event: MotionEvent)
    fun isTouchDownInside(event: MotionEvent): Boolean
    fun openActivity(intent: Intent)
    fun resetSnapping()

    /** Builds the feature's component on getMainScreenComponent() and injects this view. */
    fun View.inject()

    /**
     * Meets the MvpView injection hook by handing off to this feature's inject.
     */
    override fun View.injectDependencies() = inject()
}
