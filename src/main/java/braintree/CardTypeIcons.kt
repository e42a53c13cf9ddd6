package braintree

import h5.b_2

class CardTypeIcons {
    /**
     * The lookup is exact and case-sensitive. A null, unmatched or differently cased name falls
     * back to the UNKNOWN icon.
     */
    fun getCardIconResource(cardType: String?): Int {
        return frontResourceByCardType[cardType] ?:
        b_2.UNKNOWN.frontResource
    }

    companion object {

        /**
         * Shared by all instances and filled once in init. Several aliases map to the same icon,
         * for example "amex" and "american express".
         */
        private val frontResourceByCardType: MutableMap<String?, Int> = HashMap()

        init {
            frontResourceByCardType["american express"] = b_2.AMEX.frontResource
            frontResourceByCardType["amex"] = b_2.AMEX.frontResource
            frontResourceByCardType["china unionpay"] = b_2.UNIONPAY.frontResource
            frontResourceByCardType["unionpay"] = b_2.UNIONPAY.frontResource
            frontResourceByCardType["diners club"] = b_2.DINERS_CLUB.frontResource
            frontResourceByCardType["diners"] = b_2.DINERS_CLUB.frontResource
            frontResourceByCardType["discover"] = b_2.DISCOVER.frontResource
            frontResourceByCardType["jcb"] = b_2.JCB.frontResource
            frontResourceByCardType["maestro"] = b_2.MAESTRO.frontResource
            frontResourceByCardType["mastercard"] = b_2.MASTERCARD.frontResource
            frontResourceByCardType["visa"] = b_2.VISA.frontResource
            frontResourceByCardType["unknown"] = b_2.UNKNOWN.frontResource
        }
    }
}
