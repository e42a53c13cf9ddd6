/*
 * Dagger calls injectMembers on a service instance the platform has already created, since a
 * service's constructor is not Dagger's to call. Each call pulls a value from all three providers
 * and writes it into the matching field through the static helpers. Other code may also call those
 * helpers one field at a time.
 */
package callnotification;

import android.app.NotificationManager;

import app.monitor.CallPresenter;

import dagger.MembersInjector;

import io.dortatia.connect.voiceCall.notification.view.IncomingCallNotificationService;

import javax.inject.Provider;

import timepicker.Clock;

/**
 * Fills the service's three injected fields, which must stay public because this class is in
 * another package. No null checks.
 */
public final class IncomingCallNotificationService_MembersInjector implements MembersInjector<IncomingCallNotificationService> {
  private final Provider<CallPresenter> incomingCallNotificationPresenterProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Keeps the providers unresolved until injectMembers runs.
   */
  public IncomingCallNotificationService_MembersInjector(
      Provider<CallPresenter> incomingCallNotificationPresenterProvider,
      Provider<Clock> clockProvider, Provider<NotificationManager> notificationManagerProvider) {
    this.incomingCallNotificationPresenterProvider = incomingCallNotificationPresenterProvider;
    this.clockProvider = clockProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<IncomingCallNotificationService> create(
      Provider<CallPresenter> incomingCallNotificationPresenterProvider,
      Provider<Clock> clockProvider, Provider<NotificationManager> notificationManagerProvider) {
    return new IncomingCallNotificationService_MembersInjector(incomingCallNotificationPresenterProvider, clockProvider, notificationManagerProvider);
  }

  /**
   * Fields are written in the order presenter, clock, notification manager; if a provider throws,
   * the fields after it keep their old values. Injecting the same service twice overwrites all
   * three with whatever the providers give then.
   */
  @Override
  public void injectMembers(IncomingCallNotificationService instance) {
    injectIncomingCallNotificationPresenter(instance, incomingCallNotificationPresenterProvider.get());
    injectClock(instance, clockProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Static so a component that already holds the value can set this single field without an
   * injector instance.
   */
  public static void injectIncomingCallNotificationPresenter(IncomingCallNotificationService instance,
      CallPresenter incomingCallNotificationPresenter) {
    instance.incomingCallNotificationPresenter = incomingCallNotificationPresenter;
  }

  public static void injectClock(IncomingCallNotificationService instance, Clock clock) {
    instance.clock = clock;
  }

  public static void injectNotificationManager(IncomingCallNotificationService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
