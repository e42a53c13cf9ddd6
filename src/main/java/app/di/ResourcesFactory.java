/*
 * Supplies Android Resources by calling AppModule.provideResources on each get(). Nothing is
 * cached, and a null from the module is rejected with NullPointerException before any consumer
 * sees it.
 */
package app.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
    private final AppModule component;

    public ResourcesFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static ResourcesFactory create(AppModule appModule) {
        return new ResourcesFactory(appModule);
    }

    public static Resources provideResources(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideResources());
    }

    @Override
    public Resources get() {
        return provideResources(this.component);
    }
}
