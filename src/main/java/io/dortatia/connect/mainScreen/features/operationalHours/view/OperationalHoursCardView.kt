/*
 * Fills an operational-hours card from an OperationalHoursModel: the status text and its colour,
 * the status interval and, when hours and next dates are both flagged, a list of next-date rows.
 * bindModel is the only entry point. It can run again with a new model, because the rows are
 * cleared before they are rebuilt. The visibility of the hours container and of the next-dates
 * layout follows the model's two flags directly.
 */
package io.dortatia.connect.mainScreen.features.operationalHours.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import cgc.citylink.R

import app.ui.binding.OperationalHoursCardBinding

import io.dortatia.connect.mainScreen.features.operationalHours.model.OperationalHoursModel
import io.dortatia.connect.utils.booleanToVisibility

import app.hours.inject.NextOperationalHoursView

class OperationalHoursCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)  : CardView(context, attrs, defStyleAttr){
    private val binding by lazy { OperationalHoursCardBinding.inflate(LayoutInflater.from(context)) }

    fun bindModel(operationalHoursModel: OperationalHoursModel) {
        // Each view is found by id on every call, so bindModel reads whatever the card holds at
        // that moment.
        val serviceStatusTextView = findViewById<TextView>(R.id.serviceStatusTextView)
        val serviceStatusIntervalTextView = findViewById<TextView>(R.id.serviceStatusIntervalTextView)
        val nextDatesTextView = findViewById<TextView>(R.id.nextDatesTextView)
        val nextOperationalHoursContainerLayout = findViewById<LinearLayout>(R.id.nextOperationalHoursContainerLayout)
        val nextDatesLayout = findViewById<FrameLayout>(R.id.nextDatesLayout)
        serviceStatusTextView.setText(operationalHoursModel.serviceStatus)
        // serviceStatusTextColor is a colour value, not a resource id, so the model's default of 0
        // gives fully transparent text.
        serviceStatusTextView.setTextColor(operationalHoursModel.serviceStatusTextColor)
        serviceStatusIntervalTextView.text = operationalHoursModel.serviceStatusInterval
        // Both visibilities follow their flags on every call, even when the rows below are left as
        // they were.
        nextOperationalHoursContainerLayout.visibility = booleanToVisibility(operationalHoursModel.hasOperationalHours)
        nextDatesLayout.visibility = booleanToVisibility(operationalHoursModel.hasNextDates)
        // Next-dates text is only refreshed when hours exist; otherwise the container is hidden
        // and the previous text stays. Rows are rebuilt only when both flags hold.
        if (operationalHoursModel.hasOperationalHours) {
            nextDatesTextView.text = operationalHoursModel.nextDatesText
            if (operationalHoursModel.hasNextDates) {
                // Clearing first stops rows from piling up when bindModel runs again; an empty
                // list leaves the layout empty.
                nextDatesLayout.removeAllViews()
                // With a list of three models, rows are added for positions 0, 1 and 2, in list
                // order.
                for (i in 0 until operationalHoursModel.nextOperationalHoursModelList.size) {
                    val nextOperationalHoursModel = operationalHoursModel.nextOperationalHoursModelList[i]
                    // Each row also gets its position in the list.
                    nextDatesLayout.addView(NextOperationalHoursView(context, nextOperationalHoursModel, i))
                }
            }
        }
    }
}
