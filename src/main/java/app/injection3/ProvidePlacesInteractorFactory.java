/*
 * Maps a PlacesInteractorImpl to the PlacesInteractor interface through
 * MainScreenModule.provideDefaultPlacesInteractor. get() asks the impl provider on every call;
 * AppInjector caches the result, so route booking, the settings presenter and
 * providePlacesInteractor share one instance. A null from the module throws NullPointerException.
 */
package app.injection3;

import app.booking2.PlacesInteractor;
import app.booking2.PlacesInteractorImpl;

public final class ProvidePlacesInteractorFactory implements dagger.internal.Factory<PlacesInteractor> {
  private final MainScreenModule mainScreenModule;

  private final javax.inject.Provider<PlacesInteractorImpl> placesInteractorImplProvider;

  public ProvidePlacesInteractorFactory(MainScreenModule mainScreenModule,
      javax.inject.Provider<PlacesInteractorImpl> placesInteractorImplProvider) {
    this.mainScreenModule = mainScreenModule;
    this.placesInteractorImplProvider = placesInteractorImplProvider;
  }

  @Override
  public PlacesInteractor get() {
    // The impl provider is uncached, so without the outer DoubleCheck each call would ask it
    // again.
    return providePlacesInteractor(mainScreenModule, placesInteractorImplProvider.get());
  }

  public static ProvidePlacesInteractorFactory create(MainScreenModule mainScreenModule,
      javax.inject.Provider<PlacesInteractorImpl> placesInteractorImplProvider) {
    return new ProvidePlacesInteractorFactory(mainScreenModule, placesInteractorImplProvider);
  }

  /**
   * Can be called without a provider. The module's result passes through dagger.internal.Preconditions.e before it is
   * returned.
   */
  public static PlacesInteractor providePlacesInteractor(MainScreenModule mainScreenModule,
      PlacesInteractorImpl placesInteractorImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(mainScreenModule.provideDefaultPlacesInteractor(placesInteractorImpl));
  }
}
