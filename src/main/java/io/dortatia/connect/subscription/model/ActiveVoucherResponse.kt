/*
 * Holds one active voucher. Every field is a mutable String, so numbers such as cost and dates
 * such as redemptionExpiryDate stay unparsed.
 */
package io.dortatia.connect.subscription.model

data class ActiveVoucherResponse(
    var resourceId:String,

    var name:String,

    var description:String,

    var campaignType:String,

    var customCode: String,

    var validationInDays:String,

    var redemptionExpiryDate:String,
    var endTime:String,
    var cost:String,
    var discountedCost:String,
    var webLink:String,
    var status:String

)
