/*
 * Produces the UserSession by passing a SharedPreferencesUserSession to
 * AppModule.provideUserAccountPersister. The component feeds it the session built over the secure
 * SharedPreferences and Gson.
 */
package app.di;

import login.SharedPreferencesUserSession;
import login.UserSession;

public final class ConfigProviderFactory implements dagger.internal.Factory<UserSession> {
    private final AppModule module;

    private final javax.inject.Provider<SharedPreferencesUserSession> configProvider;

    public ConfigProviderFactory(AppModule module, javax.inject.Provider<SharedPreferencesUserSession> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public UserSession get() {
        // configProvider is read on each get(); with the component's cache, the session is built
        // only when a UserSession is first requested.
        return provideConfig(module, configProvider.get());
    }

    public static ConfigProviderFactory create(AppModule module, javax.inject.Provider<SharedPreferencesUserSession> configProvider) {
        return new ConfigProviderFactory(module, configProvider);
    }

    public static UserSession provideConfig(AppModule module, SharedPreferencesUserSession config) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserAccountPersister(config));
    }
}
