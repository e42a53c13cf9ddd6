/*
 * Fragment base that inflates a view binding through the subclass's bindingInflater and stores it
 * as the root view's tag, so binding is read back from the current view rather than kept in a
 * field. As a result, binding only works while the fragment has a view, between onCreateView and
 * the view's destruction.
 */
package io.dortatia.connect.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

    protected val binding: VB
        get() = requireView().getTagBinding()

    private fun View.getTagBinding(): VB {
        return this.tag as VB
    }

    // The binding is kept as the root view's tag so it can be read back later.
    private fun ViewBinding.setTagBinding(): ViewBinding {
        root.tag = this
        return this
    }

    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return bindingInflater.invoke(inflater, container, false).setTagBinding().root
    }
}
