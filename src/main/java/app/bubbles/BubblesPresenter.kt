/*
 * Keeps an ordered list of main-screen bubbles and pushes the whole list to the bubbles view after
 * every change. On subscribe it adds the options and calendar bubbles, then listens to router
 * events. Saving options or a time-picker search triggers a delayed refresh of both bubbles, while
 * saving tickets, automatic search data or a finished booking puts a plain time picker bubble in
 * the time slot. Every insertion goes through putBubble, which replaces an existing entry of the
 * same type in place, and time bubbles first pass a gate on backend and app configuration. Clicks
 * are routed back to the router to open the matching screen.
 */
package app.bubbles

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.view.accessibility.AccessibilityNodeInfo
import io.reactivex.functions.Consumer
import app.booking2.JourneyInteractor
import config.AppConfiguration
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogPresenter
import app.di.settings.BaseMainScreenPresenter
import app.timepicker2.CalendarMapper
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleType
import io.dortatia.connect.mainScreen.features.bubbles.view.BubblesView
import mainscreen.MainScreenView
import timepicker.TimePickerState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class BubblesPresenter(
    private val bubblesView: BubblesView,
    private val mainScreenInteractor: JourneyInteractor,
    private val mainScreenRouter: MainScreenView,
    private val timeInteractor: TimePickerState,
    private val bubbleCalendarMapper: CalendarMapper<BubbleModel>,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val appConfiguration: AppConfiguration,
    private val resources: Resources,
    dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(bubblesView, mainScreenRouter, dialogHelper), BubblesContract {

    /**
     * Shared, ordered state that is changed only through putBubble, so each type keeps the
     * position it had when it was first added.
     */
    private val bubbles = mutableListOf<BubbleModel>()

    override fun onStartState() {
        // Intentionally empty; the base implementation is not invoked.
    }

    override fun subscribe() {
        // The base subscription runs first, and the initial bubbles are added before any listener,
        // so the first view update lists options ahead of time.
        super.subscribe()
        addAllBubbles()

        subscribeToReadyEvents()
        subscribeToTimeUpdates()
        subscribeToDateChanges()
    }

    private fun subscribeToReadyEvents() {
        mainScreenRouter
            .observeSaveOptionsButtonClick()
            .mergeWith(mainScreenRouter.observeTimePickerSearch())
            .subscribe {
                // Each save or search event schedules one refresh 100 ms later on the Android main
                // thread, where RefreshConsumer rebuilds the calendar and options bubbles.
                Single.just(Unit)
                    .delay(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RefreshConsumer()
                    )
            }.addToDisposables()
    }

    private fun subscribeToDateChanges() {
        mainScreenRouter
            .observeBookingFinished()
            .subscribe { addTimePickerBubble() }
            .addToDisposables()
    }

    private fun subscribeToTimeUpdates() {
        // The map discards the automatic search payload so that the stream emits Unit and can be
        // merged with the ticket button clicks.
        val automaticSearchObservable =
            mainScreenRouter
                .observeAutomaticSearchData().map {}

        mainScreenRouter
            .observeSaveTicketsButtonClick()
            .mergeWith(automaticSearchObservable)
            .subscribe {
                addTimePickerBubble()
            }.addToDisposables()
    }

    private fun addAllBubbles() {
        addOptionsBubble()
        addCalendarBubble()
    }

    private fun addTimePickerBubble() {
        // Stores a model with empty text, no accessibility action and only the time picker icon
        // under TIME_BUBBLE, replacing any calendar model there.
        addSydaRaIfAllowed(
            BubbleModel(
                SpannableStringBuilder(""),
                "",
                null,
                R.drawable.icon_time_picker,
                BubbleType.TIME_BUBBLE
            )
        )
    }

    private fun addOptionsBubble() {
        // With no bookable accessibility options the options bubble is neither added nor removed,
        // so an existing entry stays as it was.
        if (backendConfigurationInteractor.bookableAccessibilityOptions.isNotEmpty()) {
            val spannableString =
                SpannableStringBuilder(resources.getString(R.string.options))
            val spoken = resources.getString(R.string.select_options_for_your_ride)

            putBubble(
                BubbleType.OPTIONS_BUBBLE,
                BubbleModel(
                    spannableString,
                    spannableString.toString(),
                    AccessibilityNodeInfo
                        .AccessibilityAction(
                            AccessibilityNodeInfo.ACTION_CLICK,
                            spoken
                        ),
                    R.drawable.icon_options,
                    BubbleType.OPTIONS_BUBBLE,
                    mainScreenInteractor.getFavouritePlaceIds().size
                        .let {
                            // The badge text is the favourite place count: 3 favourites give "3",
                            // while 0 gives null.
                            if (it > 0) {
                                it.toString()
                            } else {
                                null
                            }
                        }
                )
            )
        }
    }

    private fun addCalendarBubble() {
        // The selected time is turned into a model by the calendar mapper and stored under
        // TIME_BUBBLE, so it shares one slot with the time picker bubble.
        addSydaRaIfAllowed(
            timeInteractor.mapSelectedTime(bubbleCalendarMapper)
        )
    }

    private fun addSydaRaIfAllowed(sydaRaModel: BubbleModel) {
        // Both the backend flag and the app configuration flag must be true; otherwise the call
        // does nothing and the view is not updated.
        if (backendConfigurationInteractor.isSearchByTimeAllowed && appConfiguration.isSearchByTimeEnabled) {
            putBubble(BubbleType.TIME_BUBBLE, sydaRaModel)
        }
    }

    private fun putBubble(bubbleType: BubbleType, bubble: BubbleModel) {
        // Looks up the position of the first entry of the requested type, or -1 if there is none.
        // For example, with the list [OPTIONS, TIME], putting TIME again gives index 1, so it is
        // replaced in place and the order stays the same.
        val index = bubbles.firstOrNull {
            it.type == bubbleType
        }?.let {
            bubbles.indexOf(it)
        } ?: -1

        if (index == -1) {
            bubbles.add(bubble)
        } else {
            bubbles[index] = bubble
        }
        // The full list is sent on every change, including replacements.
        bubblesView.updateBubbles(bubbles)
    }

    /**
     * Callback that gets fired on every bubble click.
     *
     * @param bubbleType the type of bubble that was clicked
     */
    override fun onBubbleClicked(bubbleType: BubbleType) {
        // Any type other than time or options is ignored.
        when (bubbleType) {
            BubbleType.TIME_BUBBLE -> mainScreenRouter.openTimePicker()
            BubbleType.OPTIONS_BUBBLE -> mainScreenRouter.openOptions()
            else -> {
                /* Do nothing */
            }
        }
    }

    private inner class RefreshConsumer : Consumer<Unit> {
        override fun accept(t: Unit) {
            // The calendar bubble is refreshed before the options bubble, and both read the
            // current state at the moment the delayed signal arrives.
            addCalendarBubble()
            addOptionsBubble()
        }
    }

    companion object
}
