/*
 * Supplies an AppRestarter from AppModule.provideConnectionUtils on every get(), with no caching.
 * A null result throws NullPointerException through Dagger's provides check instead of being
 * returned.
 */
package app.di;

import io.dortatia.connect.utils.AppRestarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectUtilsFactory implements Factory<AppRestarter> {
  private final AppModule component;

  public ConnectUtilsFactory(AppModule appModule) {
    this.component = appModule;
  }

  public static ConnectUtilsFactory create(AppModule appModule) {
    return new ConnectUtilsFactory(appModule);
  }

  public static AppRestarter provideConnectUtils(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(appModule.provideConnectionUtils());
  }

  @Override
  public AppRestarter get() {
    return provideConnectUtils(this.component);
  }
}
