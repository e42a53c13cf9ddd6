/*
 * Hands out the FirebaseMessaging that AppModule.provideFirebaseMessaging returns, calling the
 * module afresh on each get(). Whether callers share one object depends on the module, and a null
 * result fails with NullPointerException.
 */
package app.di;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseMessagingFactory implements Factory<FirebaseMessaging> {
    private final AppModule component;

    public FirebaseMessagingFactory(AppModule appModule) {
        this.component = appModule;
    }

    public static FirebaseMessagingFactory create(AppModule appModule) {
        return new FirebaseMessagingFactory(appModule);
    }

    public static FirebaseMessaging provideFirebaseMessaging(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFirebaseMessaging());
    }

    @Override
    public FirebaseMessaging get() {
        return provideFirebaseMessaging(this.component);
    }
}
