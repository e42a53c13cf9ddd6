package app.di.factory;

import config.Config;
import kd.e_2;
import kd.h_2;

/**
 * Config needs no other dependency; each get() goes straight to AppModule.provideConfig.
 */
public final class ConfigFactory implements e_2<Config> {
    private final AppModule module;

    public ConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigFactory create(AppModule module) {
        return new ConfigFactory(module);
    }

    public static Config provide(AppModule instance) {
        return h_2.e(instance.provideConfig());
    }

    @Override
    public Config get() {
        return provide(module);
    }
}
