/*
 * Supplies Android's PowerManager from AppModule.providePowerManager, calling the module on every
 * get() with no caching. A null from the module becomes a NullPointerException instead of an
 * injected null.
 */
package app.di;

import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PowerManagerFactory implements Factory<PowerManager> {
    private final AppModule component;

    public PowerManagerFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static PowerManagerFactory create(AppModule appModule) {
        return new PowerManagerFactory(appModule);
    }

    public static PowerManager providePowerManager(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.providePowerManager());
    }

    @Override
    public PowerManager get() {
        return providePowerManager(this.component);
    }
}
