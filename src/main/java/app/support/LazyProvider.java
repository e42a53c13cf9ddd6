/*
 * create and provider are two entry points that both return a new factory around the same
 * application provider. get then resolves the application and passes it to newInstance.
 */
package app.support;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an IntentFactory for the application that the given provider supplies.
 */
public final class LazyProvider implements Factory<IntentFactory> {
    private final Provider<Application> applicationProvider;

    public LazyProvider(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    /**
     * The application is read on each call, not when the factory is made.
     */
    @Override public IntentFactory get() {
        return newInstance(applicationProvider.get());
    }

    public static LazyProvider create(Provider<Application> applicationProvider) {
        return new LazyProvider(applicationProvider);
    }

    /**
     * Only forwards to create, so the two are interchangeable.
     */
    public static LazyProvider provider(Provider<Application> applicationProvider) {
        return create(applicationProvider);
    }

    /**
     * Every call builds a new IntentFactory; nothing is kept between calls.
     */
    public static IntentFactory newInstance(Application application) {
        return new IntentFactory(application);
    }
}
