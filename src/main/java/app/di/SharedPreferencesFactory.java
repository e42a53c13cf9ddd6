/*
 * Supplies the SharedPreferences from AppModule.provideSecurePreferences(). The component uses
 * this binding only for the user session, apart from the general preferences built by
 * SharedPreferencesFactory2.
 */
package app.di;

import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
    private final AppModule module;

    public SharedPreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }

    public static SharedPreferencesFactory create(AppModule module) {
        return new SharedPreferencesFactory(module);
    }

    public static SharedPreferences provideSharedPreferences(AppModule module) {
        // A null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSecurePreferences());
    }
}
