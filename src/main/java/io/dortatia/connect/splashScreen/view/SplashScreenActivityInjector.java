package io.dortatia.connect.splashScreen.view;

import dagger.MembersInjector;
import javax.inject.Provider;
import lifecycle.LifecycleCallbacks;

/**
 * Fills the splash activity's presenter field.
 */
public final class SplashScreenActivityInjector implements MembersInjector<SplashScreenActivity> {
    private final Provider<LifecycleCallbacks> splashPresenterProvider;

    public SplashScreenActivityInjector(Provider<LifecycleCallbacks> splashPresenterProvider) {
        this.splashPresenterProvider = splashPresenterProvider;
    }

    public static MembersInjector<SplashScreenActivity> create(Provider<LifecycleCallbacks> splashPresenterProvider) {
        return new SplashScreenActivityInjector(splashPresenterProvider);
    }

    @Override
    public void injectMembers(SplashScreenActivity instance) {
        inject(instance, splashPresenterProvider.get());
    }

    public static void inject(SplashScreenActivity instance, LifecycleCallbacks splashPresenter) {
        instance.splashPresenter = splashPresenter;
    }
}
