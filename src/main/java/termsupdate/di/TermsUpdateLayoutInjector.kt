/*
 * Declares the single method that gives a TermsUpdateLayout its dependencies;
 * TermsUpdateComponent's builder returns an implementation.
 */
package termsupdate.di

import io.dortatia.connect.mainScreen.features.termsUpdate.view.TermsUpdateLayout

/**
 * Lets TermsUpdateLayout receive its dependencies from outside instead of building them.
 */
interface TermsUpdateLayoutInjector {

    fun inject(layout: TermsUpdateLayout)
}
