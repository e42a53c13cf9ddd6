package io.dortatia.connect.rideHistory.view

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BookRideBinding
import app.ui.binding.DateSearchBinding
import app.ui.binding.RideHistoryBinding
import bookings2.BookingsAdapter
import cgc.citylink.R
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.rideHistory.model.Bookings
import io.dortatia.connect.rideHistory.model.RideHistory
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ride.viewmodel.RideHistoryViewModel

class RideHistoryActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: RideHistoryBinding
    lateinit var rideHistoryViewModel: RideHistoryViewModel
    lateinit var rideHistoryRecycleAdapter: BookingsAdapter
    lateinit var userToken: String
    lateinit var userID: String
    lateinit var bookingList: ArrayList<Bookings>
    private var lastPageReached = false
    private var startDateTime = ""
    private var endDateTime = ""
    private var filterApplied = false
    private var hasBookings = false
    /**
     * Page index sent to the view model; starts at 1 and goes up by one each time the list is
     * scrolled to the bottom.
     */
    var pageNumber = 1
    /**
     * True only while no page request is pending. fetchRideHistory clears it and
     * handleHistoryResult sets it again, so the scroll listener cannot start a second request
     * before the current page arrives.
     */
    private var loading : Boolean = false
    private var totalPages = 0

    fun getLoading() = loading

    fun getLastPageReached() = lastPageReached

    /**
     * These helpers take the activity as a parameter and write its private state directly, so they
     * can only be called with a live, inflated RideHistoryActivity.
     */
    companion object {

        // Function to handle the result of date selection from DatePickerDialog
        private fun onDateSet(
            calendar: Calendar,
            dateValue: String,
            currentTime: Date,
            activity: RideHistoryActivity,
            view: DatePicker,
            year: Int,
            month: Int,
            day: Int
        ) {
            // Update the calendar with the selected date
            calendar.set(year, month, day)

            // Format the selected date and current time
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val timeFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

            // Any value other than "endDate" is treated as the start date.
            if (dateValue == "endDate") {
                // Format the end date and append the end of day time
                val formattedDate =
                    dateFormat.format(calendar.time)
                val formattedTime = timeFormat.format(currentTime)
                // The end bound is pushed to the last second of the chosen day so that day's rides
                // are included, e.g. "yyyy-MM-dd 23:59:59". The field itself shows only the date
                // part.
                activity.endDateTime = "$formattedDate 23:59:59"
                activity.binding.dateFilterBinding.endDate.setText(formattedDate)
            } else {
                // Format the start date and append the start of day time
                val formattedDate =
                    dateFormat.format(calendar.time)
                // The start bound is the first second of the chosen day, so a start and end on the
                // same day cover that whole day.
                activity.startDateTime = "$formattedDate 00:00:00"
                activity.binding.dateFilterBinding.startDate.setText(formattedDate)
            }
        }

        // Function to handle the ride history result
        private fun handleHistoryResult(
            activity: RideHistoryActivity,
            result: RideHistory?
        ) {
            // Set loading to true
            activity.loading = true

            // Hide loading indicators
            activity.binding.progressBar.visibility = View.GONE
            // Both indicators are hidden on every result, whether the shimmer was shown for the
            // first page or the progress bar for a later one.
            activity.binding.shimmerContainer.visibility = View.GONE
            activity.binding.shimmerContainer.stopShimmer()

            // Check if there is a result
            if (result != null) {
                // Set the total pages and check if the last page is reached
                activity.totalPages = result.total_pages
                // Paging stops once the page just received is the last one, e.g. page 3 of
                // total_pages 3.
                if (activity.pageNumber == activity.totalPages) activity.lastPageReached = true

                // Check if there are bookings
                if (result.bookings.size > 0) {
                    // Marks that at least one page had rows, so a later empty page does not
                    // replace the list with the empty-state layout.
                    activity.hasBookings = true

                    // Show the ride history list and add the new bookings
                    activity.binding.rideHistoryList.visibility = View.VISIBLE
                    // Pages accumulate: each result is appended, and the whole list so far is
                    // handed to the adapter.
                    activity.bookingList.addAll(result.bookings)

                    // Set the bookings in the recycler adapter
                    activity.rideHistoryRecycleAdapter.setBookings(activity.bookingList)
                } else {
                    // Check if there are no bookings
                    if (!activity.hasBookings) {
                        // Hide date filter and show no ride history message
                        activity.setFilterVisibility(View.GONE, View.VISIBLE, View.GONE)
                    }
                }
            } else {
                // Hide date filter and show no ride history message
                activity.setFilterVisibility(View.GONE, View.VISIBLE, View.GONE)
                // With no result at all, the filter entry point is hidden too, so the user can
                // only leave via the empty-state button or back.
                activity.binding.dateFilterIcon.visibility = View.GONE
            }
        }
    }

    private fun loadUserCredentials(sharedPref: SharedPreferences) {
        userToken = (sharedPref.getString("authenticationToken", "")).toString()
        userID = (sharedPref.getString("user_id", "")).toString()
    }

    private fun fetchRideHistory() {
        // Cleared before the request so the scroll listener stays idle until handleHistoryResult
        // runs.
        loading = false
        // The shimmer placeholder is only for the first page. Later pages show the progress bar
        // set by the scroll listener.
        if (!hasBookings) binding.shimmerContainer.visibility = View.VISIBLE
        rideHistoryViewModel.fetchRideHistory(
            this,
            resources,
            userID,
            userToken,
            pageNumber,
            startDateTime,
            endDateTime
        )
    }

    private fun setupPagination() {
        // Add an OnScrollListener to the RecyclerView for pagination
        binding.rideHistoryList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Override the onScrolled() method to handle scrolling events
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Below, canScrollVertically(1) being false means the list is at its bottom. A new
                // page is requested only then, when more pages exist and no request is pending.
                super.onScrolled(recyclerView, dx, dy)

                // Check if the end of the list has been reached
                if (!recyclerView.canScrollVertically(1) && !lastPageReached && loading) {
                    // Show the progress bar to indicate loading is in progress
                    binding.progressBar.visibility = View.VISIBLE

                    // Increment the page number to load the next page of data
                    pageNumber++

                    // Fetch the next page of data
                    fetchRideHistory()
                }
            }
        })
        // The observer is attached after the first fetch was started. LiveData still hands it the
        // latest value, so the first page is not lost.
        observeRideHistory()
    }

    private fun hideFooterView() {
        // Set the visibility of the no ride layout to GONE to hide it from the screen
        binding.noRideBinding.noRideLayout.visibility = View.GONE
    }

    private fun setupListeners() {
        // Start the shimmer animation on the container view
        binding.shimmerContainer.startShimmer()

        // Set click listeners for various views
        binding.dateFilterIcon.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.dateFilterBinding.startDate.setOnClickListener(this)
        binding.dateFilterBinding.endDate.setOnClickListener(this)
        binding.dateFilterBinding.applyButton.setOnClickListener(this)
        binding.noRideBinding.noRideButton.setOnClickListener(this)
        binding.clearFilterText.setOnClickListener(this)

        // Add TextChangedListeners to the start date and end date views in the date filter layout
        binding.dateFilterBinding.endDate.addTextChangedListener(EndDateWatcher(binding))
        binding.dateFilterBinding.startDate.addTextChangedListener(StartDateWatcher(binding))
    }

    /**
     * Arguments are, in order, the filter panel, the empty-state layout and the ride list.
     */
    private fun setFilterVisibility(
        dateFilterVisibility: Int,
        noRideVisibility: Int,
        rideHistoryVisibility: Int
    ) {
        // Set the visibility of the various layouts based on the provided parameters
        binding.dateFilterBinding.filterLayout.visibility = dateFilterVisibility
        binding.noRideBinding.noRideLayout.visibility = noRideVisibility
        binding.rideHistoryList.visibility = rideHistoryVisibility
    }

    private fun observeRideHistory() {
        // Observe the ride history LiveData from the RideHistoryViewModel
        rideHistoryViewModel.getRideHistory().observe(this) { rideHistory ->
            // Handle the result of the ride history fetch
            handleHistoryResult(this, rideHistory)
        }
    }

    // This method is called when the back button is pressed.
    // If the filter layout is visible, it is dismissed and the ride history list is shown again.
    // Otherwise the activity is finished.
    override fun onBackPressed() {
        binding.dateFilterIcon.visibility = View.VISIBLE
        binding.clearFilterText.visibility = View.GONE
        if (filterApplied) {
            binding.filterIcon.visibility = View.VISIBLE
        } else {
            binding.filterIcon.visibility = View.GONE
        }
        // Back first closes an open filter panel and returns to the list, or to the empty-state
        // message when there are no rides. Only a second press leaves the screen.
        if (binding.dateFilterBinding.filterLayout.visibility == View.VISIBLE) setFilterVisibility(View.GONE, if (hasBookings) View.GONE else View.VISIBLE, if (hasBookings) View.VISIBLE else View.GONE)
        else finish()
    }

    override fun onClick(view: View?) {
        if (view == binding.dateFilterIcon) {
            // Show the filter layout, hide the filter icons, and show the clear filter button if the filter was applied
            setFilterVisibility(View.VISIBLE, View.GONE, View.GONE)
            binding.filterIcon.visibility = View.GONE
            binding.dateFilterIcon.visibility = View.GONE
            if (filterApplied) binding.clearFilterText.visibility = View.VISIBLE
            else binding.clearFilterText.visibility = View.GONE
        } else if (view == binding.closeButton) {
            // Hide the filter layout when the close button is clicked, hide the clear filter button and show the filter icon if the filter was applied
            binding.dateFilterIcon.visibility = View.VISIBLE
            binding.clearFilterText.visibility = View.GONE
            if (filterApplied) binding.filterIcon.visibility = View.VISIBLE
            else binding.filterIcon.visibility = View.GONE
            // Same as back: close the panel if open, otherwise leave the screen.
            if (binding.dateFilterBinding.filterLayout.visibility == View.VISIBLE) setFilterVisibility(View.GONE, if (hasBookings) View.GONE else View.VISIBLE, if (hasBookings) View.VISIBLE else View.GONE)
            else finish()
        } else if (view == binding.dateFilterBinding.startDate) {
            // Show DatePickerDialog with start date config
            showDatePicker("startDate")
        } else if (view == binding.dateFilterBinding.endDate) {
            // Show DatePickerDialog with end date config
            showDatePicker("endDate")
        } else if (view == binding.dateFilterBinding.applyButton) {
            // Set filter applied to true and reset values
            filterApplied = true
            // Paging state is reset before fetching so filtered results start at page 1 and are
            // not appended to unfiltered rows.
            hasBookings = false
            lastPageReached = false
            pageNumber = 1
            bookingList = ArrayList()

            // Show filter icon and hide the clear filter button
            binding.dateFilterIcon.visibility = View.VISIBLE
            binding.filterIcon.visibility = View.VISIBLE
            binding.clearFilterText.visibility = View.GONE

            // Hide the layout and ride history list, show shimmer container, reload history
            binding.dateFilterBinding.filterLayout.visibility = View.GONE
            binding.rideHistoryList.visibility = View.GONE
            fetchRideHistory()
        } else if (view == binding.noRideBinding.noRideButton) {
            // Go to Main Screen Activity
            startActivity(Intent(this, MainScreenActivity::class.java))
            // Clears this task's activities so back from the main screen does not return here.
            finishAffinity()
        } else if (view == binding.clearFilterText) {
            // Reset filter applied
            lastPageReached = false
            // Clearing mirrors apply: paging restarts at page 1 with a fresh list, and the empty
            // bounds fetch without a date range.
            filterApplied = false
            hasBookings = false
            pageNumber = 1
            bookingList = ArrayList()
            // Set the filter layout visibility to GONE
            binding.dateFilterBinding.filterLayout.visibility = View.GONE
            // Reset the text and time of the start and end date fields
            binding.dateFilterBinding.startDate.setText("")
            // Emptying the fields fires the date watchers, which grey out and disable the apply
            // button.
            binding.dateFilterBinding.endDate.setText("")
            startDateTime = ""
            endDateTime = ""

            // Show the date filter icon and hide the clear filter button and the filter icon
            binding.dateFilterIcon.visibility = View.VISIBLE
            binding.clearFilterText.visibility = View.GONE
            binding.filterIcon.visibility = View.GONE

            // Fetch the ride history
            fetchRideHistory()
        }
    }

    /**
     * Order matters: the binding must exist before listeners and the adapter are set up, and
     * credentials must be loaded before the first fetch uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the status bar color
        window.statusBarColor = ContextCompat.getColor(this, R.color.primary)

        // Retrieve data from SharedPreferences
        val sharedPref: SharedPreferences =
            application.getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)

        // Create Array List of Bookings
        bookingList = ArrayList()

        // Inflate the binding layout
        binding = RideHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize the RideHistory ViewModel and create an instance of the BookingsAdapter class
        rideHistoryViewModel =
            ViewModelProvider(this)[RideHistoryViewModel::class.java]
        rideHistoryRecycleAdapter =
            BookingsAdapter(
                this,
                ArrayList()
            )

        // Configure the RecyclerView
        val rideHistoryRecyclerView = binding.rideHistoryList
        // The list's own size does not depend on its contents, so adapter changes do not force a
        // relayout of the parent.
        rideHistoryRecyclerView.setHasFixedSize(true)
        rideHistoryRecyclerView.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
        rideHistoryRecyclerView.adapter = rideHistoryRecycleAdapter

        // Call setupListeners() to initialize listeners
        setupListeners()

        // Load the user credentials from shared preferences
        loadUserCredentials(sharedPref)

        // Call hideFooterView() to hide the no ride layout
        hideFooterView()

        // Fetch the ride history
        fetchRideHistory()

        //Setup pagination
        setupPagination()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The dialog opens on today's date and cannot go past the current moment, so neither bound can
     * be in the future.
     */
    fun showDatePicker(dateValue: String) {
        // Create a Calendar object to hold the dates
        val calendar = Calendar.getInstance()
        val current = Calendar.getInstance()

        // Read the current time and the current year, month, and day
        val currentTime = current.time
        // These initial values are shadowed inside the listener by the picked year, month and day.
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // Create the DatePickerDialog instance
        val datePickerDialog = DatePickerDialog(
            this, R.style.DialogStyled, { view, year, month, day ->
                // Handle the selected date
                onDateSet(calendar, dateValue, currentTime, this, view, year, month, day)
            }, year, month, day
        )

        // Set the maximum date to the current date
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

        // Show the DatePickerDialog
        datePickerDialog.show()
    }

    // Class used to monitor changes to the end date field
    class EndDateWatcher(private val binding: RideHistoryBinding) :
        TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        // Monitor changes to the text
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Check if the end date and start date fields have text
            if (s.toString().isNotEmpty() && binding.dateFilterBinding.startDate.text.toString()
                    .isNotEmpty()
            ) {
                // Both fields have text, enable the apply button
                binding.dateFilterBinding.applyButton.setBackgroundResource(R.drawable.background_button_red)
                // Apply is enabled only when both fields hold text. Each watcher checks the other
                // field, since either one may be filled last.
                binding.dateFilterBinding.applyButton.isEnabled = true
            } else {
                // A field is empty, disable the apply button
                binding.dateFilterBinding.applyButton.setBackgroundResource(R.drawable.background_button_grey)
                // Either field being empty disables apply, so no request goes out with one
                // open-ended bound.
                binding.dateFilterBinding.applyButton.isEnabled = false
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    // Class used to monitor changes to the start date field
    class StartDateWatcher(private val binding: RideHistoryBinding) :
        TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        // Monitor changes to the text
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Check if the end date and start date fields have text
            if (s.toString().isNotEmpty() && binding.dateFilterBinding.endDate.text.toString()
                    .isNotEmpty()
            ) {
                // Both fields have text, enable the apply button
                binding.dateFilterBinding.applyButton.setBackgroundResource(R.drawable.background_button_red)
                // Mirror of EndDateWatcher: enabled only when the end date is also filled.
                binding.dateFilterBinding.applyButton.isEnabled = true
            } else {
                // A field is empty, disable the apply button
                binding.dateFilterBinding.applyButton.setBackgroundResource(R.drawable.background_button_grey)
                binding.dateFilterBinding.applyButton.isEnabled = false
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

}

// The ride history views under the names this screen reads them by.
private val RideHistoryBinding.dateFilterBinding get() = llDateFilter
private val RideHistoryBinding.progressBar get() = pbShowCenter
private val RideHistoryBinding.shimmerContainer get() = shimmerViewContainer
private val RideHistoryBinding.rideHistoryList get() = rideHistoryRecycleview
private val RideHistoryBinding.noRideBinding get() = llNoride
private val RideHistoryBinding.dateFilterIcon get() = ivDateFilter
private val RideHistoryBinding.closeButton get() = btnClose
private val RideHistoryBinding.filterIcon get() = fiterred
private val RideHistoryBinding.clearFilterText get() = tvClearFilter
private val DateSearchBinding.startDate get() = etStartDate
private val DateSearchBinding.endDate get() = etEndDate
private val DateSearchBinding.applyButton get() = searchButton
private val DateSearchBinding.filterLayout get() = llmain
private val BookRideBinding.noRideLayout get() = container
private val BookRideBinding.noRideButton get() = bookRideButton
