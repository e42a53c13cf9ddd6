package io.dortatia.connect.voucher.model

/**
 * This data class contains the voucher fields.
 *
 * param status The variable to hold voucher status
 * param message The variable to hold the voucher message
 * param type The variable to hold voucher type
 * param amount The variable to hold the voucher amount
 *
 */

data class RedeemVoucher(
    var status: Boolean,
    var message: String,
    var type: String,
    var amount: Int,
)
