/*
 * Builds the AudioManager by passing the Application to AppModule.provideAudioManager. The
 * Application arrives through an injected provider rather than from the module.
 */
package app.di;

import android.app.Application;
import android.media.AudioManager;

public final class AudioManagerFactory implements dagger.internal.Factory<AudioManager> {
    private final AppModule module;

    private final javax.inject.Provider<Application> applicationProvider;

    public AudioManagerFactory(AppModule module, javax.inject.Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AudioManager get() {
        // The Application is fetched from its provider at each get(), so constructing this factory
        // does not force the Application to be resolved.
        return provideAudioManager(module, applicationProvider.get());
    }

    public static AudioManagerFactory create(AppModule module, javax.inject.Provider<Application> applicationProvider) {
        return new AudioManagerFactory(module, applicationProvider);
    }

    public static AudioManager provideAudioManager(AppModule module, Application application) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAudioManager(application));
    }
}
