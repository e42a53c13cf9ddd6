/*
 * Yields the app Clock by passing a DeviceClock to AppModule.provideClock, which decides which
 * Clock is returned.
 */
package app.di;

import timepicker.Clock;
import timepicker.DeviceClock;

public final class ManagerFactory implements dagger.internal.Factory<Clock> {
    private final AppModule module;

    private final javax.inject.Provider<DeviceClock> deviceClockProvider;

    public ManagerFactory(AppModule module, javax.inject.Provider<DeviceClock> deviceClockProvider) {
        this.module = module;
        this.deviceClockProvider = deviceClockProvider;
    }

    @Override
    public Clock get() {
        // The DeviceClock is requested from its provider on every get(); the component caches the
        // resulting Clock.
        return provideManager(module, deviceClockProvider.get());
    }

    public static ManagerFactory create(AppModule module, javax.inject.Provider<DeviceClock> deviceClockProvider) {
        return new ManagerFactory(module, deviceClockProvider);
    }

    public static Clock provideManager(AppModule module, DeviceClock deviceClock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideClock(deviceClock));
    }
}
