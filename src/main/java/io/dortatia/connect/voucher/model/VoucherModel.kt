package io.dortatia.connect.voucher.model

/**
 * This data class holds a redeemed voucher.
 *
 * param redeemVoucher The item used for handling connect voucher fields.
 */

data class VoucherModel(var redeemVoucher: RedeemVoucher)
