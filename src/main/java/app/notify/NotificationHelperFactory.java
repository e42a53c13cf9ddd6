/*
 * Creates PushTokenRegistrar instances from six Providers: get resolves each provider and passes
 * the results to newInstance, which calls the constructor. No result is cached here, so every get
 * builds a new registrar and reads all six providers again. Whether the objects inside are shared
 * between registrars depends on how each provider was made.
 */
package app.notify;

import android.app.NotificationManager;
import android.content.res.Resources;

import com.google.firebase.messaging.FirebaseMessaging;

import api.ApiRepository;
import app.analytics3.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import login.UserSession;

public final class NotificationHelperFactory implements Factory<PushTokenRegistrar> {
    private final Provider<AnalyticsTracker> settings;
    private final Provider<FirebaseMessaging> messaging;
    private final Provider<ApiRepository> preferences;
    private final Provider<UserSession> tracker;
    private final Provider<NotificationManager> notificationManager;
    private final Provider<Resources> resources;

    /**
     * Only stores the providers; none of their get methods run until this factory's own get.
     */
    public NotificationHelperFactory(final Provider<AnalyticsTracker> settings,
                                     final Provider<FirebaseMessaging> messaging,
                                     final Provider<ApiRepository> preferences,
                                     final Provider<UserSession> tracker,
                                     final Provider<NotificationManager> notificationManager,
                                     final Provider<Resources> resources) {
        this.settings = settings;
        this.messaging = messaging;
        this.preferences = preferences;
        this.tracker = tracker;
        this.notificationManager = notificationManager;
        this.resources = resources;
    }

    public static NotificationHelperFactory create(final Provider<AnalyticsTracker> settings,
                                                   final Provider<FirebaseMessaging> messaging,
                                                   final Provider<ApiRepository> preferences,
                                                   final Provider<UserSession> tracker,
                                                   final Provider<NotificationManager> notificationManager,
                                                   final Provider<Resources> resources) {
        return new NotificationHelperFactory(settings, messaging, preferences, tracker,
                notificationManager, resources);
    }

    /**
     * Lets callers that already hold the six objects build a registrar directly, without Provider
     * wrappers. A constructor call cannot yield null, so unlike the module-backed factories this
     * path needs no null check.
     */
    public static PushTokenRegistrar newInstance(final AnalyticsTracker settings,
                                                 final FirebaseMessaging messaging,
                                                 final ApiRepository preferences,
                                                 final UserSession tracker,
                                                 final NotificationManager notificationManager,
                                                 final Resources resources) {
        return new PushTokenRegistrar(settings, messaging, preferences, tracker,
                notificationManager, resources);
    }

    /**
     * Java evaluates the arguments left to right, so settings.get runs first and resources.get
     * last. If any get throws, the providers after it are not called and no registrar is built.
     */
    @Override public PushTokenRegistrar get() {
        return newInstance(settings.get(), messaging.get(), preferences.get(), tracker.get(),
                notificationManager.get(), resources.get());
    }
}
