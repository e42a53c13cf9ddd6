/*
 * Bridges ActivityLocationModule's LocationManager into injection: get() forwards the stored
 * module to provideLocationManager, which calls the module on every request and passes its result
 * through a null check.
 */
package locationdi;

import android.location.LocationManager;
import app.location.di.ActivityLocationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the system LocationManager from ActivityLocationModule.
 */
public final class ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ActivityLocationModule module;

  /**
   * The module is kept as given; a null module fails only when get() first calls into it.
   */
  public ProvideLocationManagerFactory(ActivityLocationModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module);
  }

  public static ProvideLocationManagerFactory create(ActivityLocationModule module) {
    return new ProvideLocationManagerFactory(module);
  }

  /**
   * A null from the module throws NullPointerException here rather than where it is injected.
   */
  public static LocationManager provideLocationManager(ActivityLocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager());
  }
}
