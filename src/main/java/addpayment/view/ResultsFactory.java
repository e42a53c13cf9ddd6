/*
 * Creates AddPaymentPresenter objects for a Dagger graph from nine providers. Each get() pulls one
 * value from every provider and passes them, by position, to the static provide method, which
 * calls the presenter's constructor. create is a static shortcut for the constructor. Nothing is
 * cached here, so any sharing of the presenter or its dependencies must come from the providers or
 * from a wrapper around this factory.
 */
package addpayment.view;

import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.payment.PaymentSdkInitializer;

import braintree.BraintreeErrorMapper;
import braintree.BraintreePaymentHelper;
import braintree.StripeSetupClient;

import dagger.internal.Factory;

import payments.AddPaymentView;

import javax.inject.Provider;

public final class ResultsFactory implements Factory<AddPaymentPresenter> {
    /**
     * The provider fields match the presenter's constructor parameters by type and by position;
     * clockProvider, for instance, supplies the ErrorMapper that is passed as the seventh
     * argument.
     */
    private final Provider<AddPaymentView> contextProvider;

    private final Provider<PaymentRepository> ticketsProvider;

    private final Provider<BraintreePaymentHelper> mapperProvider;

    private final Provider<StripeSetupClient> clientProvider;

    private final Provider<PaymentSdkInitializer> storeProvider;

    private final Provider<BraintreeErrorMapper> cacheProvider;

    private final Provider<ErrorMapper> clockProvider;

    private final Provider<BackendConfigurationInteractor> configProvider;

    private final Provider<DialogPresenter> apiProvider;

    public ResultsFactory(Provider<AddPaymentView> contextProvider,
                          Provider<PaymentRepository> ticketsProvider,
                          Provider<BraintreePaymentHelper> mapperProvider,
                          Provider<StripeSetupClient> clientProvider,
                          Provider<PaymentSdkInitializer> storeProvider,
                          Provider<BraintreeErrorMapper> cacheProvider,
                          Provider<ErrorMapper> clockProvider,
                          Provider<BackendConfigurationInteractor> configProvider,
                          Provider<DialogPresenter> apiProvider) {
        // Only stores the providers and calls none of them, so constructing the factory creates no
        // dependencies. A null provider fails only later, when get() dereferences it.
        this.contextProvider = contextProvider;
        this.ticketsProvider = ticketsProvider;
        this.mapperProvider = mapperProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * Every call asks each provider for a value, left to right in parameter order, and builds a
     * new presenter. Two calls therefore give two distinct presenters, even when the providers
     * return shared dependencies.
     */
    @Override
    public AddPaymentPresenter get() {
        return provide(
                contextProvider.get(), 
                ticketsProvider.get(), 
                mapperProvider.get(), 
                clientProvider.get(), 
                storeProvider.get(), 
                cacheProvider.get(), 
                clockProvider.get(), 
                configProvider.get(), 
                apiProvider.get());
    }

    /**
     * Equivalent to the constructor; the argument order must match the field order that get()
     * relies on.
     */
    public static ResultsFactory create(Provider<AddPaymentView> contextProvider,
                                        Provider<PaymentRepository> ticketsProvider,
                                        Provider<BraintreePaymentHelper> mapperProvider,
                                        Provider<StripeSetupClient> clientProvider,
                                        Provider<PaymentSdkInitializer> storeProvider,
                                        Provider<BraintreeErrorMapper> cacheProvider,
                                        Provider<ErrorMapper> clockProvider,
                                        Provider<BackendConfigurationInteractor> configProvider,
                                        Provider<DialogPresenter> apiProvider) {
        return new ResultsFactory(contextProvider, ticketsProvider, mapperProvider, clientProvider, storeProvider, cacheProvider, clockProvider, configProvider, apiProvider);
    }

    /**
     * Builds the presenter from dependencies already in hand, without going through the providers;
     * get() routes through here, so both paths construct it the same way.
     */
    public static AddPaymentPresenter provide(AddPaymentView context,
                                        PaymentRepository tickets,
                                        BraintreePaymentHelper mapper,
                                        StripeSetupClient client,
                                        PaymentSdkInitializer store,
                                        BraintreeErrorMapper cache,
                                        ErrorMapper clock,
                                        BackendConfigurationInteractor config,
                                        DialogPresenter api) {
        return new AddPaymentPresenter(context, tickets, mapper, client, store, cache, clock, config, api);
    }
}
