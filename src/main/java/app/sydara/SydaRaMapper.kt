/*
 * Builds the time bubble's title, description and click accessibility action from a selected
 * calendar time, based on the saved trip direction. For arrivals the title is the arrive label
 * followed by the capitalized relative date. For other directions, a time inside the current
 * window shows the schedule text, and any other time shows the bolded date. In both date cases the
 * description embeds the title in the selected-time string.
 */
package app.sydara

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.accessibility.AccessibilityNodeInfo

import cgc.citylink.R

import app.timepicker2.CalendarMapper
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleType
import io.dortatia.connect.utils.bold
import io.dortatia.connect.utils.formatRelativeDate
import io.dortatia.connect.utils.styleSpans

import java.util.Calendar

import kotlin.text.capitalize

import timepicker.TimeChecks
import timepicker.TimePickerState
import timepicker.TripDirection

class SydaRaMapper(
    private val resources: Resources,
    private val dateHelper: TimeChecks,
    private val timeInteractor: TimePickerState
) : CalendarMapper<BubbleModel> {

    override fun mapDataModelToViewModel(dataModel: Calendar): BubbleModel {
        val (title, description) = when (timeInteractor.getSavedDirection()) {
            TripDirection.ARRIVAL -> {
                val prefix = resources.getString(R.string.arrive) + ": "
                val dateText = dataModel.formatRelativeDate(resources).capitalize()
                // Only the date substring gets bold styling, so the prefix stays plain.
                val bubbleText = (prefix + dateText).styleSpans(attributes = Typeface.BOLD, substring = dateText)
                bubbleText to resources.getString(R.string.selected_time, bubbleText)
            }
            else -> {
                if (dateHelper.isInCurrentWindow(dataModel)) {
                    resources.getString(R.string.schedule_trip).let {
                        // Here the title and description are the same text, with no date shown.
                        SpannableStringBuilder(it) to it
                    }
                } else {
                    dataModel.formatRelativeDate(resources).capitalize().let {
                        it.bold() to resources.getString(R.string.selected_time, it)
                    }
                }
            }
        }

        // Click action labelled with the adjust-time text for accessibility services.
        val accessibilityAction = AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, resources.getString(R.string.adjust_time))

        return BubbleModel(title, description, accessibilityAction, R.drawable.icon_time_picker, BubbleType.TIME_BUBBLE)
    }

}
