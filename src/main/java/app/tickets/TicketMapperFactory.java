/*
 * Supplies the ticket list mapper by handing Android Resources to
 * TicketsModule.provideTicketMapper, and throws if the module returns null. Resources are read
 * from their provider only inside get(), so nothing is resolved when the factory is created.
 */
package app.tickets;

import android.content.res.Resources;

import io.dortatia.connect.data.routes.BaseTicketMapper;
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketMapperFactory implements Factory<BaseTicketMapper<List<TicketModel>>> {
    private final TicketsModule component;

    private final Provider<Resources> resourcesProvider;

    public TicketMapperFactory(TicketsModule component,
                               Provider<Resources> resourcesProvider) {
        this.component = component;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public BaseTicketMapper<List<TicketModel>> get() {
        return provideMapper(component, resourcesProvider.get());
    }

    public static TicketMapperFactory create(TicketsModule component,
                                             Provider<Resources> resourcesProvider) {
        return new TicketMapperFactory(component, resourcesProvider);
    }

    /**
     * The static path that get() uses. TicketsComponent wraps this factory in DoubleCheck, so
     * there one mapper is built and reused for every get().
     */
    public static BaseTicketMapper<List<TicketModel>> provideMapper(TicketsModule component, Resources resources) {
        return Preconditions.checkNotNullFromProvides(component.provideTicketMapper(resources));
    }
}
