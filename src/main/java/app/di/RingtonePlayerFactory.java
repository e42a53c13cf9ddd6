/*
 * Supplies a RingtonePlayer from AppModule.provideMediaPlayerWrapper. Each get() calls that module
 * method again, so the factory creates no sharing of its own, and a null return is rejected with
 * NullPointerException.
 */
package app.di;

import app.audio.RingtonePlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RingtonePlayerFactory implements Factory<RingtonePlayer> {
    private final AppModule component;

    public RingtonePlayerFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static RingtonePlayerFactory create(AppModule appModule) {
        return new RingtonePlayerFactory(appModule);
    }

    public static RingtonePlayer provideRingtonePlayer(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideMediaPlayerWrapper());
    }

    @Override
    public RingtonePlayer get() {
        return provideRingtonePlayer(this.component);
    }
}
