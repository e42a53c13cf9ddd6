/*
 * Returns the SplashScreenView that the SplashModule exposes through getSplashScreenView, throwing
 * instead of returning null. The splash component memoizes this provider, so the module is asked
 * at most once per component.
 */
package app.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.connect.splashScreen.view.SplashScreenView;

public final class SplashViewProvider implements Factory<SplashScreenView> {
  private final SplashModule module;

  public SplashViewProvider(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashScreenView get() {
    return provideView(module);
  }

  public static SplashViewProvider create(SplashModule module) {
    return new SplashViewProvider(module);
  }

  public static SplashScreenView provideView(SplashModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getSplashScreenView());
  }
}
