/*
 * Builds an IntermodalDisclaimerMapper for Dagger from six dependencies: Application, Resources,
 * Clock, PaymentRepository, CardTypeIcons and UserSession. create and the constructor only store
 * the providers, so nothing is resolved until a mapper is requested. get() then resolves all six
 * in constructor order and hands the values to newInstance, and each request yields a new mapper.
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

public final class ServicesFactory implements Factory<IntermodalDisclaimerMapper> {
  private final Provider<Application> applicationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Clock> configProvider;

  /**
   * Field names do not match their types: storeProvider supplies the PaymentRepository,
   * serviceProvider the CardTypeIcons and repositoryProvider the UserSession.
   */
  private final Provider<PaymentRepository> storeProvider;

  private final Provider<CardTypeIcons> serviceProvider;

  private final Provider<UserSession> repositoryProvider;

  public ServicesFactory(Provider<Application> applicationProvider,
      Provider<Resources> resourcesProvider, Provider<Clock> configProvider,
      Provider<PaymentRepository> storeProvider, Provider<CardTypeIcons> serviceProvider,
      Provider<UserSession> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.resourcesProvider = resourcesProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IntermodalDisclaimerMapper get() {
    // All six providers are read on every call, left to right, and a provider that throws stops
    // construction before the mapper is made.
    return newInstance(applicationProvider.get(), resourcesProvider.get(), configProvider.get(), storeProvider.get(), serviceProvider.get(), repositoryProvider.get());
  }

  public static ServicesFactory create(
      Provider<Application> applicationProvider, Provider<Resources> resourcesProvider,
      Provider<Clock> configProvider, Provider<PaymentRepository> storeProvider, Provider<CardTypeIcons> serviceProvider,
      Provider<UserSession> repositoryProvider) {
    return new ServicesFactory(applicationProvider, resourcesProvider, configProvider, storeProvider, serviceProvider, repositoryProvider);
  }

  public static IntermodalDisclaimerMapper newInstance(Application application,
      Resources resources, Clock config, PaymentRepository paymentRepository, CardTypeIcons cardTypeIcons,
      UserSession userSession) {
    // Passes the arguments straight through in the same order with no null check of its own, so a
    // null value reaches the mapper's constructor as is.
    return new IntermodalDisclaimerMapper(application, resources, config, paymentRepository, cardTypeIcons, userSession);
  }
}
