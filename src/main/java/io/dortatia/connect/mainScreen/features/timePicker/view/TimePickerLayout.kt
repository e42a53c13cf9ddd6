/*
 * Full-screen picker view for a date, a time and a depart or arrive choice, which sends user
 * actions to an injected presenter and offers TimePickerView callbacks that the presenter uses to
 * update the widgets. Building the view runs setUp, which injects the presenter, inflates the
 * layout, looks up each child view, wires listeners and accessibility, and then calls the
 * presenter's start. Tab changes, time wheel changes and the shortcut, day, close and search
 * buttons each call one presenter method. Dialogs opened by setDate and setTime report back
 * through onDateSet and onTimeSet, and the day field keeps the last text shown in the day switcher
 * for the search button to read.
 */
package io.dortatia.connect.mainScreen.features.timePicker.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.TimePicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.booking.RideBookingManager
import cgc.citylink.R
import com.google.android.material.tabs.TabLayout
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog
import com.philliphsu.bottomsheetpickers.time.grid.GridTimePickerDialog
import app.ui.binding.TimePickerBinding
import app.timepicker.TimePickerComponent
import app.timepicker.TimePickerModule
import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel
import io.dortatia.connect.utils.removeClickAction
import io.dortatia.connect.utils.setAccessibilityActionRes
import java.util.Calendar
import javax.inject.Inject
import com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog as BaseTimePickerDialog
import app.timepicker.factory.TimePickerPresenterContract

/**
 * Being its own date and time dialog listener lets setDate and setTime pass this instance to the
 * dialogs, so their results come back through onDateSet and onTimeSet.
 */
