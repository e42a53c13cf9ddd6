/*
 * Supplies the NotificationManager that AppModule.provideNotificationManager returns. get() simply
 * forwards to the static provideNotificationManager, which calls the module each time and throws
 * NullPointerException if it returns null, so an injected manager is never null.
 */
package app.di;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
    private final AppModule component;

    public NotificationManagerFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static NotificationManagerFactory create(AppModule appModule) {
        return new NotificationManagerFactory(appModule);
    }

    public static NotificationManager provideNotificationManager(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNotificationManager());
    }

    @Override
    public NotificationManager get() {
        return provideNotificationManager(this.component);
    }
}
