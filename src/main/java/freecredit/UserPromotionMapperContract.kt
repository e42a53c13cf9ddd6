/*
 * A single-method contract: an implementation receives a CustomerReferralProgram and must return a
 * UserPromotionModel for every call, since the result is non-nullable.
 */
package freecredit

import io.dortatia.connect.data.userAccount.login.CustomerReferralProgram
import io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.model.UserPromotionModel

/**
 * Turns the customer's referral program from the session into what the free-credit screen shows.
 */
interface UserPromotionMapperContract {
    fun toUserPromotion(dataModel: CustomerReferralProgram): UserPromotionModel
}
