/*
 * Adapts BookingModule.provideBookingInteractor into a Factory. Each get() pulls a
 * RideBookingManager from its provider, passes it to the module, and rejects a null result with
 * NullPointerException. Nothing is cached here, so every get() reaches both the provider and the
 * module again.
 */
package di.booking;

import app.booking.RideBookingManager;
import app.booking.RideRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes the RideBookingManager as the RideRepository through BookingModule.provideBookingInteractor.
 */
public final class BookingInteractorFactory implements Factory<RideRepository> {
    private final BookingModule module;

    private final Provider<RideBookingManager> rideBookingManagerProvider;

    public BookingInteractorFactory(BookingModule module, Provider<RideBookingManager> rideBookingManagerProvider) {
        this.module = module;
        this.rideBookingManagerProvider = rideBookingManagerProvider;
    }

    public static BookingInteractorFactory create(BookingModule module, Provider<RideBookingManager> rideBookingManagerProvider) {
        return new BookingInteractorFactory(module, rideBookingManagerProvider);
    }

    /**
     * Being static, this lets a component call the module with a manager it already holds, without
     * a factory instance; the null check still applies.
     */
    public static RideRepository provideBookingInteractor(BookingModule instance, RideBookingManager rideBookingManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideBookingInteractor(rideBookingManager));
    }

    @Override
    public RideRepository get() {
        return provideBookingInteractor(module, rideBookingManagerProvider.get());
    }
}
