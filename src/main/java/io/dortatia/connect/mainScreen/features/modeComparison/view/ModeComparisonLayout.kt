/*
 * Shows a horizontal strip of transport-mode choices that a ModeComparisonListener presenter
 * drives. Construction calls attachToView, binds the recycler view to a horizontal adapter, and
 * only then initializes the presenter. From then on the presenter pushes models with showModes,
 * shows or hides the list, and shifts the whole strip vertically. A tap on an item goes back to
 * onModeSelected.
 */
package io.dortatia.connect.mainScreen.features.modeComparison.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.modeComparison.model.ModeComparisonModel
import javax.inject.Inject
import modecomparison.ModeComparisonAdapter
import app.modecomparison.di.DaggerModeComparisonComponent
import app.modecomparison.di.ModeComparisonModule
import app.modecomparison.ModeComparisonListener
import app.ui.binding.ModeComparisonBarBinding

/**
 * Must be built through the two-argument constructor used by XML inflation, since all setup runs
 * in init.
 */
class ModeComparisonLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ModeComparisonView {

    /**
     * A lateinit filled by injectDependencies; setUp reads it in its last step, and the click
     * handler reads it on each tap.
     */
    @Inject
    lateinit var modeComparisonPresenter: ModeComparisonListener
    /**
     * Declared above init so it already exists when setUp runs; property initializers and init
     * blocks execute in declaration order.
     */
    private val modeComparisonAdapter = ModeComparisonAdapter()

    /**
     * Inflated into this layout on first access, which setUpRecyclerView triggers.
     */
    private val binding: ModeComparisonBarBinding by lazy(ModeComparisonBindingInitializer(this))

    init {
        setUp(context)
    }

    private fun setUpRecyclerView() {
        // HORIZONTAL and not reversed, so the models appear in list order starting from the start
        // edge.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = modeComparisonAdapter

        // The presenter is read when a click happens, not when the handler is set.
        modeComparisonAdapter.onItemClick = { modeComparisonModel ->
            modeComparisonPresenter.onModeSelected(modeComparisonModel)
        }
    }

    /**
     * The presenter is initialized last, so any showModes or showList it triggers finds the
     * recycler view already bound to the adapter.
     */
    private fun setUp(context: Context) {
        attachToView(context)
        setUpRecyclerView()
        modeComparisonPresenter.initialize()
    }

    override fun View.getLayoutId(): Int = R.layout.feature_mode_comparison
    /**
     * Builds a component on each call from createScope() and a module holding this layout, then
     * injects this layout.
     */
    override fun View.injectDependencies() {
        DaggerModeComparisonComponent.builder()
            .mainScreenComponent(createScope())
            .modeComparisonModule(ModeComparisonModule(this@ModeComparisonLayout))
            .build()
            .inject(this@ModeComparisonLayout)
    }

    /**
     * The list goes to the adapter unchanged; selection is carried by each model's isSelected.
     */
    override fun showModes(modeComparisonModels: List<ModeComparisonModel>) {
        modeComparisonAdapter.setModels(modeComparisonModels)
    }

    override fun hideList() {
        binding.recyclerView.visibility = View.GONE
    }

    override fun showList() {
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Moves the whole layout, not only the list; translation does not change layout bounds, so
     * sibling views keep their positions.
     */
    override fun setVerticalTranslation(translation: Float) {
        setTranslationY(translation)
    }
}
