/*
 * Maps a PlacesHistoryInteractorImpl to the PlacesHistoryInteractor interface through
 * MainScreenModule.providePlacesHistoryInteractor. Each get() asks the impl provider again and
 * calls the module; AppInjector caches the result, so the places interactor impl and the route
 * booking interactor share one history interactor. A null from the module throws
 * NullPointerException.
 */
package app.injection3;

import app.booking2.PlacesHistoryInteractor;
import app.booking2.PlacesHistoryInteractorImpl;

public final class ProvidePlacesHistoryInteractorFactory implements dagger.internal.Factory<PlacesHistoryInteractor> {
  private final MainScreenModule mainScreenModule;

  private final javax.inject.Provider<PlacesHistoryInteractorImpl> placesHistoryInteractorImplProvider;

  public ProvidePlacesHistoryInteractorFactory(MainScreenModule mainScreenModule,
      javax.inject.Provider<PlacesHistoryInteractorImpl> placesHistoryInteractorImplProvider) {
    this.mainScreenModule = mainScreenModule;
    this.placesHistoryInteractorImplProvider = placesHistoryInteractorImplProvider;
  }

  @Override
  public PlacesHistoryInteractor get() {
    // The impl provider reads the Persister, so that binding must be available when this runs.
    return providePlacesHistoryInteractor(mainScreenModule, placesHistoryInteractorImplProvider.get());
  }

  public static ProvidePlacesHistoryInteractorFactory create(MainScreenModule mainScreenModule,
      javax.inject.Provider<PlacesHistoryInteractorImpl> placesHistoryInteractorImplProvider) {
    return new ProvidePlacesHistoryInteractorFactory(mainScreenModule, placesHistoryInteractorImplProvider);
  }

  /**
   * Usable directly with a ready impl. The module's result goes through dagger.internal.Preconditions.e before it is
   * returned.
   */
  public static PlacesHistoryInteractor providePlacesHistoryInteractor(MainScreenModule mainScreenModule,
      PlacesHistoryInteractorImpl placesHistoryInteractorImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(mainScreenModule.providePlacesHistoryInteractor(placesHistoryInteractorImpl));
  }
}
