/*
 * Binds RxLocationProvider to the LocationProvider type: get() takes an RxLocationProvider from
 * its provider and passes it through the module's bindLocationInteractor, whose result must be
 * non-null. Callers asking for a LocationProvider therefore receive whatever the module returns
 * for that RxLocationProvider.
 */
package locationdi;

import app.location.LocationProvider;
import app.location.RxLocationProvider;
import app.location.di.ActivityLocationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RxLocationProvider as the LocationProvider.
 */
public final class ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final ActivityLocationModule module;

  /**
   * Queried on every get(); when it is backed by RxLocationProviderFactory, that means a new
   * RxLocationProvider per request.
   */
  private final Provider<RxLocationProvider> currentLocationInteractorProvider;

  public ProvideLocationProviderFactory(ActivityLocationModule module, Provider<RxLocationProvider> currentLocationInteractorProvider) {
    this.module = module;
    this.currentLocationInteractorProvider = currentLocationInteractorProvider;
  }

  @Override
  public LocationProvider get() {
    return bindLocationInteractor(module, currentLocationInteractorProvider.get());
  }

  public static ProvideLocationProviderFactory create(ActivityLocationModule module, Provider<RxLocationProvider> currentLocationInteractorProvider) {
    return new ProvideLocationProviderFactory(module, currentLocationInteractorProvider);
  }

  /**
   * A null from the module throws NullPointerException here rather than where it is injected.
   */
  public static LocationProvider bindLocationInteractor(ActivityLocationModule instance, RxLocationProvider currentLocationInteractor) {
    // The module decides which object is returned; the null check is the only work done here.
    return Preconditions.checkNotNullFromProvides(instance.bindLocationInteractor(currentLocationInteractor));
  }
}
