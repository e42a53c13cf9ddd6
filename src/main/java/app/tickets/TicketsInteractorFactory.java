/*
 * Turns a TicketsPresenter into the TicketsActions bound to the tickets layout by passing it to
 * TicketsModule.providePresenter, and throws if the module returns null. The presenter is resolved
 * from its provider only when get() runs.
 */
package app.tickets;

import app.tickets2.TicketsActions;
import app.tickets2.TicketsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketsInteractorFactory implements Factory<TicketsActions> {
    private final TicketsModule component;

    private final Provider<TicketsPresenter> repositoryProvider;

    public TicketsInteractorFactory(TicketsModule component,
                                    Provider<TicketsPresenter> repositoryProvider) {
        this.component = component;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TicketsActions get() {
        // Fetches the presenter before calling the module; under DoubleCheck in TicketsComponent,
        // this whole path runs only once.
        return provideInteractor(component, repositoryProvider.get());
    }

    public static TicketsInteractorFactory create(TicketsModule component,
                                                  Provider<TicketsPresenter> repositoryProvider) {
        return new TicketsInteractorFactory(component, repositoryProvider);
    }

    public static TicketsActions provideInteractor(TicketsModule component, TicketsPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(component.providePresenter(presenter));
    }
}
