/*
 * Builds a LegalPresenter with its constructor from a QuariRixViewCallbacks and an ApiUrlBuilder.
 * Each get() reads both providers and constructs a new presenter, so no instance is shared unless
 * a caller caches it.
 */
package app.factory.pair;

import app.support.ApiUrlBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

import quaririx.view.QuariRixViewCallbacks;

public final class PairFactory implements Factory<LegalPresenter> {
  private final Provider<QuariRixViewCallbacks> firstProvider;

  private final Provider<ApiUrlBuilder> secondProvider;

  public PairFactory(Provider<QuariRixViewCallbacks> firstProvider,
      Provider<ApiUrlBuilder> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public LegalPresenter get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static PairFactory create(Provider<QuariRixViewCallbacks> firstProvider,
      Provider<ApiUrlBuilder> secondProvider) {
    return new PairFactory(firstProvider, secondProvider);
  }

  /**
   * Usable without providers when both arguments already exist; the constructor receives them in
   * the same order.
   */
  public static LegalPresenter newInstance(QuariRixViewCallbacks view,
      ApiUrlBuilder urlCreatorHelper) {
    return new LegalPresenter(view, urlCreatorHelper);
  }
}
