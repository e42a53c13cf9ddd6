/*
 * Supplies IntermodalDisclaimerMapper instances to the dependency graph. create() and the
 * constructor only store six providers. get() draws one value from each and passes them to
 * newInstance(), the single place that calls the mapper's constructor. Callers that already hold
 * the six objects can call newInstance() directly and skip the providers. Resources comes from its
 * own provider and is not read from the Application here, so the two bindings are independent.
 */
package app.di.config;

import android.app.Application;
import android.content.res.Resources;

import app.header.di.PaymentRepository;
import braintree.CardTypeIcons;
import dagger.internal.Factory;
import login.UserSession;
import timepicker.Clock;

import javax.inject.Provider;

/**
 * Builds a new IntermodalDisclaimerMapper on every get(), from the six providers in the order of
 * the mapper's constructor.
 */
public final class IntermodalDisclaimerMapperFactory implements Factory<IntermodalDisclaimerMapper> {
  private final Provider<Application> applicationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<CardTypeIcons> cardTypeIconsProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * None of the six providers is called here.
   */
  public IntermodalDisclaimerMapperFactory(Provider<Application> applicationProvider,
      Provider<Resources> resourcesProvider, Provider<Clock> clockProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<CardTypeIcons> cardTypeIconsProvider, Provider<UserSession> userSessionProvider) {
    this.applicationProvider = applicationProvider;
    this.resourcesProvider = resourcesProvider;
    this.clockProvider = clockProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.cardTypeIconsProvider = cardTypeIconsProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public IntermodalDisclaimerMapper get() {
    // Evaluated left to right, the application first and the user session last; an exception from
    // any provider stops the build before the later providers are asked.
    return newInstance(applicationProvider.get(), resourcesProvider.get(), clockProvider.get(),
        paymentRepositoryProvider.get(), cardTypeIconsProvider.get(), userSessionProvider.get());
  }

  public static IntermodalDisclaimerMapperFactory create(
      Provider<Application> applicationProvider, Provider<Resources> resourcesProvider,
      Provider<Clock> clockProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<CardTypeIcons> cardTypeIconsProvider, Provider<UserSession> userSessionProvider) {
    return new IntermodalDisclaimerMapperFactory(applicationProvider, resourcesProvider,
        clockProvider, paymentRepositoryProvider, cardTypeIconsProvider, userSessionProvider);
  }

  /**
   * The six parameter types all differ, so a reordered mapper constructor fails to compile here
   * instead of swapping values.
   */
  public static IntermodalDisclaimerMapper newInstance(Application application,
      Resources resources, Clock clock, PaymentRepository paymentRepository,
      CardTypeIcons cardTypeIcons, UserSession userSession) {
    return new IntermodalDisclaimerMapper(application, resources, clock, paymentRepository,
        cardTypeIcons, userSession);
  }
}
