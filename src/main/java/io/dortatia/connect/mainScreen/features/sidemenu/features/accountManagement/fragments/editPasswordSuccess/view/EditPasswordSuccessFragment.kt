/*
 * Shows the edit-password success screen, which is wired to its presenter through dependency
 * injection. The component is built in onAttach from the parent component and a module that wraps
 * this fragment. The presenter is then started once the view exists and stopped when the view is
 * destroyed, so each view lifecycle gets one matching start and stop.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cgc.citylink.R
import app.ui.binding.EditPasswordSuccessBinding as FragmentEditPasswordSuccessBinding
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import app.editpassword.di.EditPasswordSuccessComponent
import app.editpassword.di.EditPasswordSuccessModule
import app.di.editpassword.EditPasswordSuccessContract
import io.dortatia.connect.base.view.BaseBindingFragment
import javax.inject.Inject

class EditPasswordSuccessFragment : BaseBindingFragment<FragmentEditPasswordSuccessBinding>(), EditPasswordSuccessView {

    @Inject
    lateinit var editPasswordSuccessPresenter: EditPasswordSuccessContract

    override val titleResId: Int
        get() = R.string.edit_password_toolbar_title

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditPasswordSuccessBinding
        get() = FragmentEditPasswordSuccessBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before onViewCreated, because onStart uses the lateinit presenter and
        // would throw if it were unset.
        injectDependencies()
    }

    private fun injectDependencies() {
        EditPasswordSuccessComponent.builder()
            .setParent(createComponent())
            .setModule(EditPasswordSuccessModule(this))
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editPasswordSuccessPresenter.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is called after super.onDestroyView and mirrors the onStart in onViewCreated; a
        // recreated view starts the presenter again.
        editPasswordSuccessPresenter.onStop()
    }
}
