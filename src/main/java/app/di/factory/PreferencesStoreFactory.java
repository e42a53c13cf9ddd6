package app.di.factory;

import android.content.SharedPreferences;
import kd.e_2;
import kd.h_2;
import settings.AmountFormatter;
import settings.DataDependency;
import vo.a_2;

/**
 * Supplies DataDependency from AppModule.providePreferencesSource. The AmountFormatter comes from
 * preferencesSourceProvider, and the SharedPreferences from its own provider.
 */
public final class PreferencesStoreFactory implements e_2<DataDependency> {
    private final AppModule module;

    private final a_2<AmountFormatter> preferencesSourceProvider;

    private final a_2<SharedPreferences> sharedPreferencesProvider;

    public PreferencesStoreFactory(AppModule module,
            a_2<AmountFormatter> preferencesSourceProvider,
            a_2<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.preferencesSourceProvider = preferencesSourceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static PreferencesStoreFactory create(AppModule module,
            a_2<AmountFormatter> preferencesSourceProvider,
            a_2<SharedPreferences> sharedPreferencesProvider) {
        return new PreferencesStoreFactory(module, preferencesSourceProvider, sharedPreferencesProvider);
    }

    public static DataDependency provide(AppModule instance, AmountFormatter preferenceSource, SharedPreferences sharedPreferences) {
        return h_2.e(instance.providePreferencesSource(preferenceSource, sharedPreferences));
    }

    @Override
    public DataDependency get() {
        return provide(module, preferencesSourceProvider.get(), sharedPreferencesProvider.get());
    }
}
