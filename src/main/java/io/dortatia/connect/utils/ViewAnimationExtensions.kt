package io.dortatia.connect.utils

import android.view.View
import android.view.ViewPropertyAnimator

import androidx.fragment.app.Fragment

import io.reactivex.Observable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Bounces the view back to its full size, see [animateBouncing]. A duration, alpha or start action
 * chained on the result applies to the first step only.
 */
fun View.animatorFor(): ViewPropertyAnimator? = animateBouncing()

/** Same as [animatorFor]. */
fun View.createAnimator(): ViewPropertyAnimator? = animatorFor()

/**
 * Shrinks the view to half size, see [animateShrink], then calls [completion]. Only the scale
 * changes; alpha is left as it is.
 */
fun View.fadeOut(completion: () -> Unit = {}): ViewPropertyAnimator? = animateShrink(completion = completion)

/** Same as [fadeOut]; [action] runs once the view has shrunk, e.g. to start the next animation. */
fun View.animateWithAction(action: () -> Unit): ViewPropertyAnimator? = fadeOut(action)

/** Hides the soft keyboard from the window of [fragment], see [Fragment.hideKeyboard]. */
fun hideSoftKeyboard(fragment: Fragment) = fragment.hideKeyboard()

/** Subscribes on the io scheduler and observes on the main thread, as [applyIoMainSchedulers] does. */
fun <T> Observable<T>.scheduleIO(): Observable<T> = applyIoMainSchedulers()

/** Adds this disposable to [compositeDisposable], so that clearing it disposes this one too. */
fun Disposable.disposedBy(compositeDisposable: CompositeDisposable) = addToDisposables(compositeDisposable)
