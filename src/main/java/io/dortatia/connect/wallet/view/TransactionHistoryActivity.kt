/*
 * Shows a paged list of wallet transactions for the wallet, user and token passed in the launching
 * intent, with an optional date-range filter. Each request goes through the view model with the
 * current page number and start and end dates; the LiveData observer appends every delivered page
 * to the shared transactions list and hands that list to the adapter. Reaching the bottom of the
 * nested scroll view asks for the next page after a two-second delay, guarded by loadingMore and
 * endReached. Applying or clearing the filter resets page, endReached and loadingMore, empties the
 * list and fetches page 0 again, while the click handlers and back press switch the filter panel,
 * list, icon, clear text and indicator between two view states.
 */
package io.dortatia.connect.wallet.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TransactionAdapter
import app.ui.binding.ActivityTransactionHistoryBinding
import app.viewmodel.TransactionHistoryViewModel
import cgc.citylink.R
import io.dortatia.connect.wallet.model.Transactions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TransactionHistoryActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: ActivityTransactionHistoryBinding
    lateinit var transactionHistoryViewModel: TransactionHistoryViewModel
    lateinit var transactionHistoryAdapter: TransactionAdapter

    private var currency = ""
    /**
     * Zero-based page index sent with every request; it goes up by one per scroll load and returns
     * to 0 when a filter is applied or cleared.
     */
    var page = 0
    /**
     * Set once a delivered page holds fewer than 10 items, which stops further scroll loads until
     * a filter change resets it.
     */
    var endReached = false
        private set
    /**
     * True from the scroll trigger until a page or a response code arrives, so reaching the bottom
     * again cannot queue a second delayed fetch.
     */
    private var loadingMore = false
    /**
     * Accumulates rows across pages; the adapter is always handed this whole list, not just the
     * newest page.
     */
    private val transactions = ArrayList<Transactions>()


    /**
     * Dates in yyyy-MM-dd form from the picker, or empty when no range is chosen; both are sent
     * with every fetch, including scroll loads.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Decides whether the filter indicator and clear text are shown, and whether clearing the
     * filter triggers a new fetch.
     */
    private var dateFilterActive = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this, R.color.primary)
        binding = ActivityTransactionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        transactionHistoryViewModel =
            ViewModelProvider(this)[TransactionHistoryViewModel::class.java]

        // A string template turns a missing extra into the text "null" rather than a null value.
        currency = "${intent.getStringExtra("currency")}"

        // Starts empty and is attached to the RecyclerView only in the observer, when the first
        // page arrives.
        transactionHistoryAdapter = TransactionAdapter(this, ArrayList(), currency)
        binding.shimmerContainer.startShimmer()

        with(binding.transactionList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                this@TransactionHistoryActivity,
                RecyclerView.VERTICAL, false
            )
        }
        binding.dateFilterIcon.setOnClickListener(this)
        binding.dateFilterIcon.setOnClickListener(this)
        binding.dateFilterIcon.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.clearFilterText.setOnClickListener(this)


        binding.llDateFilter.etEndDate.setOnClickListener {
            showDatePicker("endDate")
        }
        binding.llDateFilter.etStartDate.setOnClickListener {
            showDatePicker("startDate")
        }
        // The start field is checked first, so a click with both fields empty tints only the start
        // field; the filter runs only when both hold text.
        binding.llDateFilter.applyFilterButton.setOnClickListener { view ->
            if (binding.llDateFilter.etStartDate.text.isEmpty()) {
                binding.llDateFilter.etStartDate.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.accent))
            } else if (binding.llDateFilter.etEndDate.text.isEmpty()) {
                binding.llDateFilter.etEndDate.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.accent))
            } else {
                page = 0
                endReached = false
                loadingMore = false
                dateFilterActive = true
                binding.shimmerContainer.visibility = View.VISIBLE
                binding.llDateFilter.llmain.visibility = View.GONE
                binding.dateFilterIcon.visibility = View.VISIBLE
                binding.clearFilterText.visibility = View.GONE
                binding.filterIndicator.visibility = View.VISIBLE
                fetchTransactions()
                // Emptying the adapter and the accumulated list makes the filtered page 0 replace
                // the earlier rows instead of extending them.
                transactionHistoryAdapter.setTransactions(ArrayList())
                transactions.clear()
            }
        }
        // The button state is re-evaluated whenever either date's text changes, and it is enabled
        // only when both fields hold text.
        binding.llDateFilter.etStartDate.addTextChangedListener(
            FilterButtonWatcher(
                binding
            )
        )
        binding.llDateFilter.etEndDate.addTextChangedListener(
            FilterButtonWatcher(
                binding
            )
        )

        fetchTransactions()
        setupScrollListener()


    }

    /**
     * Any value other than "endDate" writes the start date; the picker opens on today's date.
     */
    fun showDatePicker(dateValue: String) {
        // Get current date
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // DatePickerDialog initialization
        val datePickerDialog = DatePickerDialog(this, R.style.DialogStyled,
            { view, y, m, d ->

                // Format the selected date as yyyy-MM-dd
                calendar.set(y, m, d)
                // Locale.US keeps the digits in the formatted date ASCII whatever the device
                // locale is.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val formattedDate = dateFormat.format(calendar.time)

                if (dateValue == "endDate") {
                    endDate = formattedDate
                    binding.llDateFilter.etEndDate.setText(formattedDate)
                } else {
                    startDate = formattedDate
                    binding.llDateFilter.etStartDate.setText(formattedDate)
                }
            }, year, month, day)

        // Capping the picker at the current time keeps both ends of the range from lying in the
        // future.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

        // Show the date picker dialog
        datePickerDialog.show()
    }


    /**
     * The wallet, user and token extras are read again on every call, and the result comes back
     * only through the LiveData observed in observeViewModel.
     */
    private fun fetchTransactions() {
        binding.progressBar.visibility = View.VISIBLE
        transactionHistoryViewModel.fetchTransactions(
            this, resources,
            "${intent.getStringExtra("walletId")}",
            "${intent.getStringExtra("userID")}",
            "${intent.getStringExtra("userToken")}",
            page, startDate, endDate
        )

    }

    private fun setupScrollListener() {
        // The bottom is reached when scrollY equals content height minus viewport height; for
        // example, 3000 px of content in an 1800 px view fires at scrollY 1200, and exact equality
        // means it fires only at the very end.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                if (!endReached && !loadingMore) {
                    loadingMore = true
                    binding.progressBar.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The page number changes only when the delayed request is actually sent.
                        page += 1
                        fetchTransactions()
                    }, 2000)
                }
            }
        })
        // Observers are registered here, so they are attached once, right after the first fetch in
        // onCreate.
        observeViewModel()
    }

    companion object

    /**
     * A nested, not inner, class, so it gets the binding through its constructor instead of from
     * the activity.
     */
    class FilterButtonWatcher(private val binding: ActivityTransactionHistoryBinding) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            // Both dates are read from their fields, so the same watcher serves either field.
            if (binding.llDateFilter.etEndDate.text.toString().isNotEmpty() &&
                binding.llDateFilter.etStartDate.text.toString()
                    .isNotEmpty()
            ) {
                // Red and enabled only when both dates are filled; otherwise the button turns grey
                // and ignores clicks.
                binding.llDateFilter.applyFilterButton.setBackgroundResource(R.drawable.background_button_red)
                binding.llDateFilter.applyFilterButton.isEnabled = true
            } else {
                binding.llDateFilter.applyFilterButton.setBackgroundResource(R.drawable.background_button_grey)
                binding.llDateFilter.applyFilterButton.isEnabled = false
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    private fun observeViewModel() {
        // A null page is treated as empty, so it also marks the end; a page of 7 items sets
        // endReached, while 10 or more leaves paging open.
        transactionHistoryViewModel.getTransactions().observe(this) { page -> val it = page.orEmpty()
            if (it.size < 10 ){
                endReached = true
            }
            binding.transactionList.visibility = View.VISIBLE
            // Each item is copied into a new Transactions with its id, amount, type, creation time
            // and remarks before it is appended.
            for (i in 0 until it.size) {
                transactions.add(
                    Transactions(
                        it[i].resourceId,
                        it[i].amount,
                        it[i].transactionType,
                        it[i].createdAt,
                        it[i].remarks,
                    )
                )
            }
            transactionHistoryAdapter.updateTransactions(transactions, currency)
            binding.transactionList.adapter = transactionHistoryAdapter
            binding.shimmerContainer.stopShimmer()
            binding.shimmerContainer.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            loadingMore = false

        }
        transactionHistoryViewModel.getTransactionHistory().observe(this) {
        }
        // Any response code clears the loading indicators and releases loadingMore, and code 500
        // raises an alert only when no rows have loaded yet.
        transactionHistoryViewModel.getResponseCode().observe(this) { response ->
            binding.shimmerContainer.stopShimmer()
            binding.shimmerContainer.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            loadingMore = false
            if (response != null && response == 500) {
                if (transactions.isEmpty()) {
                    showAlert("No Transaction Available")
                }
            }
        }
    }


    /**
     * The dialog cannot be cancelled, so only its ok button closes it.
     */
    private fun showAlert(s: String) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(s)
        alertDialog.setTitle("Alert !")
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(
            "ok"
        ) { dialoge, _ ->
            dialoge?.dismiss()
        }
        val alert = alertDialog.create()
        alert.show()


    }

    /**
     * With the filter panel open, back closes it the same way the close button does; otherwise it
     * ends the activity.
     */
    override fun onBackPressed() {
        if (binding.llDateFilter.llmain.visibility == View.VISIBLE) {
            binding.transactionList.visibility = View.VISIBLE
            binding.llDateFilter.llmain.visibility = View.GONE
            binding.dateFilterIcon.visibility = View.VISIBLE
            binding.clearFilterText.visibility = View.GONE
            if (dateFilterActive) {
                binding.filterIndicator.visibility = View.VISIBLE
            } else {
                binding.filterIndicator.visibility = View.GONE
            }
        } else {
            finish()
        }
    }


    override fun onClick(view: View?) {
        // Opening the panel hides the list and indicator, and the clear text is offered only while
        // a filter is applied.
        if (view == binding.dateFilterIcon) {
            binding.dateFilterIcon.visibility = View.GONE
            if (dateFilterActive) {
                binding.clearFilterText.visibility = View.VISIBLE
            } else {
                binding.clearFilterText.visibility = View.GONE
            }
            binding.filterIndicator.visibility = View.GONE
            binding.transactionList.visibility = View.GONE
            binding.llDateFilter.llmain.visibility = View.VISIBLE
        } else if (view == binding.closeButton) {
            if (binding.llDateFilter.llmain.visibility == View.VISIBLE) {
                binding.transactionList.visibility = View.VISIBLE
                binding.llDateFilter.llmain.visibility = View.GONE
                binding.dateFilterIcon.visibility = View.VISIBLE
                binding.clearFilterText.visibility = View.GONE
                if (dateFilterActive) {
                    binding.filterIndicator.visibility = View.VISIBLE
                } else {
                    binding.filterIndicator.visibility = View.GONE
                }
            } else {
                finish()
            }
        } else if (view == binding.clearFilterText) {
            // Paging state is reset before the fields are emptied.
            page = 0
            endReached = false
            loadingMore = false
            binding.shimmerContainer.visibility = View.VISIBLE
            binding.llDateFilter.llmain.visibility = View.GONE
            // Emptying the fields fires FilterButtonWatcher, which turns the apply button grey and
            // disables it.
            binding.llDateFilter.etStartDate.setText("")
            binding.llDateFilter.etEndDate.setText("")
            startDate = ""
            endDate = ""

            // Page 0 is fetched again without dates only when a filter had been applied, and the
            // flag is dropped after the request is made.
            if (dateFilterActive) {
                fetchTransactions()
                dateFilterActive = false
            }

            binding.dateFilterIcon.visibility = View.VISIBLE
            binding.clearFilterText.visibility = View.GONE
            binding.filterIndicator.visibility = View.GONE

            transactionHistoryAdapter.setTransactions(ArrayList())
            transactions.clear()

        }

    }


}
