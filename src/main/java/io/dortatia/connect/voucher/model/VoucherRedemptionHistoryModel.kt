package io.dortatia.connect.voucher.model

/**
 * This data class holds the voucher redemption history.
 *
 * param voucherRedemptionHistory The item used for handling connect voucher history fields.
 */

data class VoucherRedemptionHistoryModel(var voucherRedemptionHistory: List<RedemptionHistory>)
