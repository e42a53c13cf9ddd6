/*
 * Exposes ActivityLocationModule's location client to injection: get() passes the stored module to
 * the static provide method, which calls the module and rejects a null result.
 */
package locationdi;

import app.location.di.ActivityLocationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

/**
 * Supplies the location client, a ReactiveLocationProvider on the module's activity.
 */
public final class ProvideLocationClientFactory implements Factory<ReactiveLocationProvider> {
  private final ActivityLocationModule module;

  public ProvideLocationClientFactory(ActivityLocationModule module) {
    this.module = module;
  }

  @Override
  public ReactiveLocationProvider get() {
    return provideReactiveLocationProvider(module);
  }

  public static ProvideLocationClientFactory create(ActivityLocationModule module) {
    return new ProvideLocationClientFactory(module);
  }

  /**
   * A null from the module throws NullPointerException here rather than where it is injected.
   */
  public static ReactiveLocationProvider provideReactiveLocationProvider(ActivityLocationModule instance) {
    // The module method runs again on every call, so whether the same client comes back depends on
    // the module, not on this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideReactiveLocationProvider());
  }
}
