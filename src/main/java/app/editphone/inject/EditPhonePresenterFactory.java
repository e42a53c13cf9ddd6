/*
 * Builds EditPhoneNumberPresenterImpl objects from nine providers covering the view, country
 * detection, account interactor, session, phone number parsing, resources, error mapping, clock
 * and dialogs. The constructor only stores the providers, and nothing is resolved until get().
 * get() reads every provider and passes the values to newInstance, which calls the presenter
 * constructor. Each get() therefore yields a new presenter unless a caller wraps this factory in a
 * memoising provider.
 */
package app.editphone.inject;

import android.content.res.Resources;

import account.network.UserAccountInteractor;

import app.di2.CountryDetector;
import app.di2.PhoneNumberParser;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view.EditPhoneNumberView;

import dagger.internal.Factory;

import login.UserSession;

import timepicker.Clock;

import javax.inject.Provider;

public final class EditPhonePresenterFactory implements Factory<EditPhoneNumberPresenterImpl> {
  private final Provider<EditPhoneNumberView> viewProvider;

  private final Provider<CountryDetector> paramsProvider;

  private final Provider<UserAccountInteractor> viewModelProvider;

  private final Provider<UserSession> routerProvider;

  private final Provider<PhoneNumberParser> configProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ErrorMapper> serviceProvider;

  private final Provider<Clock> connectivityProvider;

  private final Provider<DialogPresenter> navigatorProvider;

  /**
   * No provider is checked for null here; a null one only surfaces as NullPointerException on the
   * first get().
   */
  public EditPhonePresenterFactory(
      Provider<EditPhoneNumberView> viewProvider,
      Provider<CountryDetector> paramsProvider,
      Provider<UserAccountInteractor> viewModelProvider,
      Provider<UserSession> routerProvider,
      Provider<PhoneNumberParser> configProvider,
      Provider<Resources> resourcesProvider,
      Provider<ErrorMapper> serviceProvider,
      Provider<Clock> connectivityProvider,
      Provider<DialogPresenter> navigatorProvider) {
    this.viewProvider = viewProvider;
    this.paramsProvider = paramsProvider;
    this.viewModelProvider = viewModelProvider;
    this.routerProvider = routerProvider;
    this.configProvider = configProvider;
    this.resourcesProvider = resourcesProvider;
    this.serviceProvider = serviceProvider;
    this.connectivityProvider = connectivityProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static shorthand for the constructor; it holds no extra state.
   */
  public static EditPhonePresenterFactory create(
      Provider<EditPhoneNumberView> viewProvider,
      Provider<CountryDetector> paramsProvider,
      Provider<UserAccountInteractor> viewModelProvider,
      Provider<UserSession> routerProvider,
      Provider<PhoneNumberParser> configProvider,
      Provider<Resources> resourcesProvider,
      Provider<ErrorMapper> serviceProvider,
      Provider<Clock> connectivityProvider,
      Provider<DialogPresenter> navigatorProvider) {
    return new EditPhonePresenterFactory(viewProvider, paramsProvider, viewModelProvider, routerProvider, configProvider, resourcesProvider, serviceProvider, connectivityProvider, navigatorProvider);
  }

  /**
   * Takes ready values instead of providers and null-checks none of them, so null arguments go
   * straight to the presenter constructor.
   */
  public static EditPhoneNumberPresenterImpl newInstance(EditPhoneNumberView view,
                                                         CountryDetector params,
                                                         UserAccountInteractor viewModel,
                                                         UserSession router,
                                                         PhoneNumberParser config,
                                                         Resources resources,
                                                         ErrorMapper service,
                                                         Clock connectivity,
                                                         DialogPresenter navigator) {
    return new EditPhoneNumberPresenterImpl(view, params, viewModel, router, config, resources, service, connectivity, navigator);
  }

  @Override
  public EditPhoneNumberPresenterImpl get() {
    // Providers are read left to right in parameter order, view first and navigator last, so any
    // side effects of their get() calls happen in that order. A provider that throws stops the
    // call before the presenter is built.
    return newInstance(viewProvider.get(), paramsProvider.get(), viewModelProvider.get(), routerProvider.get(), configProvider.get(), resourcesProvider.get(), serviceProvider.get(), connectivityProvider.get(), navigatorProvider.get());
  }
}
