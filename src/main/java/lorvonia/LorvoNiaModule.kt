/*
 * Provides the LorvoNia presenter behind LorvoNiaContract and returns the MessageView given when
 * the module is built.
 */
package lorvonia

import app.invitation.LorvoNiaContract
import app.invitation.LorvoNiaPresenter
import app.injection.invitation.MessageView

class LorvoNiaModule(private val lorvoNiaView: MessageView) {

    /**
     * Callers receive the presenter only through LorvoNiaContract.
     */
    fun providePresenter(lorvoNiaPresenter: LorvoNiaPresenter): LorvoNiaContract = lorvoNiaPresenter

    /**
     * Returns the same view instance on every call; the module never replaces it.
     */
    fun provideView(): MessageView = lorvoNiaView
}
