/*
 * Supplies Config directly from AppModule.provideConfig(), with no inputs. Every get() calls the
 * module again and throws NullPointerException if it returns null.
 */
package app.di.factory;

import config.Config;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<Config> {
    private final AppModule module;

    public ConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigFactory create(AppModule module) {
        return new ConfigFactory(module);
    }

    public static Config provide(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideConfig());
    }

    @Override
    public Config get() {
        return provide(module);
    }
}
