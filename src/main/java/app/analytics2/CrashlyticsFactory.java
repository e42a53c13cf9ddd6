/*
 * Produces the FirebaseCrashlytics instance from AnalyticsModule.provideFirebaseCrashlytics, which
 * takes no arguments. get() delegates to the static provide with the stored module.
 */
package app.analytics2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashlyticsFactory implements Factory<com.google.firebase.crashlytics.FirebaseCrashlytics> {
    private final AnalyticsModule module;

    public CrashlyticsFactory(AnalyticsModule module) {
        this.module = module;
    }

    public static CrashlyticsFactory create(AnalyticsModule module) {
        return new CrashlyticsFactory(module);
    }

    public static com.google.firebase.crashlytics.FirebaseCrashlytics provide(AnalyticsModule instance) {
        // A null from the module becomes a NullPointerException here, so injection never receives
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCrashlytics());
    }

    @Override
    public com.google.firebase.crashlytics.FirebaseCrashlytics get() {
        return provide(module);
    }
}
