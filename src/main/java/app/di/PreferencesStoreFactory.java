/*
 * Builds LeakCanaryPreferences on top of SharedPreferences. get() pulls SharedPreferences from its
 * provider, passes them to AppModule.provideLocalStorage and returns the result. Nothing is cached
 * here, so each get() resolves the preferences and calls the module anew. A null return throws
 * NullPointerException, and static provideStore does the same for callers that already hold
 * preferences.
 */
package app.di;

import android.content.SharedPreferences;

import app.support.LeakCanaryPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<LeakCanaryPreferences> {
  private final AppModule component;
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(AppModule appModule, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.component = appModule;
    this.preferencesProvider = sharedPreferencesProvider;
  }

  public static PreferencesStoreFactory create(AppModule appModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesStoreFactory(appModule, sharedPreferencesProvider);
  }

  public static LeakCanaryPreferences provideStore(AppModule appModule,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(appModule.provideLocalStorage(sharedPreferences));
  }

  @Override
  public LeakCanaryPreferences get() {
    return provideStore(this.component, this.preferencesProvider.get());
  }
}
