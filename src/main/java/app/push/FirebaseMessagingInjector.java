/*
 * Three providers are kept and resolved only inside injectMembers, once each per call, in the
 * order registrar, repository, clock. Each result goes through a public static setter that assigns
 * one field of the service. The setters can also be called directly with ready values, without the
 * providers, and each one overwrites whatever the field held.
 */
package app.push;

import app.booking.RideRepository;
import app.notify.PushTokenRegistrar;
import dagger.MembersInjector;
import io.dortatia.connect.base.pushNotifications.FirebaseMessagingService;
import javax.inject.Provider;
import timepicker.Clock;

/**
 * Fills the messaging service's injected fields. The framework creates the service itself, so the
 * app component sets them from the service's onCreate.
 */
public final class FirebaseMessagingInjector implements MembersInjector<FirebaseMessagingService> {
    /**
     * Supplies the PushTokenRegistrar that ends up in the service's firebaseInstanceIdHelper
     * field.
     */
    private final Provider<PushTokenRegistrar> firebaseInstanceIdHelperProvider;

    /**
     * Supplies the RideRepository written to the service's bookingInteractor field.
     */
    private final Provider<RideRepository> bookingInteractorProvider;

    private final Provider<Clock> clockProvider;

    public FirebaseMessagingInjector(Provider<PushTokenRegistrar> firebaseInstanceIdHelperProvider,
            Provider<RideRepository> bookingInteractorProvider, Provider<Clock> clockProvider) {
        this.firebaseInstanceIdHelperProvider = firebaseInstanceIdHelperProvider;
        this.bookingInteractorProvider = bookingInteractorProvider;
        this.clockProvider = clockProvider;
    }

    public static MembersInjector<FirebaseMessagingService> create(Provider<PushTokenRegistrar> firebaseInstanceIdHelperProvider,
            Provider<RideRepository> bookingInteractorProvider, Provider<Clock> clockProvider) {
        return new FirebaseMessagingInjector(firebaseInstanceIdHelperProvider, bookingInteractorProvider, clockProvider);
    }

    @Override
    public void injectMembers(FirebaseMessagingService instance) {
        // Nothing is checked between the three writes, so an exception from a later provider
        // leaves the earlier fields already set.
        setFirebaseInstanceIdHelper(instance, firebaseInstanceIdHelperProvider.get());
        setBookingInteractor(instance, bookingInteractorProvider.get());
        setClock(instance, clockProvider.get());
    }

    public static void setFirebaseInstanceIdHelper(FirebaseMessagingService instance, PushTokenRegistrar firebaseInstanceIdHelper) {
        instance.firebaseInstanceIdHelper = firebaseInstanceIdHelper;
    }

    public static void setBookingInteractor(FirebaseMessagingService instance, RideRepository bookingInteractor) {
        instance.bookingInteractor = bookingInteractor;
    }

    public static void setClock(FirebaseMessagingService instance, Clock clock) {
        instance.clock = clock;
    }
}
