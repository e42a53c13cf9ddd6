/*
 * Wraps BookingModule.provideBookingRepository as a Factory of BookingRefreshProvider that needs
 * no input beyond the module. get() delegates to the static helper, which throws
 * NullPointerException if the module returns null.
 */
package di.booking;

import app.booking3.BookingRefreshProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BookingRefreshProvider from BookingModule.provideBookingRepository, a new one on every get().
 */
public final class BookingRefreshFactory implements Factory<BookingRefreshProvider> {
    private final BookingModule module;

    public BookingRefreshFactory(BookingModule module) {
        this.module = module;
    }

    public static BookingRefreshFactory create(BookingModule module) {
        return new BookingRefreshFactory(module);
    }

    /**
     * This can be called without a factory instance when only the module is at hand.
     */
    public static BookingRefreshProvider provideBookingRefresh(BookingModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBookingRepository());
    }

    @Override
    public BookingRefreshProvider get() {
        return provideBookingRefresh(module);
    }
}
