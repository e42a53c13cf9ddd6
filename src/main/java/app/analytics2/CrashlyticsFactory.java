package app.analytics2;

import kd.e_2;
import kd.h_2;

/**
 * Takes no input besides the module. The value comes from provideFirebaseCrashlytics alone, so
 * every get() asks the module again.
 */
public final class CrashlyticsFactory implements e_2<com.google.firebase.crashlytics.a_2> {
    private final AnalyticsModule module;

    public CrashlyticsFactory(AnalyticsModule module) {
        this.module = module;
    }

    public static CrashlyticsFactory create(AnalyticsModule module) {
        return new CrashlyticsFactory(module);
    }

    public static com.google.firebase.crashlytics.a_2 provide(AnalyticsModule instance) {
        return h_2.e(instance.provideFirebaseCrashlytics());
    }

    @Override
    public com.google.firebase.crashlytics.a_2 get() {
        return provide(module);
    }
}
