/*
 * A vertical LinearLayout that inflates its own layout and fills a date text and a times text from
 * the model given at construction, aligned by the gravity code.
 */
package app.hours.inject

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.NextOperationalHoursBinding
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.operationalHours.model.NextOperationalHoursModel

/**
 * Shows the next operational date and times, aligned by a numeric gravity code.
 */
class NextOperationalHoursView(
    context: Context, nextOperationalHoursModel: NextOperationalHoursModel, gravity: Int
) : LinearLayout(context) {

    /**
     * Lazy, so bind() runs only after inflate() has added the children it looks up; its first use
     * is in setNextOperationalHoursViewModel.
     */
    private val binding: NextOperationalHoursBinding by lazy {
        NextOperationalHoursBinding.bind(this)
    }

    /**
     * initView must run first, because the binding and its texts exist only after inflation.
     */
    init {
        initView(context, gravity)
        setNextOperationalHoursViewModel(nextOperationalHoursModel)
    }

    private fun initView(context: Context, gravity: Int) {
        // attachToRoot true adds the inflated children straight into this layout, which bind(this)
        // then searches.
        LayoutInflater.from(context).inflate(R.layout.layout_next_operational_hours, this, true)
        orientation = VERTICAL;
        setLayoutGravity(gravity)
    }

    /**
     * 0 maps to start, 1 to centre, 2 to end; any other value leaves the layout's default gravity.
     */
    private fun setLayoutGravity(gravity: Int) {
        when (gravity) {
            0 -> setGravity(Gravity.START)
            1 -> setGravity(Gravity.CENTER_HORIZONTAL)
            2 -> setGravity(Gravity.END)
        }
    }

    /**
     * The model is applied once at construction; showing other hours needs a new view.
     */
    private fun setNextOperationalHoursViewModel(nextOperationalHoursModel: NextOperationalHoursModel) {
        binding.dateText.text = nextOperationalHoursModel.nextDate
        binding.timesText.text = nextOperationalHoursModel.nextTimes
    }
}
