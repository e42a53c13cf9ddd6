/*
 * Supplies the Vibrator from AppModule.provideVibrator(); in the component its only consumer is
 * the CallManager binding.
 */
package app.di;

import android.os.Vibrator;

public final class VibratorFactory implements dagger.internal.Factory<Vibrator> {
    private final AppModule module;

    public VibratorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Vibrator get() {
        return provideVibrator(module);
    }

    public static VibratorFactory create(AppModule module) {
        return new VibratorFactory(module);
    }

    public static Vibrator provideVibrator(AppModule module) {
        // checkNotNullFromProvides turns a null Vibrator into a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideVibrator());
    }
}
