/*
 * Supplies the LauncherView held by LauncherModule: get and the static provideService both call
 * the module's getLauncherView and throw through checkNotNullFromProvides on a null result. The
 * launcher component caches the result with DoubleCheck.
 */
package app.launcher;

import app.launcher3.LauncherView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<LauncherView> {
    private final LauncherModule launcherModule;

    public ServiceFactory(LauncherModule launcherModule) {
        this.launcherModule = launcherModule;
    }

    @Override public LauncherView get() {
        return provideService(launcherModule);
    }

    public static ServiceFactory create(LauncherModule launcherModule) {
        return new ServiceFactory(launcherModule);
    }

    public static LauncherView provideService(LauncherModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getLauncherView());
    }
}
