/*
 * A horizontal strip of bubbles that the bubbles presenter fills and that slides vertically into
 * and out of view. On construction, the init block wires the bubble adapter into the inflated
 * recycler and then starts the injected presenter. From then on, the presenter pushes models
 * through updateBubbles, and bubble taps flow back from the adapter's click stream to the
 * presenter. The click subscription is held in disposables until onDestroy.
 */
package io.dortatia.connect.mainScreen.features.bubbles.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bubbles2.BubbleAdapter
import app.bubbles.inject.BubblesModule
import app.bubbles.inject.DaggerBubblesComponent
import app.bubbles.BubblesContract
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel
import io.dortatia.connect.utils.animateTranslationY
import org.jetbrains.anko.dimen
import app.ui.binding.BubblesBinding
import javax.inject.Inject

class BubblesLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), BubblesView {

    @Inject
    lateinit var bubblesPresenter: BubblesContract

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Fallback distance for slideOut before layout; for example, dimens of 120 and 80 px give
     * 200f.
     */
    private val layoutHeight = context.dimen(R.dimen.bubbles_layout_height).toFloat() + context.dimen(R.dimen.planner_height)

    private val animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

    private val bubblesAdapter = BubbleAdapter()

    private val binding: BubblesBinding by lazy {
        BubblesBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * This block sits below the property initializers, so the adapter and disposables already
     * exist when setUp runs; moving it above them would leave them unset.
     */
    init {
        setUp(context)
    }

    override fun updateBubbles(bubbleModelList: List<BubbleModel>) {
        bubblesAdapter.setBubbleModels(bubbleModelList)
    }

    fun slideIn() {
        // Returns to the laid-out position, briefly passing it because of the overshoot.
        animateTranslationY(0f, animationDuration, interpolator = OvershootInterpolator(1f))
    }

    // Moves the layout up by its bottom edge, or by the expected height while it is not laid out yet
    fun slideOut() {
        animateTranslationY(-(if (bottom == 0) layoutHeight else bottom.toFloat()), animationDuration)
    }

    override fun View.injectDependencies() {
        DaggerBubblesComponent.builder()
            .setDependencies(getMainScreenComponent())
            .setModule(BubblesModule(this@BubblesLayout))
            .build()
            .inject(this@BubblesLayout)
    }

    override fun View.getLayoutId(): Int = R.layout.feature_bubbles

    /**
     * After this, bubble taps are no longer forwarded to the presenter.
     */
    override fun onDestroy() {
        disposables.dispose()
    }

    private fun setUp(context: Context) {
        initialize(context)
        setUpRecycler()

        // The presenter is a lateinit property, so it must already be injected here or access
        // throws.
        bubblesPresenter.start()
    }

    private fun setUpRecycler() {
        binding.bubblesList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.bubblesList.adapter = bubblesAdapter
        binding.bubblesList.overScrollMode = OVER_SCROLL_NEVER

        // Each tapped bubble's type reaches the presenter; the subscription stays in disposables
        // until onDestroy.
        disposables.add(
            bubblesAdapter.bubbleClicks
                .subscribe { type ->
                    bubblesPresenter.onBubbleClicked(type)
                }
        )
    }

    companion object
}
