package io.dortatia.connect.mainScreen.features.evdeRel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.evdeRel.model.EvdeRelModel
import javax.inject.Inject
import evderel.EvdeRelAdapter
import app.evderel.di.DaggerEvdeRelComponent
import app.evderel.di.EvdeRelModule
import app.evderel.EvdeRelListener
import app.ui.binding.EvdeRelBarBinding

class EvdeRelLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), EvdeRelView {

    @Inject
    lateinit var evdeRelPresenter: EvdeRelListener
    /**
     * Declared above init so it already exists when setUp runs; property initializers and init
     * blocks execute in declaration order.
     */
    private val evdeRelAdapter = EvdeRelAdapter()

    /**
     * Inflated into this layout on first access, which setUpRecyclerView triggers.
     */
    private val binding: EvdeRelBarBinding by lazy(EvdeRelBindingInitializer(this))

    init {
        setUp(context)
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = evdeRelAdapter

        // The presenter is read when a click happens, not when the handler is set.
        evdeRelAdapter.onItemClick = { evdeRelModel ->
            evdeRelPresenter.onModeSelected(evdeRelModel)
        }
    }

    /**
     * The presenter is initialized last, so any showModes or showList it triggers finds the
     * recycler view already bound to the adapter.
     */
    private fun setUp(context: Context) {
        attachToView(context)
        setUpRecyclerView()
        evdeRelPresenter.initialize()
    }

    override fun View.getLayoutId(): Int = R.layout.feature_mode_comparison
    override fun View.injectDependencies() {
        DaggerEvdeRelComponent.builder()
            .mainScreenComponent(createScope())
            .evdeRelModule(EvdeRelModule(this@EvdeRelLayout))
            .build()
            .inject(this@EvdeRelLayout)
    }

    override fun showModes(evdeRelModels: List<EvdeRelModel>) {
        evdeRelAdapter.setModels(evdeRelModels)
    }

    override fun hideList() {
        binding.recyclerView.visibility = View.GONE
    }

    override fun showList() {
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun setVerticalTranslation(translation: Float) {
        setTranslationY(translation)
    }
}
