/*
 * create wraps an Application provider. get resolves it and passes the result to provideInstance,
 * which callers that already hold an Application can use directly.
 */
package app.support;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AppInfo for the application on every get().
 */
public final class AppInfoFactory implements Factory<AppInfo> {
    private final Provider<Application> applicationProvider;

    public AppInfoFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AppInfoFactory create(Provider<Application> applicationProvider) {
        return new AppInfoFactory(applicationProvider);
    }

    /**
     * Constructs a new AppInfo on each call; nothing is cached.
     */
    public static AppInfo provideInstance(Application application) {
        return new AppInfo(application);
    }

    @Override
    public AppInfo get() {
        return provideInstance(applicationProvider.get());
    }
}
