package app.ride.di;

import app.mapinput.MapInputView;
import app.mapinput.RidePresenter;
import kd.e_2;
import kd.h_2;
import vo.a_2;

/**
 * Each get() resolves a RidePresenter first, then asks the module for a MapInputView built from
 * it; nothing is held between calls.
 */
public final class RideRouterFactory implements e_2<MapInputView> {
  private final RideModule module;

  private final a_2<RidePresenter> ridePresenterProvider;

  public RideRouterFactory(RideModule module, a_2<RidePresenter> ridePresenterProvider) {
    this.module = module;
    this.ridePresenterProvider = ridePresenterProvider;
  }

  public static RideRouterFactory create(RideModule module, a_2<RidePresenter> ridePresenterProvider) {
    return new RideRouterFactory(module, ridePresenterProvider);
  }

  public static MapInputView provideRideRouter(
          RideModule instance, RidePresenter ridePresenter) {
    return h_2.e(instance.provideRideContract(ridePresenter));
  }

  @Override
  public MapInputView get() {
    return provideRideRouter(module, ridePresenterProvider.get());
  }
  }
