/*
 * Dagger factory that builds OptionsPresenter2 from seven providers. A caller first wraps the
 * providers with create, and later calls get. Get resolves every provider and hands the values to
 * newInstance, which calls the presenter constructor. No state is shared between calls apart from
 * the stored providers. The field and parameter names do not match the types they carry, so go by
 * the declared types when tracing a dependency.
 */
package app.options.factory;

import app.analytics.AnalyticsEvents;
import app.booking2.JourneyInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;

import io.dortatia.connect.data.routes.BaseOptionMapper;
import io.dortatia.connect.mainScreen.features.options.model.OptionModel;
import io.dortatia.connect.mainScreen.features.options.view.OptionsView;

import java.util.List;

import dagger.internal.Factory;

import mainscreen.MainScreenView;

import javax.inject.Provider;

/**
 * Implements Factory, so Dagger-generated graphs can call get wherever an OptionsPresenter2 is
 * required.
 */
public final class OptionsPresenterFactory implements Factory<OptionsPresenter2> {
  private final Provider<AnalyticsEvents> dataSourceProvider;

  private final Provider<OptionsView> viewProvider;

  private final Provider<BaseOptionMapper<List<OptionModel>>> mapperProvider;

  private final Provider<JourneyInteractor> repositoryProvider;

  private final Provider<MainScreenView> resourceProvider;

  private final Provider<BackendConfigurationInteractor> preferencesProvider;

  private final Provider<DialogPresenter> trackerProvider;

  public OptionsPresenterFactory(Provider<AnalyticsEvents> dataSourceProvider,
      Provider<OptionsView> viewProvider,
      Provider<BaseOptionMapper<List<OptionModel>>> mapperProvider,
      Provider<JourneyInteractor> repositoryProvider, Provider<MainScreenView> resourceProvider,
      Provider<BackendConfigurationInteractor> preferencesProvider,
      Provider<DialogPresenter> trackerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.viewProvider = viewProvider;
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public OptionsPresenter2 get() {
    // Calls each provider once per get, in field order, so every get builds a new presenter;
    // whether the dependencies themselves are new depends on how each provider is scoped.
    return newInstance(dataSourceProvider.get(), viewProvider.get(), mapperProvider.get(), repositoryProvider.get(), resourceProvider.get(), preferencesProvider.get(), trackerProvider.get());
  }

  /**
   * Only stores the providers and resolves none of them; nothing is built until get runs.
   */
  public static OptionsPresenterFactory create(Provider<AnalyticsEvents> dataSourceProvider,
      Provider<OptionsView> viewProvider,
      Provider<BaseOptionMapper<List<OptionModel>>> mapperProvider,
      Provider<JourneyInteractor> repositoryProvider, Provider<MainScreenView> resourceProvider,
      Provider<BackendConfigurationInteractor> preferencesProvider,
      Provider<DialogPresenter> trackerProvider) {
    return new OptionsPresenterFactory(dataSourceProvider, viewProvider, mapperProvider, repositoryProvider, resourceProvider, preferencesProvider, trackerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the presenter without providers; the
   * seven types are distinct, so a swapped argument fails to compile.
   */
  public static OptionsPresenter2 newInstance(AnalyticsEvents dataSource, OptionsView view,
      BaseOptionMapper<List<OptionModel>> mapper, JourneyInteractor repository,
      MainScreenView resource, BackendConfigurationInteractor preferences,
      DialogPresenter tracker) {
    return new OptionsPresenter2(dataSource, view, mapper, repository, resource, preferences, tracker);
  }
}
