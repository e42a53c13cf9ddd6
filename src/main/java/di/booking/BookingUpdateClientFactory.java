/*
 * Turns BookingModule.provideBookingUpdater into a Factory of BookingUpdateClient. Each get() asks
 * the provider for a WebSocketBookingClient, passes it to the module, and returns the result after
 * a null check that throws NullPointerException. The factory keeps no result, so the client
 * provider is asked again on every call.
 */
package di.booking;

import app.booking.socket.BookingUpdateClient;
import app.booking.socket.WebSocketBookingClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes the WebSocketBookingClient as the BookingUpdateClient through BookingModule.provideBookingUpdater.
 */
public final class BookingUpdateClientFactory implements Factory<BookingUpdateClient> {
    private final BookingModule module;

    private final Provider<WebSocketBookingClient> webSocketBookingClientProvider;

    public BookingUpdateClientFactory(BookingModule module, Provider<WebSocketBookingClient> webSocketBookingClientProvider) {
        this.module = module;
        this.webSocketBookingClientProvider = webSocketBookingClientProvider;
    }

    public static BookingUpdateClientFactory create(BookingModule module, Provider<WebSocketBookingClient> webSocketBookingClientProvider) {
        return new BookingUpdateClientFactory(module, webSocketBookingClientProvider);
    }

    /**
     * This can be called directly with a client already in hand, skipping the provider; a null
     * from the module still throws NullPointerException.
     */
    public static BookingUpdateClient provideBookingUpdateClient(BookingModule instance, WebSocketBookingClient webSocketBookingClient) {
        return Preconditions.checkNotNullFromProvides(instance.provideBookingUpdater(webSocketBookingClient));
    }

    @Override
    public BookingUpdateClient get() {
        return provideBookingUpdateClient(module, webSocketBookingClientProvider.get());
    }
}
