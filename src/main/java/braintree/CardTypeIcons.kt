/*
 * Maps a card brand name to the front-of-card drawable from Braintree's card form library,
 * accepting both long and short names such as "american express" and "amex".
 */
package braintree

import com.braintreepayments.cardform.utils.CardType

class CardTypeIcons {
    /**
     * Lookup is exact and case-sensitive, so "Visa" or null finds no entry and falls back to the
     * UNKNOWN drawable.
     */
    fun getCardIconResource(cardType: String?): Int {
        return frontResourceByCardType[cardType] ?:
        CardType.UNKNOWN.frontResource
    }

    companion object {

        /**
         * Held in the companion and filled once by init, so every instance shares one table.
         */
        private val frontResourceByCardType: MutableMap<String?, Int> = HashMap()

        init {
            frontResourceByCardType["american express"] = CardType.AMEX.frontResource
            frontResourceByCardType["amex"] = CardType.AMEX.frontResource
            frontResourceByCardType["china unionpay"] = CardType.UNIONPAY.frontResource
            frontResourceByCardType["unionpay"] = CardType.UNIONPAY.frontResource
            frontResourceByCardType["diners club"] = CardType.DINERS_CLUB.frontResource
            frontResourceByCardType["diners"] = CardType.DINERS_CLUB.frontResource
            frontResourceByCardType["discover"] = CardType.DISCOVER.frontResource
            frontResourceByCardType["jcb"] = CardType.JCB.frontResource
            frontResourceByCardType["maestro"] = CardType.MAESTRO.frontResource
            frontResourceByCardType["mastercard"] = CardType.MASTERCARD.frontResource
            frontResourceByCardType["visa"] = CardType.VISA.frontResource
            frontResourceByCardType["unknown"] = CardType.UNKNOWN.frontResource
        }
    }
}
