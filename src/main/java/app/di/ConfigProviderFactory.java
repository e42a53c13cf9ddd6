package app.di;

import login.SharedPreferencesUserSession;
import login.UserSession;

/**
 * Supplies the UserSession that AppModule.provideUserAccountPersister builds from a
 * SharedPreferencesUserSession, which get() asks its provider for on every call.
 */
public final class ConfigProviderFactory implements kd.e_2<UserSession> {
    private final AppModule module;

    private final vo.a_2<SharedPreferencesUserSession> configProvider;

    public ConfigProviderFactory(AppModule module, vo.a_2<SharedPreferencesUserSession> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public UserSession get() {
        return provideConfig(module, configProvider.get());
    }

    public static ConfigProviderFactory create(AppModule module, vo.a_2<SharedPreferencesUserSession> configProvider) {
        return new ConfigProviderFactory(module, configProvider);
    }

    public static UserSession provideConfig(AppModule module, SharedPreferencesUserSession config) {
        return kd.h_2.e(module.provideUserAccountPersister(config));
    }
}
