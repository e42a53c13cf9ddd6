/*
 * Gets the WakeLockManager from AppModule.provideWakeLockManager() with no other inputs, so all of
 * its setup comes from the module itself.
 */
package app.di;

import app.audio.WakeLockManager;

public final class SchedulerFactory implements dagger.internal.Factory<WakeLockManager> {
    private final AppModule module;

    public SchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public WakeLockManager get() {
        return provideScheduler(module);
    }

    public static SchedulerFactory create(AppModule module) {
        return new SchedulerFactory(module);
    }

    public static WakeLockManager provideScheduler(AppModule module) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWakeLockManager());
    }
}
