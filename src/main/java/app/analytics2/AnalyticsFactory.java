/*
 * Produces the FirebaseAnalytics instance by passing the Application from applicationProvider to
 * AnalyticsModule.provideFirebaseAnalytics and rejecting a null result.
 */
package app.analytics2;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<FirebaseAnalytics> {
    private final AnalyticsModule module;

    /**
     * Read only inside get(), so the Application is looked up when analytics is requested, not
     * when the factory is built.
     */
    private final javax.inject.Provider<Application> applicationProvider;

    public AnalyticsFactory(AnalyticsModule module, javax.inject.Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AnalyticsFactory create(AnalyticsModule module,
            javax.inject.Provider<Application> applicationProvider) {
        return new AnalyticsFactory(module, applicationProvider);
    }

    public static FirebaseAnalytics provide(AnalyticsModule instance,
            Application application) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(application));
    }

    @Override
    public FirebaseAnalytics get() {
        return provide(module, applicationProvider.get());
    }
}
