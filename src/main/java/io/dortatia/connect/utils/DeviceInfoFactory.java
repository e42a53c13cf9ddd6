package io.dortatia.connect.utils;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an AppRestarter for the application that the given provider supplies, a new one on every
 * get().
 */
public final class DeviceInfoFactory implements Factory<AppRestarter> {
  private final Provider<Application> applicationProvider;

  public DeviceInfoFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppRestarter get() {
    return newInstance(applicationProvider.get());
  }

  public static DeviceInfoFactory create(Provider<Application> applicationProvider) {
    return new DeviceInfoFactory(applicationProvider);
  }

  public static AppRestarter newInstance(Application application) {
    return new AppRestarter(application);
  }
}
