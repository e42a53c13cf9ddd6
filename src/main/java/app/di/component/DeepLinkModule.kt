/*
 * Must be built with the screen itself, so it can exist only once the screen does; the presenter
 * it exposes comes from the graph, not from the module.
 */
package app.di.component

import deeplink.DeepLinkContract
import deeplink.DeepLinkPresenter
import errors2.ErrorListener

/**
 * Hands out the deep link screen it was built with, and the presenter as its contract.
 */
class DeepLinkModule(private val deepLinkView: ErrorListener) {

    fun provideErrorListener(): ErrorListener = deepLinkView

    fun provideDeepLinkContract(deepLinkPresenter: DeepLinkPresenter): DeepLinkContract = deepLinkPresenter
}
