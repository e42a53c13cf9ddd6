/*
 * Builds a MarkerFactory by asking its Resources provider for Resources and passing them to
 * AppModule.provideResourceProvider. Both steps happen on each get(), and nothing is cached here.
 * The static provideMarkerFactory makes the same call for code that already holds Resources, and
 * it rejects a null result with NullPointerException.
 */
package app.di;

import android.content.res.Resources;

import app.map.MarkerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarkerFactoryFactory implements Factory<MarkerFactory> {
    private final AppModule component;
    private final Provider<Resources> resourcesProvider;

    public MarkerFactoryFactory(AppModule appModule, Provider<Resources> resourcesProvider) {
        this.component = appModule;
        this.resourcesProvider = resourcesProvider;
    }

    public static MarkerFactoryFactory create(AppModule appModule, Provider<Resources> resourcesProvider) {
        return new MarkerFactoryFactory(appModule, resourcesProvider);
    }

    public static MarkerFactory provideMarkerFactory(AppModule appModule, Resources resources) {
        return Preconditions.checkNotNullFromProvides(appModule.provideResourceProvider(resources));
    }

    @Override
    public MarkerFactory get() {
        return provideMarkerFactory(this.component, this.resourcesProvider.get());
    }
}
