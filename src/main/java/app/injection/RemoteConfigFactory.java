/*
 * Hands a BuildTypeWrapper from its provider to ProvidersModule.provideRemoteConfig on each get()
 * and returns the FirebaseRemoteConfig it yields, checked for null.
 */
package app.injection;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.utils.BuildTypeWrapper;
import javax.inject.Provider;

/**
 * Supplies FirebaseRemoteConfig from ProvidersModule.provideRemoteConfig, which applies the fetch
 * settings for the build type on every get().
 */
public final class RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
    private final ProvidersModule module;

    private final Provider<BuildTypeWrapper> buildTypeWrapperProvider;

    /**
     * Only stores the module and the provider; no config is made at construction.
     */
    public RemoteConfigFactory(ProvidersModule module, Provider<BuildTypeWrapper> buildTypeWrapperProvider) {
        this.module = module;
        this.buildTypeWrapperProvider = buildTypeWrapperProvider;
    }

    public static RemoteConfigFactory create(ProvidersModule module, Provider<BuildTypeWrapper> buildTypeWrapperProvider) {
        return new RemoteConfigFactory(module, buildTypeWrapperProvider);
    }

    /**
     * A null from the module throws NullPointerException here instead of reaching the caller.
     */
    public static FirebaseRemoteConfig provideRemoteConfig(ProvidersModule instance, BuildTypeWrapper buildTypeWrapper) {
        return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig(buildTypeWrapper));
    }

    @Override
    public FirebaseRemoteConfig get() {
        // No caching: each call asks the wrapper provider and the module again.
        return provideRemoteConfig(module, buildTypeWrapperProvider.get());
    }
}
