/*
 * Wires the options screen for Dagger. The accessibility mapper serves as the generic option-model
 * mapper, OptionsPresenter2 fills requests for OptionsPresenter, and the view passed to the
 * module's constructor is handed out unchanged.
 */
package ui.options.di

import app.options.factory.OptionsPresenter
import app.options.factory.OptionsPresenter2
import dagger.Module
import dagger.Provides
import io.dortatia.connect.data.routes.BaseOptionMapper
import io.dortatia.connect.mainScreen.features.options.model.OptionModel
import io.dortatia.connect.mainScreen.features.options.view.OptionsView
import options.AccessibilityOptionMapper

@Module
class OptionsModule(private val optionsView: OptionsView) {

    @Provides
    fun provideOptionMapper(optionModelMapper: AccessibilityOptionMapper): BaseOptionMapper<MutableList<OptionModel>> = optionModelMapper

    @Provides
    fun providePresenter(optionsPresenter: OptionsPresenter2): OptionsPresenter = optionsPresenter

    @Provides
    fun provideOptionsView(): OptionsView = optionsView
}
