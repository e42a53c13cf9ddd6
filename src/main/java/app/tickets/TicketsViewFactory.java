/*
 * Supplies the TicketsView by calling TicketsModule.getView() on every get(), and throws if that
 * returns null. TicketsComponent wraps this factory in DoubleCheck, so the view is read once per
 * component and shared with the presenter.
 */
package app.tickets;

import io.dortatia.connect.mainScreen.features.tickets.view.TicketsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketsViewFactory implements Factory<TicketsView> {
    private final TicketsModule component;

    public TicketsViewFactory(TicketsModule component) {
        this.component = component;
    }

    @Override
    public TicketsView get() {
        return provideView(component);
    }

    public static TicketsViewFactory create(TicketsModule component) {
        return new TicketsViewFactory(component);
    }

    public static TicketsView provideView(TicketsModule component) {
        return Preconditions.checkNotNullFromProvides(component.getView());
    }
}
