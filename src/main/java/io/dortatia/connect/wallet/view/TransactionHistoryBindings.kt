package io.dortatia.connect.wallet.view

import androidx.appcompat.widget.AppCompatButton
import app.ui.binding.ActivityTransactionHistoryBinding
import app.ui.binding.DateSearchBinding

/**
 * The date filter panel of the transaction history screen, under the name the screen uses for it.
 */
internal val ActivityTransactionHistoryBinding.llDateFilter: DateSearchBinding
    get() = dateFilterLayout

/**
 * The filter panel's button that applies the chosen date range.
 */
internal val DateSearchBinding.applyFilterButton: AppCompatButton
    get() = searchButton
