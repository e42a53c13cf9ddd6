/*
 * Provides the MainScreenLifecycleWrapper produced by AppModule.provideMainScreenLifecycleWrapper.
 * Each get() calls the module again, so reuse of one wrapper is up to the module or the caller. A
 * null return raises NullPointerException.
 */
package app.di;

import io.dortatia.connect.utils.MainScreenLifecycleWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainScreenLifecycleWrapperFactory
    implements Factory<MainScreenLifecycleWrapper> {
  private final AppModule component;

  public MainScreenLifecycleWrapperFactory(AppModule appModule) {
    this.component = appModule;
  }

  public static MainScreenLifecycleWrapperFactory create(AppModule appModule) {
    return new MainScreenLifecycleWrapperFactory(appModule);
  }

  public static MainScreenLifecycleWrapper provideMainScreenLifecycleWrapper(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(appModule.provideMainScreenLifecycleWrapper());
  }

  @Override
  public MainScreenLifecycleWrapper get() {
    return provideMainScreenLifecycleWrapper(this.component);
  }
}
