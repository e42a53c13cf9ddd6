/*
 * Declares the injection entry point for PromoCodeActivity dependencies.
 */
package app.promocode.di

import io.dortatia.connect.mainScreen.features.sidemenu.features.promoCode.view.PromoCodeActivity

interface PromoCodeActivityInjector {

    fun inject(activity: PromoCodeActivity)
}
