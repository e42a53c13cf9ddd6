/*
 * Shows a user's voucher redemption history as a vertical list, with a shimmer placeholder while
 * loading. onCreate builds the binding and an empty adapter, starts the shimmer, sets up the
 * toolbar and obtains the view model. It then calls fetchVoucherRedemptionHistory, which asks the
 * view model for data and observes its LiveData. Each emitted response goes to updateHistoryViews,
 * which stops the shimmer and then shows either the filled list or the empty-state layout.
 */
package io.dortatia.connect.voucher.view

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.VoucherRedemptionHistoryBinding
import cgc.citylink.R
import app.network.ApiResponse
import app.network.data
import io.dortatia.connect.voucher.model.VoucherRedemptionHistoryModel
import voucher.ui.RedemptionHistoryAdapter
import voucher.viewmodel.VoucherRedemptionHistoryViewModel

class VoucherRedemptionHistoryActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before fetchVoucherRedemptionHistory runs, because that method reads it
     * right away.
     */
    lateinit var voucherRedemptionHistoryViewModel: VoucherRedemptionHistoryViewModel

    lateinit var binding: VoucherRedemptionHistoryBinding

    lateinit var voucherRedemptionHistoryAdapter: RedemptionHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VoucherRedemptionHistoryBinding.inflate(layoutInflater)

        // Starts with an empty list; rows appear only after populateHistory passes the loaded
        // entries to updateData.
        voucherRedemptionHistoryAdapter = RedemptionHistoryAdapter(this, arrayListOf())
        with(binding.voucherRedemptionHistoryRecycle) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                this@VoucherRedemptionHistoryActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = voucherRedemptionHistoryAdapter
        }
        // Start the loading placeholder until the history arrives
        binding.shimmerViewContainer.startShimmer()
        setContentView(binding.root)
        setupToolbar()
        // Scoped to this activity, so the same view model instance outlives configuration changes
        // such as rotation.
        voucherRedemptionHistoryViewModel = ViewModelProvider(this)
            .get(VoucherRedemptionHistoryViewModel::class.java)
        fetchVoucherRedemptionHistory()
    }

    private fun fetchVoucherRedemptionHistory() {
        val preferences = getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        // Falls back to an empty currency when none is stored, so rows are then shown without a
        // currency label.
        val currency: String = preferences.getString("currency", "")!!
        // The launching intent must carry the userID and userToken extras; if either is absent,
        // the !! throws a NullPointerException.
        val userId = intent.extras!!.getString("userID")!!
        val userToken = intent.extras!!.getString("userToken")!!
        voucherRedemptionHistoryViewModel.getRedemptionHistory(
            this,
            resources,
            userId,
            userToken
        )
        // The observer is added after the request starts; LiveData still hands over the latest
        // value once this activity is active.
        voucherRedemptionHistoryViewModel.redemptionHistoryData.observe(this) {
            updateHistoryViews(this, currency, it)
        }
    }

    private fun updateHistoryViews(
        activity: VoucherRedemptionHistoryActivity,
        currency: String,
        response: ApiResponse<VoucherRedemptionHistoryModel>
    ) {
        val historyBinding = activity.binding

        // Stop the loading placeholder
        historyBinding.shimmerViewContainer.stopShimmer()

        val message = "IT REULT: " + response.data

        print(message)
        // The list is shown only for a successful response with at least one entry; a failure or
        // an empty list takes the else branch.
        if (response.isSuccessful() && response.data!!.voucherRedemptionHistory.size > 0) {
            activity.populateHistory(response.data!!, currency)

            historyBinding.shimmerViewContainer.visibility = View.GONE
            historyBinding.voucherRedemptionHistoryRecycle.visibility = View.VISIBLE
        } else {
            // Both the shimmer and the list are hidden, so only the notRideLayout empty state
            // stays visible.
            historyBinding.shimmerViewContainer.visibility = View.GONE
            historyBinding.voucherRedemptionHistoryRecycle.visibility = View.GONE
            historyBinding.notRideLayout.visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        // The toolbar comes from an included layout, reached through the binding's nullable
        // toolbar property.
        setSupportActionBar(binding.toolbar!!.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(getString(R.string.voucher_redemption))
    }

    private fun populateHistory(
        voucherRedemptionHistoryModel: VoucherRedemptionHistoryModel,
        currency: String
    ) {
        voucherRedemptionHistoryAdapter.updateData(
            voucherRedemptionHistoryModel.voucherRedemptionHistory,
            currency
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in setupToolbar ends this screen and returns to the previous one.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
