package app.analytics2;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import kd.e_2;
import kd.h_2;

/**
 * Produces FirebaseAnalytics from the Application through the module. LoggerFactory takes this
 * type as one of its inputs.
 */
public final class AnalyticsFactory implements e_2<FirebaseAnalytics> {
    private final AnalyticsModule module;

    private final vo.a_2<Application> applicationProvider;

    public AnalyticsFactory(AnalyticsModule module, vo.a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsFactory create(AnalyticsModule module,
            vo.a_2<Application> applicationProvider) {
        return new AnalyticsFactory(module, applicationProvider);
    }

    public static FirebaseAnalytics provide(AnalyticsModule instance,
            Application application) {
        return h_2.e(instance.provideFirebaseAnalytics(application));
    }

    @Override
    public FirebaseAnalytics get() {
        // The application is read from its supplier on every call. The module is asked again each
        // time.
        return provide(module, applicationProvider.get());
    }
}
