package io.dortatia.connect.voucher.model

/**
 * This data class contains the voucher redemption history fields.
 *
 * param compaignName The variable to hold the campaign name.
 * param compaignDescription The variable to hold the voucher compaign description.
 * param customCode The variable to hold the custom code.
 * param expiryDate The variable to hold the expiry date of voucher.
 * param amountRedeemed The variable to hold the voucher redeemed amount string.
 * param redeemedDate The variable to hold the string value of date on which voucher is redeemed.
 */

data class RedemptionHistory(
    var compaignName: String,
    var compaignDescription: String,
    var customCode: String,
    var expiryDate: String,
    var amountRedeemed: String,
    var redeemedDate: String,
)
