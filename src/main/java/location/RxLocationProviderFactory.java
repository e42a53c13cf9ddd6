/*
 * Injection factory for RxLocationProvider: the constructor and create() store two providers, and
 * each get() takes one value from each and hands them to newInstance, which calls the
 * RxLocationProvider constructor. Nothing is cached, so every get() gives a new object.
 */
package location;

import app.location.LocationPermissionController;
import app.location.RxLocationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

/**
 * Builds a new RxLocationProvider on each get() from the permission controller and the location client.
 */
public final class RxLocationProviderFactory implements Factory<RxLocationProvider> {
  private final Provider<LocationPermissionController> locationPermissionControllerProvider;

  private final Provider<ReactiveLocationProvider> reactiveLocationProviderProvider;

  public RxLocationProviderFactory(Provider<LocationPermissionController> locationPermissionControllerProvider, Provider<ReactiveLocationProvider> reactiveLocationProviderProvider) {
    this.locationPermissionControllerProvider = locationPermissionControllerProvider;
    this.reactiveLocationProviderProvider = reactiveLocationProviderProvider;
  }

  @Override
  public RxLocationProvider get() {
    // The permission controller is requested before the location client, matching newInstance's
    // parameter order.
    return newInstance(locationPermissionControllerProvider.get(), reactiveLocationProviderProvider.get());
  }

  public static RxLocationProviderFactory create(Provider<LocationPermissionController> locationPermissionControllerProvider, Provider<ReactiveLocationProvider> reactiveLocationProviderProvider) {
    return new RxLocationProviderFactory(locationPermissionControllerProvider, reactiveLocationProviderProvider);
  }

  /**
   * Public and static, so code that already holds both dependencies can build the object without
   * going through providers.
   */
  public static RxLocationProvider newInstance(LocationPermissionController locationPermissionController, ReactiveLocationProvider reactiveLocationProvider) {
    return new RxLocationProvider(locationPermissionController, reactiveLocationProvider);
  }
}
