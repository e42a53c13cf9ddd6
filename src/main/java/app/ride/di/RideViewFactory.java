package app.ride.di;

import io.dortatia.connect.mainScreen.features.ride.view.RideView;
import kd.e_2;
import kd.h_2;

/**
 * Each get() asks the module for a RideView; this factory stores only the module.
 */
public final class RideViewFactory implements e_2<RideView> {
  private final RideModule module;

  public RideViewFactory(RideModule module) {
    this.module = module;
  }

  public static RideViewFactory create(RideModule module) {
    return new RideViewFactory(module);
  }

  public static RideView provideRideView(RideModule instance) {
    return h_2.e(instance.provideRideView());
  }

  @Override
  public RideView get() {
    return provideRideView(module);
  }
}
