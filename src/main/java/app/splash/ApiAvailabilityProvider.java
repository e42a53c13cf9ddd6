/*
 * Supplies a GoogleApiAvailability by calling provideGoogleApiAvailability on the held
 * SplashModule on every get. checkNotNullFromProvides turns a null from the module into an
 * exception instead of returning it.
 */
package app.splash;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiAvailabilityProvider implements Factory<GoogleApiAvailability> {
  private final SplashModule module;

  public ApiAvailabilityProvider(SplashModule module) {
    this.module = module;
  }

  @Override
  public GoogleApiAvailability get() {
    return provideApiAvailability(module);
  }

  public static ApiAvailabilityProvider create(SplashModule module) {
    return new ApiAvailabilityProvider(module);
  }

  public static GoogleApiAvailability provideApiAvailability(SplashModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleApiAvailability());
  }
}
