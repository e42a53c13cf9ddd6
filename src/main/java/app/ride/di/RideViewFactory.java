/*
 * Supplies the RideView returned by RideModule.provideRideView and fails with NullPointerException
 * on null. The factory holds only the module and caches nothing, so each get() calls the module
 * again.
 */
package app.ride.di;

import io.dortatia.connect.mainScreen.features.ride.view.RideView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RideViewFactory implements Factory<RideView> {
  private final RideModule module;

  public RideViewFactory(RideModule module) {
    this.module = module;
  }

  public static RideViewFactory create(RideModule module) {
    return new RideViewFactory(module);
  }

  public static RideView provideRideView(RideModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRideView());
  }

  @Override
  public RideView get() {
    return provideRideView(module);
  }
}
