package app.di;

import android.os.Vibrator;

public final class VibratorFactory implements kd.e_2<Vibrator> {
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

    /**
     * Static, so a Vibrator can be taken from AppModule without creating a factory instance.
     */
    public static Vibrator provideVibrator(AppModule module) {
        return kd.h_2.e(module.provideVibrator());
    }
}
