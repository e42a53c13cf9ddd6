/*
 * Converts a customer referral record into the promotion model for the free-credit screen, copying
 * the program's text, code instructions and terms link along with the customer's own referral
 * code.
 */
package app.referral

import freecredit.UserPromotionMapperContract
import io.dortatia.connect.data.userAccount.login.CustomerReferralProgram
import io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.model.UserPromotionModel

class UserPromotionMapper : UserPromotionMapperContract {
    /**
     * Only the code comes from the customer record itself; every other field is read from its
     * nested referralProgram, and the terms title and URL from that program's termsAndConditions.
     */
    override fun toUserPromotion(dataModel: CustomerReferralProgram): UserPromotionModel =
        UserPromotionModel(
            title = dataModel.referralProgram.title,
            description = dataModel.referralProgram.description,
            instruction = dataModel.referralProgram.referralCodeInstructions,
            code = dataModel.referralCode,
            termsAndConditionsTitle = dataModel.referralProgram.termsAndConditions.title,
            termsAndConditionsUrl = dataModel.referralProgram.termsAndConditions.url
        )
}
