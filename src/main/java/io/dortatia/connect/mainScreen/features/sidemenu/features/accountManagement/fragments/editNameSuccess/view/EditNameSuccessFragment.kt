/*
 * Shows the edit-name success screen. It inflates its binding, supplies the toolbar title, and
 * builds its dependency graph in onAttach from the parent component plus a module that holds this
 * fragment. When its view is destroyed it calls onAction on the injected presenter, so leaving the
 * screen is what triggers that action.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editNameSuccess.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import cgc.citylink.R
import app.ui.binding.NameChangedBinding as FragmentEditNameSuccessBinding
import app.editname.di.EditNameSuccessComponent
import app.editname.di.EditNameSuccessModule
import dialogs.ActionListener as EditNameSuccessContract
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import io.dortatia.connect.base.view.BaseBindingFragment
import javax.inject.Inject

class EditNameSuccessFragment : BaseBindingFragment<FragmentEditNameSuccessBinding>(), EditNameSuccessView {

    @Inject
    lateinit var editNameSuccessPresenter: EditNameSuccessContract

    override val titleResId: Int
        get() = R.string.edit_name_toolbar

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditNameSuccessBinding
        get() = FragmentEditNameSuccessBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so that the lateinit presenter is set before onDestroyView
        // reads it; reading it while it is unset throws.
        injectDependencies()
    }

    private fun injectDependencies() {
        EditNameSuccessComponent.builder()
            .appComponent(createComponent())
            .module(EditNameSuccessModule((this)))
            .build()
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        editNameSuccessPresenter.onAction()
    }
}
