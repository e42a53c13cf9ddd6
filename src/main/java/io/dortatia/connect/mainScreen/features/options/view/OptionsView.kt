package io.dortatia.connect.mainScreen.features.options.view

import io.dortatia.connect.mainScreen.features.options.model.OptionModel
import android.view.View
import mainscreen.injection.MvpView

interface OptionsView : MvpView {

    /**
     * Receives the full option list, which the layout passes to its adapter.
     */
    fun showOptions(optionModels: List<OptionModel>)

    /** Builds the feature's component on getMainScreenComponent() and injects this view. */
    fun View.inject()

    override fun View.injectDependencies() = inject()
}
