/*
 * The type that FreeCreditComponent's builder returns; inject() fills a FreeCreditActivity's
 * presenter field.
 */
package app.freecredit.di

import io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.view.FreeCreditActivity

interface FreeCreditComponent2 {
    /**
     * Injects this component's dependencies into the given FreeCreditActivity.
     */
    fun inject(freeCreditActivity: FreeCreditActivity)
}
