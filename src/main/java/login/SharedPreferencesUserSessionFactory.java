/*
 * Dagger factory for SharedPreferencesUserSession. get() takes the preferences and the Gson from
 * their providers and passes both to provideInstance, so each call makes a new session object over
 * whatever preferences the provider returns.
 */
package login;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SharedPreferencesUserSession on every get(), on the preferences it is given.
 */
public final class SharedPreferencesUserSessionFactory implements Factory<SharedPreferencesUserSession> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<Gson> gsonProvider;

    public SharedPreferencesUserSessionFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SharedPreferencesUserSessionFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        return new SharedPreferencesUserSessionFactory(sharedPreferencesProvider, gsonProvider);
    }

    /**
     * Static path for callers that already hold both values. get() goes through it too, so a
     * change here reaches both paths.
     */
    public static SharedPreferencesUserSession provideInstance(SharedPreferences sharedPreferences, Gson gson) {
        return new SharedPreferencesUserSession(sharedPreferences, gson);
    }

    @Override
    public SharedPreferencesUserSession get() {
        return provideInstance(sharedPreferencesProvider.get(), gsonProvider.get());
    }
}
