/*
 * Supplies RideBookingManager instances to the dependency graph. The factory is made once, through
 * create() or the constructor, which only store seven providers. Each get() then asks every
 * provider for one value and passes the results to provideInstance(), the one place that calls the
 * manager's constructor. Callers that already hold the seven objects can call provideInstance()
 * directly and skip the providers.
 */
package app.booking;

import api.ApiRepository;
import app.analytics.AnalyticsEvents;
import app.booking.socket.BookingUpdateClient;
import app.booking3.BookingRefreshProvider;
import app.network.NetworkConnectivityObserver;
import dagger.internal.Factory;
import javax.inject.Provider;
import persistence.Persister;
import timepicker.Clock;

/**
 * Builds a new RideBookingManager on every get(). Arguments go to its constructor in this order.
 */
public final class RideBookingManagerFactory implements Factory<RideBookingManager> {
    private final Provider<ApiRepository> passengerApiProvider;

    private final Provider<BookingUpdateClient> bookingUpdaterProvider;

    private final Provider<BookingRefreshProvider> bookingIntervalObservableWrapperProvider;

    private final Provider<NetworkConnectivityObserver> networkConnectivityWrapperProvider;

    private final Provider<Persister> persisterProvider;

    private final Provider<Clock> clockProvider;

    private final Provider<AnalyticsEvents> analyticsSenderProvider;

    /**
     * Only stores the providers; none is called here, so making the factory builds none of the
     * seven dependencies.
     */
    public RideBookingManagerFactory(Provider<ApiRepository> passengerApiProvider, Provider<BookingUpdateClient> bookingUpdaterProvider, Provider<BookingRefreshProvider> bookingIntervalObservableWrapperProvider, Provider<NetworkConnectivityObserver> networkConnectivityWrapperProvider, Provider<Persister> persisterProvider, Provider<Clock> clockProvider, Provider<AnalyticsEvents> analyticsSenderProvider) {
        this.passengerApiProvider = passengerApiProvider;
        this.bookingUpdaterProvider = bookingUpdaterProvider;
        this.bookingIntervalObservableWrapperProvider = bookingIntervalObservableWrapperProvider;
        this.networkConnectivityWrapperProvider = networkConnectivityWrapperProvider;
        this.persisterProvider = persisterProvider;
        this.clockProvider = clockProvider;
        this.analyticsSenderProvider = analyticsSenderProvider;
    }

    /**
     * Same as the constructor, with the seven providers in the same order.
     */
    public static RideBookingManagerFactory create(Provider<ApiRepository> passengerApiProvider, Provider<BookingUpdateClient> bookingUpdaterProvider, Provider<BookingRefreshProvider> bookingIntervalObservableWrapperProvider, Provider<NetworkConnectivityObserver> networkConnectivityWrapperProvider, Provider<Persister> persisterProvider, Provider<Clock> clockProvider, Provider<AnalyticsEvents> analyticsSenderProvider) {
        return new RideBookingManagerFactory(passengerApiProvider, bookingUpdaterProvider, bookingIntervalObservableWrapperProvider, networkConnectivityWrapperProvider, persisterProvider, clockProvider, analyticsSenderProvider);
    }

    /**
     * Each parameter has its own type, so if the manager's constructor order changes, this call
     * fails to compile instead of silently swapping two values.
     */
    public static RideBookingManager provideInstance(ApiRepository passengerApi, BookingUpdateClient bookingUpdater, BookingRefreshProvider bookingIntervalObservableWrapper, NetworkConnectivityObserver networkConnectivityWrapper, Persister persister, Clock clock, AnalyticsEvents analyticsSender) {
        return new RideBookingManager(passengerApi, bookingUpdater, bookingIntervalObservableWrapper, networkConnectivityWrapper, persister, clock, analyticsSender);
    }

    @Override
    public RideBookingManager get() {
        // Java evaluates these get() calls left to right, so the API repository is requested first
        // and the analytics sender last; if any provider throws, the later ones are not asked and
        // no manager is built.
        return provideInstance(passengerApiProvider.get(), bookingUpdaterProvider.get(), bookingIntervalObservableWrapperProvider.get(), networkConnectivityWrapperProvider.get(), persisterProvider.get(), clockProvider.get(), analyticsSenderProvider.get());
    }
}
