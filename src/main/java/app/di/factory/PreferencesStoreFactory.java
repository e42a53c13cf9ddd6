/*
 * Produces a DataDependency from an AmountFormatter and SharedPreferences through
 * AppModule.providePreferencesSource. get() resolves the AmountFormatter provider, then the
 * SharedPreferences provider, and passes both to the module. Each get() repeats all three calls,
 * and a null result throws NullPointerException.
 */
package app.di.factory;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import settings.AmountFormatter;
import config.DataDependency;
import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<DataDependency> {
    private final AppModule module;

    /**
     * Typed Provider<AmountFormatter> despite its name; its value becomes the first argument of
     * providePreferencesSource.
     */
    private final Provider<AmountFormatter> preferencesSourceProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferencesStoreFactory(AppModule module,
            Provider<AmountFormatter> preferencesSourceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.preferencesSourceProvider = preferencesSourceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static PreferencesStoreFactory create(AppModule module,
            Provider<AmountFormatter> preferencesSourceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PreferencesStoreFactory(module, preferencesSourceProvider, sharedPreferencesProvider);
    }

    /**
     * Parameter order must match the module method: the formatter comes first and the shared
     * preferences second.
     */
    public static DataDependency provide(AppModule instance, AmountFormatter preferenceSource, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(instance.providePreferencesSource(preferenceSource, sharedPreferences));
    }

    @Override
    public DataDependency get() {
        return provide(module, preferencesSourceProvider.get(), sharedPreferencesProvider.get());
    }
}
