/*
 * Turns four providers into a PlacesInteractorImpl. get() resolves them once per call, left to
 * right, and newInstance() passes the values to the constructor. The factory holds nothing else,
 * so each get() gives a new interactor.
 */
package booking;

import app.booking2.PlacesHistoryInteractor;
import app.booking2.PlacesInteractorImpl;
import app.connect.api.ConnectService;
import app.location.LocationPermissionController;
import app.location.LocationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PlacesInteractorImpl on each get() from the four suppliers.
 */
public final class PlacesInteractorImplFactory implements Factory<PlacesInteractorImpl> {
  private final Provider<ConnectService> connectApiProvider;

  private final Provider<LocationPermissionController> locationPermissionControllerProvider;

  private final Provider<LocationProvider> locationProviderProvider;

  /**
   * Typed as the PlacesHistoryInteractor interface, not the Impl that
   * PlacesHistoryInteractorImplFactory builds. Whatever the graph binds to that interface is what
   * lands here.
   */
  private final Provider<PlacesHistoryInteractor> placesHistoryInteractorProvider;

  public PlacesInteractorImplFactory(Provider<ConnectService> connectApiProvider, Provider<LocationPermissionController> locationPermissionControllerProvider, Provider<LocationProvider> locationProviderProvider, Provider<PlacesHistoryInteractor> placesHistoryInteractorProvider) {
    this.connectApiProvider = connectApiProvider;
    this.locationPermissionControllerProvider = locationPermissionControllerProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.placesHistoryInteractorProvider = placesHistoryInteractorProvider;
  }

  @Override
  public PlacesInteractorImpl get() {
    // connectApiProvider runs first and placesHistoryInteractorProvider last. If one throws, the
    // later ones are not called, and nulls pass through to the constructor unchecked.
    return newInstance(connectApiProvider.get(), locationPermissionControllerProvider.get(), locationProviderProvider.get(), placesHistoryInteractorProvider.get());
  }

  public static PlacesInteractorImplFactory create(Provider<ConnectService> connectApiProvider, Provider<LocationPermissionController> locationPermissionControllerProvider, Provider<LocationProvider> locationProviderProvider, Provider<PlacesHistoryInteractor> placesHistoryInteractorProvider) {
    return new PlacesInteractorImplFactory(connectApiProvider, locationPermissionControllerProvider, locationProviderProvider, placesHistoryInteractorProvider);
  }

  /**
   * Builds a new interactor per call from the given objects, with no factory instance needed.
   */
  public static PlacesInteractorImpl newInstance(ConnectService connectApi, LocationPermissionController locationPermissionController, LocationProvider locationProvider, PlacesHistoryInteractor placesHistoryInteractor) {
    return new PlacesInteractorImpl(connectApi, locationPermissionController, locationProvider, placesHistoryInteractor);
  }
}
