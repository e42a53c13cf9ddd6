/*
 * Assembles the dependency graph for TicketsLayout. The Builder collects a TicketsModule and a
 * MainScreenComponent, and build() returns a TicketsComponentImpl typed as TicketsLayoutInjector.
 * initialize combines the module's view and mapper with five values pulled from the
 * MainScreenComponent into a TicketsPresenter, then wraps that presenter into TicketsActions
 * through the module. inject() gives the layout a new TicketsAdapter and the cached
 * TicketsActions.
 */
package app.tickets;

import android.content.res.Resources;

import app.booking2.JourneyInteractor;
import app.dialog.DialogPresenter;
import app.header.di.PaymentRepository;
import app.injection3.MainScreenComponent;
import app.tickets.adapter.TicketsAdapter;
import app.tickets.adapter.TicketsLayoutBinder;
import app.tickets2.TicketsActions;
import app.tickets2.TicketsPresenter;
import app.tickets2.TicketsPresenterFactory;

import io.dortatia.connect.data.routes.BaseTicketMapper;
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel;
import io.dortatia.connect.mainScreen.features.tickets.view.TicketsLayout;
import io.dortatia.connect.mainScreen.features.tickets.view.TicketsView;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import mainscreen.MainScreenView;

import javax.inject.Provider;

public final class TicketsComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * module and appComponent must both be set before build(), under either their own name or
     * their alias; because the constructor is private, instances come only from builder().
     */
    public static final class Builder {
        private TicketsModule module;
        private MainScreenComponent appComponent;

        /**
         * Throws IllegalStateException for any unset dependency, so a missing module is reported
         * here instead of failing inside initialize.
         */
        public TicketsLayoutInjector build() {
            Preconditions.checkBuilderRequirement(module, TicketsModule.class);
            Preconditions.checkBuilderRequirement(appComponent, MainScreenComponent.class);
            return new TicketsComponentImpl(module, appComponent);
        }

        public Builder module(TicketsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(MainScreenComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The names the tickets layout builds with: the same as appComponent and module.
         */
        public Builder viewComponent(MainScreenComponent viewComponent) {
            return appComponent(viewComponent);
        }

        /**
         * Alias for module(), so it shares the same null check, and whichever of the two setters
         * runs last wins.
         */
        public Builder ticketsModule(TicketsModule ticketsModule) {
            return module(ticketsModule);
        }

        private Builder() {
        }
    }

    /**
     * Providers are assigned once in initialize; the DoubleCheck-wrapped view, mapper and
     * TicketsActions are each built at most once per component instance.
     */
    private static final class TicketsComponentImpl implements TicketsLayoutInjector {
        private final TicketsComponentImpl self = this;
        private Provider<TicketsView> presenterProvider;
        private Provider<JourneyInteractor> ticketsApiProvider;
        private Provider<MainScreenView> ticketsRepositoryProvider;
        private Provider<PaymentRepository> ticketsDaoProvider;
        private Provider<Resources> resourcesProvider;
        private Provider<BaseTicketMapper<List<TicketModel>>> ticketMapperProvider;
        private Provider<DialogPresenter> apiClientProvider;
        private Provider<TicketsPresenter> interactorProvider;
        private Provider<TicketsActions> ticketsInteractorProvider;

        private TicketsComponentImpl(TicketsModule module, MainScreenComponent appComponent) {
            initialize(module, appComponent);
        }

        private void initialize(TicketsModule module, MainScreenComponent appComponent) {
            this.presenterProvider = DoubleCheck.provider(TicketsViewFactory.create(module));
            this.ticketsApiProvider = new TicketsApiProvider(appComponent);
            this.ticketsRepositoryProvider = new TicketsRepositoryProvider(appComponent);
            this.ticketsDaoProvider = new TicketsDaoProvider(appComponent);
            // resourcesProvider must be set before the next line, which captures it for the
            // mapper; the same provider is also passed to the presenter.
            this.resourcesProvider = new TicketsResourcesProvider(appComponent);
            this.ticketMapperProvider = DoubleCheck.provider(TicketMapperFactory.create(module, resourcesProvider));
            this.apiClientProvider = new ApiClientProvider(appComponent);
            // Uses all seven providers assigned above, so it must stay second to last. It is not
            // cached itself, but it is read only through the cached ticketsInteractorProvider
            // below.
            this.interactorProvider = TicketsPresenterFactory.create(presenterProvider, ticketsApiProvider, ticketsRepositoryProvider, ticketsDaoProvider, resourcesProvider, ticketMapperProvider, apiClientProvider);
            this.ticketsInteractorProvider = DoubleCheck.provider(TicketsInteractorFactory.create(module, interactorProvider));
        }

        @Override
        public void inject(TicketsLayout layout) {
            injectTickets(layout);
        }

        /**
         * The adapter is bound first and is a new TicketsAdapter on each call, while the presenter
         * is the cached TicketsActions. Layouts injected by one component therefore share a
         * presenter but not an adapter.
         */
        private TicketsLayout injectTickets(TicketsLayout instance) {
            TicketsLayoutBinder.bindAdapter(instance, new TicketsAdapter());
            TicketsLayoutBinder.bindPresenter(instance, ticketsInteractorProvider.get());
            return instance;
        }

        /**
         * This adapter and the ones after it call the MainScreenComponent on every get() without
         * caching, and checkNotNullFromComponent throws if it returns null.
         */
        private static final class TicketsApiProvider implements Provider<JourneyInteractor> {
            private final MainScreenComponent appComponent;

            TicketsApiProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public JourneyInteractor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getMainScreenInteractor());
            }
        }

        private static final class TicketsRepositoryProvider implements Provider<MainScreenView> {
            private final MainScreenComponent appComponent;

            TicketsRepositoryProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MainScreenView get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getMainScreenRouter());
            }
        }

        private static final class TicketsDaoProvider implements Provider<PaymentRepository> {
            private final MainScreenComponent appComponent;

            TicketsDaoProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PaymentRepository get() {
                // The PaymentRepository comes from getUserSessionSource(); only the
                // TicketsPresenter receives it.
                return Preconditions.checkNotNullFromComponent(appComponent.getUserSessionSource());
            }
        }

        private static final class TicketsResourcesProvider implements Provider<Resources> {
            private final MainScreenComponent appComponent;

            TicketsResourcesProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Resources get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getResources());
            }
        }

        private static final class ApiClientProvider implements Provider<DialogPresenter> {
            private final MainScreenComponent appComponent;

            ApiClientProvider(MainScreenComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DialogPresenter get() {
                // The DialogPresenter comes from getDataMapper() and is passed only to the
                // TicketsPresenter.
                return Preconditions.checkNotNullFromComponent(appComponent.getDataMapper());
            }
        }
    }
}
