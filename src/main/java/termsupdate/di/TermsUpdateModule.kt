/*
 * Serves TermsUpdateComponent. getView feeds the presenter's construction, and providePresenter
 * returns its argument unchanged, so the component caches the very object it built.
 */
package termsupdate.di

import io.dortatia.connect.mainScreen.features.termsUpdate.view.TermsUpdateView
import termsupdate.TermsUpdatePresenter
import termsupdate.TermsUpdatePresenterImpl

/**
 * Hands out the view given at construction, and exposes the concrete presenter only as
 * TermsUpdatePresenter.
 */
class TermsUpdateModule(
    private val termsUpdateView: TermsUpdateView
) {
    fun providePresenter(termsUpdatePresenter: TermsUpdatePresenterImpl): TermsUpdatePresenter =
        termsUpdatePresenter

    fun getView(): TermsUpdateView = termsUpdateView
}
