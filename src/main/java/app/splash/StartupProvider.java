/*
 * Builds the splash screen's LifecycleCallbacks by passing a SplashPresenter from
 * registrationProvider to the SplashModule's provideLifecycleCallbacks. Each get fetches a
 * presenter first and then calls the module, so an unmemoized registration provider gives a new
 * presenter on every call. A null result from the module becomes an exception.
 */
package app.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lifecycle.LifecycleCallbacks;
import lifecycle.SplashPresenter;

public final class StartupProvider implements Factory<LifecycleCallbacks> {
  private final SplashModule module;

  private final Provider<SplashPresenter> registrationProvider;

  public StartupProvider(SplashModule module,
      Provider<SplashPresenter> registrationProvider) {
    this.module = module;
    this.registrationProvider = registrationProvider;
  }

  @Override
  public LifecycleCallbacks get() {
    return provideStartup(module, registrationProvider.get());
  }

  public static StartupProvider create(SplashModule module,
      Provider<SplashPresenter> registrationProvider) {
    return new StartupProvider(module, registrationProvider);
  }

  public static LifecycleCallbacks provideStartup(SplashModule instance,
      SplashPresenter registration) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleCallbacks(registration));
  }
}
