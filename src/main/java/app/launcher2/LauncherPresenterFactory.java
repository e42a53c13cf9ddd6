/*
 * Produces a fresh LauncherPresenter on each get(), combining the launcher view,
 * SharedPreferences, a MainScreenLifecycleWrapper and a DialogPresenter taken from the providers
 * stored at construction. Nothing is cached, so a caller that needs a single shared presenter must
 * wrap this factory itself.
 */
package app.launcher2;

import android.content.SharedPreferences;

import app.dialog.DialogPresenter;
import app.launcher3.LauncherView;
import dagger.internal.Factory;
import io.dortatia.connect.utils.MainScreenLifecycleWrapper;
import javax.inject.Provider;

/**
 * Builds a new LauncherPresenter from its four providers on every get().
 */
public final class LauncherPresenterFactory implements Factory<LauncherPresenter> {
    /**
     * These providers are held for the factory's lifetime and asked afresh on each get().
     */
    private final Provider<LauncherView> launcherViewProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<MainScreenLifecycleWrapper> mainScreenLifecycleWrapperProvider;
    private final Provider<DialogPresenter> dialogPresenterProvider;

    public LauncherPresenterFactory(Provider<LauncherView> launcherViewProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<MainScreenLifecycleWrapper> mainScreenLifecycleWrapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        this.launcherViewProvider = launcherViewProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.mainScreenLifecycleWrapperProvider = mainScreenLifecycleWrapperProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
    }

    @Override
    public LauncherPresenter get() {
        // Each provider is asked once, left to right in constructor order. A provider that throws
        // stops construction, and its exception propagates to the caller.
        return new LauncherPresenter(launcherViewProvider.get(), sharedPreferencesProvider.get(),
                mainScreenLifecycleWrapperProvider.get(), dialogPresenterProvider.get());
    }

    public static LauncherPresenterFactory create(Provider<LauncherView> launcherViewProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<MainScreenLifecycleWrapper> mainScreenLifecycleWrapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        // This does the same as calling the constructor; no null checks are made on the providers.
        return new LauncherPresenterFactory(launcherViewProvider, sharedPreferencesProvider,
                mainScreenLifecycleWrapperProvider, dialogPresenterProvider);
    }
}
