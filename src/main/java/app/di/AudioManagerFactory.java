package app.di;

import android.app.Application;
import android.media.AudioManager;

/**
 * The Vibrator and AccessibilityManager factories need only the module, but this one also needs an
 * Application. The component passes it the same Application provider that it uses elsewhere.
 */
public final class AudioManagerFactory implements kd.e_2<AudioManager> {
    private final AppModule module;

    private final vo.a_2<Application> applicationProvider;

    public AudioManagerFactory(AppModule module, vo.a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AudioManager get() {
        return provideAudioManager(module, applicationProvider.get());
    }

    public static AudioManagerFactory create(AppModule module, vo.a_2<Application> applicationProvider) {
        return new AudioManagerFactory(module, applicationProvider);
    }

    public static AudioManager provideAudioManager(AppModule module, Application application) {
        return kd.h_2.e(module.provideAudioManager(application));
    }
}
