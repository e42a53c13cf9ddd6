/*
 * Shows a list of selectable options with save and close buttons, and forwards each tap and
 * checkbox change to an injected presenter. The init block first injects the presenter and adapter
 * through a Dagger component. It then styles the panel, wires the list and buttons, and finally
 * calls the presenter's onAttach. Option models reach the adapter through showOptions. Injection
 * must come first because both fields are lateinit and are read by the later steps.
 */
package io.dortatia.connect.mainScreen.features.options.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cgc.citylink.R
import app.ui.binding.FeatureOptionsBinding
import io.dortatia.connect.mainScreen.features.options.model.OptionModel
import io.dortatia.connect.utils.setAccessibilityActionRes
import javax.inject.Inject
import app.options.inject.OptionsAdapter
import optionsinjection.DaggerOptionsComponent
import ui.options.di.OptionsModule
import app.options.factory.OptionsPresenter

class OptionsLayout(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs), OptionsView {

    @Inject
    lateinit var optionsPresenter: OptionsPresenter

    @Inject
    lateinit var optionsAdapter: OptionsAdapter

    /**
     * Inflated on first access and attached to this layout, so the child views appear when
     * setUpButtons first reads binding.
     */
    private val binding: FeatureOptionsBinding by lazy {
        FeatureOptionsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        setUp(context)
    }

    private fun setUp(context: Context) {
        inject()
        configureAppearance()
        setUpButtons()
        optionsPresenter.onAttach()
    }

    private fun configureAppearance() {
        setBackgroundResource(R.color.background_primary)
        // Clickable and focusable so that touches on empty parts of the panel are consumed here
        // instead of reaching views behind it.
        isClickable = true
        isFocusable = true
        // Only the container is hidden from accessibility services; its buttons and list stay
        // reachable.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    private fun setUpButtons() {
        setUpOptionsList()
        binding.saveButton.setOnClickListener { optionsPresenter.onSearchClick() }
        binding.saveButton.setAccessibilityActionRes(R.string.search_with_options_action)
        binding.closeButton.setOnClickListener { optionsPresenter.onCloseClick() }
        binding.closeButton.setAccessibilityActionRes(R.string.go_back_action)
    }

    private fun setUpOptionsList() {
        binding.optionsList.layoutManager = LinearLayoutManager(context)
        binding.optionsList.adapter = optionsAdapter
        // The adapter reports a row index and its new checked state, which are passed to the
        // presenter unchanged.
        optionsAdapter.setOnCheckedChangeListener { position, checked ->
            optionsPresenter.onOptionChecked(position, checked)
        }
    }

    override fun showOptions(optionModels: List<OptionModel>) {
        optionsAdapter.setOptions(optionModels)
    }

    // Builds the options component on top of the main screen component and injects this layout.
    override fun View.inject() {
        DaggerOptionsComponent.builder()
            .mainScreenComponent(getMainScreenComponent())
            .optionsModule(OptionsModule(this@OptionsLayout))
            .build()
            .bind(this@OptionsLayout)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also fires when an ancestor's visibility changes, so showing a parent again re-runs
        // onAttach as well.
        if (visibility == View.VISIBLE) optionsPresenter.onAttach()
    }

    override fun onInitialize() {
        super<OptionsView>.onInitialize()
    }

    override fun View.getLayoutId(): Int {
        return R.layout.feature_options
    }

    override fun onDestroy() {
        super<OptionsView>.onDestroy()
    }

    override fun show() {
        super<OptionsView>.show()
    }
}
