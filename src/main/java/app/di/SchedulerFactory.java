package app.di;

import app.audio.WakeLockManager;

/**
 * Yields the WakeLockManager from AppModule.provideWakeLockManager. Nothing in this class
 * schedules work.
 */
public final class SchedulerFactory implements kd.e_2<WakeLockManager> {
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
        return kd.h_2.e(module.provideWakeLockManager());
    }
}
