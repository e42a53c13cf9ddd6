/*
 * Binds the promo code presenter to PromoCodeView and hands out the MessageView given at
 * construction.
 */
package app.promocode.di

import app.promocode.PromoCodePresenter
import app.promocode.PromoCodeView
import telleZo.MessageView

/**
 * The view is fixed at construction, so each module instance serves one screen.
 */
class PromoCodeModule(private val promoView: MessageView) {

    fun providePresenter(promoPresenter: PromoCodePresenter): PromoCodeView = promoPresenter

    fun provideView(): MessageView = promoView
}
