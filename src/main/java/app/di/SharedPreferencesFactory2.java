/*
 * Supplies SharedPreferences from AppModule.provideDefaultSharedPreferences, forwarding every
 * get() through the static provideSharedPreferences with no caching. A null from the module throws
 * NullPointerException, so anything built from this provider receives a non-null preferences
 * object.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory2 implements Factory<SharedPreferences> {
    private final AppModule component;

    public SharedPreferencesFactory2(AppModule appModule) {
        this.component = appModule;
    }

    public static SharedPreferencesFactory2 create(AppModule appModule) {
        return new SharedPreferencesFactory2(appModule);
    }

    public static SharedPreferences provideSharedPreferences(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDefaultSharedPreferences());
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.component);
    }
}
