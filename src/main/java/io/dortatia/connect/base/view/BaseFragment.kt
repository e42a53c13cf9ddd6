/*
 * Fragment base that sets the action bar title from titleResId once the view exists. It gathers Rx
 * subscriptions, registered through either extension, into one composite that is disposed when the
 * fragment is destroyed rather than when its view is.
 */
package io.dortatia.connect.base.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cgc.citylink.R
import io.dortatia.connect.utils.addToDisposables
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment() {
    private val disposables = CompositeDisposable()

    protected open val titleResId: Int = R.string.app_name

    protected fun Disposable.addDisposable() {
        addToDisposables(disposables)
    }

    protected fun Disposable.addToDisposables() = addDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
    }

    /**
     * The host must be an AppCompatActivity, since the cast is unconditional; when it has no
     * support action bar, the title is left unchanged.
     */
    protected fun setupActionBar() {
        val activity = activity as AppCompatActivity
        val actionBar = activity.supportActionBar
        actionBar?.setTitle(getString(titleResId))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
