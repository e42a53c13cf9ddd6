/*
 * Sets ConnectApplication's lifecycle wrapper field from a provider. injectMembers reads the
 * provider once per call and passes the value to the static setter, so calling it again replaces
 * the earlier wrapper.
 */
package app.base;

import dagger.MembersInjector;
import io.dortatia.connect.base.ConnectApplication;
import io.dortatia.connect.utils.ApplicationLifecycleWrapper;
import javax.inject.Provider;

/**
 * Fills the application's injected field. The framework creates the application itself, so the app
 * component sets the field after construction.
 */
public final class ConnectApplicationInjector implements MembersInjector<ConnectApplication> {
    private final Provider<ApplicationLifecycleWrapper> applicationLifecycleWrapperProvider;

    public ConnectApplicationInjector(Provider<ApplicationLifecycleWrapper> applicationLifecycleWrapperProvider) {
        this.applicationLifecycleWrapperProvider = applicationLifecycleWrapperProvider;
    }

    public static MembersInjector<ConnectApplication> create(Provider<ApplicationLifecycleWrapper> applicationLifecycleWrapperProvider) {
        return new ConnectApplicationInjector(applicationLifecycleWrapperProvider);
    }

    @Override
    public void injectMembers(ConnectApplication instance) {
        // The provider is read at injection time, not when this injector is made, so the wrapper
        // is resolved only once injectMembers runs.
        setApplicationLifecycleWrapper(instance, applicationLifecycleWrapperProvider.get());
    }

    public static void setApplicationLifecycleWrapper(ConnectApplication instance,
            ApplicationLifecycleWrapper applicationLifecycleWrapper) {
        // This is a direct field write, so the field must be public because ConnectApplication
        // sits in another package. No null check is made.
        instance.applicationLifecycleWrapper = applicationLifecycleWrapper;
    }
}
