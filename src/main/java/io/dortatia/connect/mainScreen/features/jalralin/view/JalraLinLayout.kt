/*
 * A segment list with an add button, driven by the injected journey presenter. On construction,
 * the view injects itself, binds the segment adapter and add click, then starts the presenter. The
 * presenter later delivers segments through updateSegments.
 */
package io.dortatia.connect.mainScreen.features.jalralin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cgc.citylink.R
import app.jalralin.JalraLinInjector
import app.jalralin.JalraLinModule
import app.torsalin.JalraLinPresenter
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModel
import app.routes.SegmentVerticalAdapter
import app.ui.binding.JalraLinBinding
import javax.inject.Inject

class JalraLinLayout constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs), JalraLinView {

    @Inject
    lateinit var jalraLinPresenter: JalraLinPresenter

    private val binding: JalraLinBinding by lazy {
        JalraLinBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Declared above init, so the adapter exists when setUpViews binds it.
     */
    private val segmentAdapter = SegmentVerticalAdapter()

    init {
        initialize()
    }

    private fun initialize() {
        // Must run before setUpViews, which reads the lateinit presenter.
        injectDependencies()
        setUpViews()
    }

    private fun setUpViews() {
        // First binding access here inflates the layout and attaches it to this view.
        binding.jalraLinRecyclerView.adapter = segmentAdapter
        binding.jalraLinPositiveButton.setOnClickListener {
            jalraLinPresenter.onAddClicked()
        }
        jalraLinPresenter.start()
    }

    override fun View.injectDependencies() {
        JalraLinInjector.builder()
            .mainScreenComponent(getMainScreenComponent())
            .jalraLinModule(JalraLinModule(this@JalraLinLayout))
            .build()
            .attach(this@JalraLinLayout)
    }

    override fun updateSegments(segmentModels: List<SegmentVerticalModel>) {
        segmentAdapter.setSegments(segmentModels)
    }

    override fun View.getLayoutId(): Int = R.layout.feature_continued_journey
}
