/*
 * Supplies ContactPresenter instances. create() and the constructor store five providers, and
 * get() draws one value from each and passes them to newInstance(), the one place that calls the
 * presenter's constructor. newInstance() also serves callers that already hold the five objects.
 */
package app.contact.presenter;

import android.app.Application;

import app.common.ui.MessageView;
import app.dialog.DialogPresenter;
import app.support.IntentFactory;
import config.AppConfiguration;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Nothing is cached here. Every get() builds a new ContactPresenter from the five providers, in the
 * constructor's order.
 */
public final class ContactPresenterFactory implements Factory<ContactPresenter> {
  private final Provider<MessageView> viewProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  /**
   * None of the providers is called here.
   */
  public ContactPresenterFactory(Provider<MessageView> viewProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<Application> applicationProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
    this.viewProvider = viewProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.applicationProvider = applicationProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  @Override
  public ContactPresenter get() {
    // Evaluated left to right, view first and dialog presenter last; a provider that throws stops
    // the build before the later providers run.
    return newInstance(viewProvider.get(), appConfigurationProvider.get(), intentFactoryProvider.get(),
        applicationProvider.get(), dialogPresenterProvider.get());
  }

  public static ContactPresenterFactory create(Provider<MessageView> viewProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<Application> applicationProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
    return new ContactPresenterFactory(viewProvider, appConfigurationProvider, intentFactoryProvider,
        applicationProvider, dialogPresenterProvider);
  }

  /**
   * The parameter names differ from the factory's fields, but all five types differ too, so a
   * reordered presenter constructor fails to compile here rather than swapping values.
   */
  public static ContactPresenter newInstance(MessageView contactView, AppConfiguration appConfig,
      IntentFactory intentHelper, Application application, DialogPresenter dialogHelper) {
    return new ContactPresenter(contactView, appConfig, intentHelper, application, dialogHelper);
  }
}
