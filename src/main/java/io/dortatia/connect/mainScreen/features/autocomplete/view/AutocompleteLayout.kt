/*
 * Shows autocomplete suggestions in a RecyclerView that acts as a bottom sheet inside this
 * coordinator layout, and forwards user actions to the injected presenter. Construction runs in a
 * fixed order. Injection comes first, because the list setup needs the adapter and the sheet setup
 * needs the presenter. Then the list and the sheet are set up, and the presenter is started last.
 * Through the view interface, the presenter switches the adapter's two click callbacks between
 * suggestion handling and map picking.
 */
package io.dortatia.connect.mainScreen.features.autocomplete.view

import autocomplete.AutocompleteAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AutocompleteBinding
import cgc.citylink.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.autocomplete.AutocompleteComponent
import ui.autocomplete.AutocompleteModule
import io.dortatia.connect.mainScreen.features.autocomplete.model.AutocompleteModel
import javax.inject.Inject
import app.autocomplete2.AutocompletePresenter

class AutocompleteLayout@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs),
        AutocompleteView {

    @Inject lateinit var autocompletePresenter: AutocompletePresenter
    @Inject lateinit var autocompleteAdapter: AutocompleteAdapter
    @Inject lateinit var inputMethodManager: InputMethodManager

    // Inflated into this layout the first time it is read, which happens in setUpRecyclerView
    // during construction.
    private val binding: AutocompleteBinding by lazy {
        AutocompleteBinding.inflate(LayoutInflater.from(context), this)
    }

    // Assigned only in setUpBottomSheet, so the sheet-state methods throw if they are called
    // before construction finishes.
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<RecyclerView>
    // Declared above the init block so it already exists when setUpRecyclerView registers it,
    // since Kotlin runs initializers in declaration order.
    private val scrollListener = AutocompleteScrollListener(this)

    init {
        init()
    }

    private fun init() {
        injectDependencies()
        setUpRecyclerView(context)
        setUpBottomSheet()
        autocompletePresenter.start()
    }

    private fun setUpRecyclerView(context: Context) {
        binding.autocompleteRecyclerView.run {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(context)
            adapter = autocompleteAdapter
            addOnScrollListener(scrollListener)
        }
        setUpAdapterListeners()
    }

    private fun setUpBottomSheet() {
        // Throws unless the RecyclerView is a CoordinatorLayout child whose layout parameters
        // carry a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.autocompleteRecyclerView)
        // Runs before the callback is attached, so the presenter is not told about this first
        // state.
        expandSheet()
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Passes the raw BottomSheetBehavior STATE_ constant through unchanged.
                autocompletePresenter.onLocationDialogAction(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun View.getLayoutResource() = R.layout.feature_autocomplete

    override fun expandSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun View.injectDependencies() {
        AutocompleteComponent.builder()
                .mainScreenComponent(getMainScreenComponent())
                .module(AutocompleteModule(this@AutocompleteLayout))
                .build()
                .inject(this@AutocompleteLayout)
    }

    override fun setItems(autocompleteModelList: List<AutocompleteModel>) {
        autocompleteAdapter.updateItems(autocompleteModelList)
    }

    // Points both callbacks at the map picker and replaces the suggestion handlers, which only
    // setUpAdapterListeners restores.
    override fun setUpAdapterExpandListeners() {
        autocompleteAdapter.rootClickCallback = { autocompletePresenter.openMapPicker() }
        autocompleteAdapter.actionClickCallback = { autocompletePresenter.openMapPicker() }
    }

    override fun setUpAdapterListeners() {
        autocompleteAdapter.rootClickCallback = { autocompletePresenter.onSuggestionSelected(it) }
        autocompleteAdapter.actionClickCallback = { autocompletePresenter.fillSearchText(it) }
    }

    // Runs the inherited hide and then also closes the soft keyboard.
    override fun hide() {
        super.hide()
        hideKeyboard()
    }

    override fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun hideSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun halfExpandSheet() {
        // Deferred to a later main-thread message. Despite the method name, it sets the collapsed
        // state.
        post {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
