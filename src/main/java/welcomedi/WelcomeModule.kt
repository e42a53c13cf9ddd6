/*
 * Dagger module for the welcome screen. The component calls provideView once through a cache, and
 * it passes each built presenter through providePresenter.
 */
package welcomedi

import callbacks.PageCallbacks
import welcome.WelcomeContract
import welcome.WelcomePresenter

/**
 * Hands out the welcome screen it was built with, and the presenter as its contract.
 */
class WelcomeModule(private val welcomeView: PageCallbacks) {

    fun provideView(): PageCallbacks = welcomeView

    fun providePresenter(welcomePresenter: WelcomePresenter): WelcomeContract = welcomePresenter
}
