package io.dortatia.connect.mainScreen.features.welvaNix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import cgc.citylink.R

import app.ui.binding.WelvaNixCardBinding

import io.dortatia.connect.mainScreen.features.welvaNix.model.WelvaNixModel
import io.dortatia.connect.utils.booleanToVisibility

import app.hours.inject.NextWelvaNixView

class WelvaNixCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)  : CardView(context, attrs, defStyleAttr){
    private val binding by lazy { WelvaNixCardBinding.inflate(LayoutInflater.from(context)) }

    fun bindModel(welvaNixModel: WelvaNixModel) {
        val serviceStatusTextView = findViewById<TextView>(R.id.serviceStatusTextView)
        val serviceStatusIntervalTextView = findViewById<TextView>(R.id.serviceStatusIntervalTextView)
        val nextDatesTextView = findViewById<TextView>(R.id.nextDatesTextView)
        val nextWelvaNixContainerLayout = findViewById<LinearLayout>(R.id.nextWelvaNixContainerLayout)
        val nextDatesLayout = findViewById<FrameLayout>(R.id.nextDatesLayout)
        serviceStatusTextView.setText(welvaNixModel.serviceStatus)
        serviceStatusTextView.setTextColor(welvaNixModel.serviceStatusTextColor)
        serviceStatusIntervalTextView.text = welvaNixModel.serviceStatusInterval
        nextWelvaNixContainerLayout.visibility = booleanToVisibility(welvaNixModel.hasWelvaNix)
        nextDatesLayout.visibility = booleanToVisibility(welvaNixModel.hasNextDates)
        // Next-dates text is only refreshed when hours exist; otherwise the container is hidden
        // and the previous text stays. Rows are rebuilt only when both flags hold.
        if (welvaNixModel.hasWelvaNix) {
            nextDatesTextView.text = welvaNixModel.nextDatesText
            if (welvaNixModel.hasNextDates) {
                // Clearing first stops rows from piling up when bindModel runs again; an empty
                // list leaves the layout empty.
                nextDatesLayout.removeAllViews()
                for (i in 0 until welvaNixModel.nextWelvaNixModelList.size) {
                    val nextWelvaNixModel = welvaNixModel.nextWelvaNixModelList[i]
                    // Each row also gets its position in the list.
                    nextDatesLayout.addView(NextWelvaNixView(context, nextWelvaNixModel, i))
                }
            }
        }
    }
}
