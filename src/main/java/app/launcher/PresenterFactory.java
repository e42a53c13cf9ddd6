/*
 * Turns a LauncherPresenter into the LauncherCallback the launcher activity receives by passing it
 * through LauncherModule.providePresenter. get resolves the presenter provider on each call and
 * delegates to the static providePresenter, which throws if the module returns null. The launcher
 * component wraps this factory in DoubleCheck, so there the conversion happens only once.
 */
package app.launcher;

import app.launcher2.LauncherCallback;
import app.launcher2.LauncherPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<LauncherCallback> {
    private final LauncherModule launcherModule;
    private final Provider<LauncherPresenter> launcherPresenterProvider;

    public PresenterFactory(LauncherModule launcherModule, Provider<LauncherPresenter> launcherPresenterProvider) {
        this.launcherModule = launcherModule;
        this.launcherPresenterProvider = launcherPresenterProvider;
    }

    @Override public LauncherCallback get() {
        return providePresenter(launcherModule, launcherPresenterProvider.get());
    }

    public static PresenterFactory create(LauncherModule launcherModule, Provider<LauncherPresenter> launcherPresenterProvider) {
        return new PresenterFactory(launcherModule, launcherPresenterProvider);
    }

    public static LauncherCallback providePresenter(LauncherModule instance, LauncherPresenter launcherPresenter) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(launcherPresenter));
    }
}