class TimePickerLayout(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs),
        TimePickerView, DatePickerDialog.OnDateSetListener, BaseTimePickerDialog.OnTimeSetListener {

    /**
     * The component built in initDependencies assigns this; any use before that throws, so setUp
     * injects before anything touches the presenter.
     */
    @Inject lateinit var timePickerPresenter: TimePickerPresenterContract

    /**
     * Each child view is assigned by id in setUp after inflation; reading one earlier throws an
     * uninitialized-property error.
     */
    lateinit var closeTimePickerScreenButton: ImageButton
    lateinit var timePickerTitleTextView: TextView
    lateinit var tabLayout: TabLayout
    lateinit var firstDivider: View
    lateinit var shortcutLayout: LinearLayout
    lateinit var firstShortcutButton: Button
    lateinit var secondShortcutButton: Button
    lateinit var thirdShortcutButton: Button
    lateinit var secondDivider: View
    lateinit var dateLayout: RelativeLayout
    lateinit var dayTimePickerTextSwitcher: TextSwitcher
    lateinit var decreaseDayButton: Button
    lateinit var increaseDayButton: Button
    lateinit var thirdDivider: View
    lateinit var timePicker: TimePicker
    lateinit var searchButton: Button

    /**
     * Lazy, so inflation happens where setUp first reads it, after injection, and attaches the
     * inflated hierarchy to this layout.
     */
    private val binding by lazy { TimePickerBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Builds the component with this layout passed to the module, then injects into this layout,
     * which fills timePickerPresenter.
     */
    override fun View.initDependencies() {
        TimePickerComponent.builder()
                .appComponent(getMainScreenComponent())
                .module(TimePickerModule(this@TimePickerLayout))
                .build()
                .bind(this@TimePickerLayout)
    }

    override fun View.getLayoutId() = R.layout.feature_time_picker

    override fun show() {
        super.show()
        timePickerPresenter.onDoneClicked()
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
    }

    /**
     * Clearing every shortcut first leaves exactly one of the three selected; for example, after
     * showMinimumNotice only the second button is selected, even if the first one was selected
     * before.
     */
    override fun refreshTimes() {
        finishPicker()
        firstShortcutButton.isSelected = true
    }

    override fun showMinimumNotice() {
        finishPicker()
        secondShortcutButton.isSelected = true
    }

    override fun showTimeOptions(timeModel: TimeModel) {
        timePicker.hour = timeModel.hour
        timePicker.minute = timeModel.minute
    }

    override fun showTimePicker() {
        decreaseDayButton.isEnabled = true
    }

    /**
     * Selects the tab at position 1 and switches all three shortcut labels to their arrive
     * strings; if that tab was not already selected, the tab listener also sends position 1 to the
     * presenter.
     */
    override fun dismissDialog() {
        getArriveTab()?.select()
        firstShortcutButton.text = resources.getString(R.string.arrive_first_shortcut)
        secondShortcutButton.text = resources.getString(R.string.arrive_second_shortcut)
        thirdShortcutButton.text = resources.getString(R.string.arrive_third_shortcut)
    }

    /**
     * Does nothing when no activity is found. The minimum date is the current moment from
     * Calendar.getInstance, so earlier days cannot be picked.
     */
    override fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        findActivity()?.let {
                val calendar = Calendar.getInstance()
                DatePickerDialog.newInstance(this@TimePickerLayout, year, month, dayOfMonth)
                        .apply { setMinDate(calendar) }
                        .show(it.supportFragmentManager, "DatePickerDialog")
        }
    }

    /**
     * The dialog follows the device's 24-hour setting, while the inline timePicker is forced to
     * 24-hour view in setupListener.
     */
    override fun setTime(hour: Int, minute: Int) {
        val activity = findActivity()
        activity?.let {
            GridTimePickerDialog.newInstance(this@TimePickerLayout,
                    hour, minute,
                    DateFormat.is24HourFormat(activity))
                    .show(it.supportFragmentManager, "GridTimePickerDialog")
        }
    }

    /**
     * Needs the views and tabs to exist, so setUp calls it after lookup. Both tabs get their first
     * state here because the tab listener only reacts to later changes.
     */
    private fun setAccessibilityLabels() {
        closeTimePickerScreenButton.setAccessibilityActionRes(R.string.go_back_action)
        getDepartTab()?.let {
            updateTabAccessibility(it)
        }
        getArriveTab()?.let {
            updateTabAccessibility(it)
        }
        dayTimePickerTextSwitcher.setAccessibilityActionRes(R.string.select_day_button_action)
        searchButton.setAccessibilityActionRes(R.string.adjust_search_button_action)
        // Installs the delegate that drops text-change events raised by the picker's children.
        timePicker.accessibilityDelegate = ClickSuppressingDelegate()
    }

    override fun navigateBack() {
        finishPicker()
        thirdShortcutButton.isSelected = true
    }

    override fun showConfirmation() {
        // Only sets the entering animation, which applies to the next text set on the switcher,
        // such as in showError; setSlideInLeftAnimation is the same for the opposite direction.
        dayTimePickerTextSwitcher.setInAnimation(this@TimePickerLayout.context, R.anim.anim_slide_in_right)
    }

    override fun setSlideInLeftAnimation() {
        dayTimePickerTextSwitcher.setInAnimation(this@TimePickerLayout.context, R.anim.anim_slide_in_left)
    }

    /**
     * Stores the text in day as well as showing it, so the search button can compare the current
     * day label with Today.
     */
    override fun showError(dateString: String) {
        day = dateString
        dayTimePickerTextSwitcher.setText(dateString)
    }

    override fun showLoading() {
        getDepartTab()?.select()
        firstShortcutButton.text = resources.getString(R.string.depart_first_shortcut)
        secondShortcutButton.text = resources.getString(R.string.depart_second_shortcut)
        thirdShortcutButton.text = resources.getString(R.string.depart_third_shortcut)
    }

    /**
     * Undoes showTimePicker, which enables the same button.
     */
    override fun hideLoading() {
        decreaseDayButton.isEnabled = false
    }

    /**
     * The selected tab becomes non-clickable and loses its click action because selecting it again
     * does nothing; an unselected tab stays clickable and announces the select-tab action.
     */
    private fun updateTabAccessibility(tab: TabLayout.Tab) {
       when {
           tab.isSelected ->  with(tab.view) {
               isClickable = false
               removeClickAction()
           }
           else -> with(tab.view) {
               isClickable = true
               this.setAccessibilityActionRes(R.string.select_tab_action)
           }
       }
    }

    private fun setupListener() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Deliberately empty
            }

            // Both unselect and select refresh accessibility, so the old tab and the new tab swap
            // their clickable states; only a selection reaches the presenter, with the tab's
            // position.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabAccessibility(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabAccessibility(tab)
                timePickerPresenter.onTabSelected(tab.position)
            }
        })

        timePicker.setIs24HourView(true)
        timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            timePickerPresenter.onTimeSelected(hourOfDay, minute)
        }
        timePicker.setOnClickListener { timePickerPresenter.showCalendar() }

        firstShortcutButton.setOnClickListener { timePickerPresenter.selectFirstShortcut() }
        secondShortcutButton.setOnClickListener { timePickerPresenter.selectSecondShortcut() }
        thirdShortcutButton.setOnClickListener { timePickerPresenter.selectThirdShortcut() }

        decreaseDayButton.setOnClickListener { timePickerPresenter.onNowClicked() }
        increaseDayButton.setOnClickListener { timePickerPresenter.onResetClicked() }
        dayTimePickerTextSwitcher.setOnClickListener { timePickerPresenter.updateTimeDisplay()  }

        closeTimePickerScreenButton.setOnClickListener { timePickerPresenter.onCloseClicked() }
        // disabled stays true only if it was already true and the day label equals Today, ignoring
        // case. In every other case, for example when day is Tomorrow, it becomes false;
        // onBackPressed runs afterward either way.
        searchButton.setOnClickListener {
            if (day.equals("Today", true) && RideBookingManager.disabled) {
                RideBookingManager.disabled = true
            } else
                RideBookingManager.disabled = false
            timePickerPresenter.onBackPressed()
        }
    }

    /**
     * Clears the selection on all three shortcuts; each method that selects a single shortcut
     * calls this first.
     */
    override fun finishPicker() {
        firstShortcutButton.isSelected = false
        secondShortcutButton.isSelected = false
        thirdShortcutButton.isSelected = false
    }

    /**
     * Positions 0 and 1 are read as the depart and arrive tabs. getTabAt returns null when no tab
     * exists at that position, and callers deal with this through safe calls.
     */
    private fun getDepartTab() = tabLayout.getTabAt(0)

    private fun getArriveTab() = tabLayout.getTabAt(1)

    /**
     * Returning false for TYPE_VIEW_TEXT_CHANGED stops a child's event from being sent on, so the
     * picker's text updates are not announced; all other events get the default handling.
     */
    class ClickSuppressingDelegate : View.AccessibilityDelegate() {
        override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean
                = when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED -> false
            else -> super.onRequestSendAccessibilityEvent(host, child, event)
        }
    }

    override fun onDateSet(dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        timePickerPresenter.onDateSelected(year, monthOfYear, dayOfMonth)
    }

    /**
     * Uses the same presenter method as the inline timePicker listener, so both ways of entering a
     * time reach the presenter alike.
     */
    override fun onTimeSet(viewGroup: ViewGroup?, hourOfDay: Int, minute: Int) {
        timePickerPresenter.onTimeSelected(hourOfDay, minute)
    }

    /**
     * Declared before the init block, so it is set before setUp runs. Kotlin runs initializers in
     * text order, so if it were placed below init, the Today default would overwrite any value set
     * through showError during the presenter's start.
     */
    var day = "Today"

    init {
        setUp(context)
    }

    /**
     * Order matters: injection must come before any presenter use, inflation before findViewById,
     * and start goes last so the presenter's callbacks find the views and listeners already in
     * place.
     */
    private fun setUp(context: Context) {
        initDependencies()
        binding // inflates feature_time_picker into this layout
        closeTimePickerScreenButton = findViewById(R.id.closeTimePickerScreenButton)
        timePickerTitleTextView = findViewById(R.id.timePickerTitleTextView)
        tabLayout = findViewById(R.id.tabLayout)
        firstDivider = findViewById(R.id.firstDivider)
        shortcutLayout = findViewById(R.id.shortcutLayout)
        firstShortcutButton = findViewById(R.id.firstShortcutButton)
        secondShortcutButton = findViewById(R.id.secondShortcutButton)
        thirdShortcutButton = findViewById(R.id.thirdShortcutButton)
        secondDivider = findViewById(R.id.secondDivider)
        dateLayout = findViewById(R.id.dateLayout)
        dayTimePickerTextSwitcher = findViewById(R.id.dayTimePickerTextSwitcher)
        decreaseDayButton = findViewById(R.id.decreaseDayButton)
        increaseDayButton = findViewById(R.id.increaseDayButton)
        thirdDivider = findViewById(R.id.thirdDivider)
        timePicker = findViewById(R.id.timePicker)
        searchButton = findViewById(R.id.searchButton)
        configureView()
        setupListener()
        setAccessibilityLabels()
        timePickerPresenter.start()
    }

    /**
     * Being clickable and focusable makes this layout take touches instead of letting them reach
     * views beneath it; marking the container itself not important for accessibility leaves only
     * its children to be announced.
     */
    private fun configureView() {
        setBackgroundResource(R.color.background_primary)
        isClickable = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
