/*
 * Produces the MapInputView for the ride screen by calling RideModule.provideRideContract with a
 * RidePresenter. get() takes the presenter from its provider on each call, while the static
 * provideRideRouter lets a caller pass one directly. If the module returns null, the call fails
 * with NullPointerException.
 */
package app.ride.di;

import app.mapinput.MapInputView;
import app.mapinput.RidePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RideRouterFactory implements Factory<MapInputView> {
  private final RideModule module;

  private final Provider<RidePresenter> ridePresenterProvider;

  public RideRouterFactory(RideModule module, Provider<RidePresenter> ridePresenterProvider) {
    this.module = module;
    this.ridePresenterProvider = ridePresenterProvider;
  }

  public static RideRouterFactory create(RideModule module, Provider<RidePresenter> ridePresenterProvider) {
    return new RideRouterFactory(module, ridePresenterProvider);
  }

  public static MapInputView provideRideRouter(
          RideModule instance, RidePresenter ridePresenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRideContract(ridePresenter));
  }

  @Override
  public MapInputView get() {
    return provideRideRouter(module, ridePresenterProvider.get());
  }
  }
