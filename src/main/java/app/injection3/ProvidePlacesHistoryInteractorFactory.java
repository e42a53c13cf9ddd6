package app.injection3;

import app.booking2.PlacesHistoryInteractor;
import app.booking2.PlacesHistoryInteractorImpl;

/**
 * Supplies PlacesHistoryInteractor from an impl provider. The provider is only called inside
 * get(), so building the factory creates nothing.
 */
public final class ProvidePlacesHistoryInteractorFactory implements kd.e_2<PlacesHistoryInteractor> {
  private final MainScreenModule mainScreenModule;

  private final vo.a_2<PlacesHistoryInteractorImpl> placesHistoryInteractorImplProvider;

  public ProvidePlacesHistoryInteractorFactory(MainScreenModule mainScreenModule,
      vo.a_2<PlacesHistoryInteractorImpl> placesHistoryInteractorImplProvider) {
    this.mainScreenModule = mainScreenModule;
    this.placesHistoryInteractorImplProvider = placesHistoryInteractorImplProvider;
  }

  @Override
  public PlacesHistoryInteractor get() {
    // Each call fetches an impl from the provider and calls the module again.
    return providePlacesHistoryInteractor(mainScreenModule, placesHistoryInteractorImplProvider.get());
  }

  public static ProvidePlacesHistoryInteractorFactory create(MainScreenModule mainScreenModule,
      vo.a_2<PlacesHistoryInteractorImpl> placesHistoryInteractorImplProvider) {
    return new ProvidePlacesHistoryInteractorFactory(mainScreenModule, placesHistoryInteractorImplProvider);
  }

  /**
   * Usable directly with a ready impl. The module's result goes through kd.h_2.e before it is
   * returned.
   */
  public static PlacesHistoryInteractor providePlacesHistoryInteractor(MainScreenModule mainScreenModule,
      PlacesHistoryInteractorImpl placesHistoryInteractorImpl) {
    return kd.h_2.e(mainScreenModule.providePlacesHistoryInteractor(placesHistoryInteractorImpl));
  }
}
