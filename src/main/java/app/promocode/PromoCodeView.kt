/*
 * Declares the promo code actions the presenter implements: loading, applying and dismissal.
 */
package app.promocode

interface PromoCodeView {

    fun setLoading(isShowing: Boolean)
    fun applyPromoCode(promoCode: String)
    fun onPromoCodeDismissed()
}
