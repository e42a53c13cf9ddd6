package app.options.factory;

import app.analytics.AnalyticsEvents;
import app.booking2.JourneyInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;

import io.dortatia.connect.data.routes.BaseOptionMapper;
import io.dortatia.connect.mainScreen.features.options.model.OptionModel;
import io.dortatia.connect.mainScreen.features.options.view.OptionsView;

import java.util.List;

import kd.e_2;

import mainscreen.MainScreenView;

import vo.a_2;

/**
 * Builds an OptionsPresenter2 from seven providers. Each get() fetches every dependency again and
 * returns a new presenter.
 */
public final class OptionsPresenterFactory implements e_2<OptionsPresenter2> {
  private final a_2<AnalyticsEvents> dataSourceProvider;

  private final a_2<OptionsView> viewProvider;

  private final a_2<BaseOptionMapper<List<OptionModel>>> mapperProvider;

  private final a_2<JourneyInteractor> repositoryProvider;

  private final a_2<MainScreenView> resourceProvider;

  private final a_2<BackendConfigurationInteractor> preferencesProvider;

  private final a_2<DialogPresenter> trackerProvider;

  public OptionsPresenterFactory(a_2<AnalyticsEvents> dataSourceProvider,
      a_2<OptionsView> viewProvider,
      a_2<BaseOptionMapper<List<OptionModel>>> mapperProvider,
      a_2<JourneyInteractor> repositoryProvider, a_2<MainScreenView> resourceProvider,
      a_2<BackendConfigurationInteractor> preferencesProvider,
      a_2<DialogPresenter> trackerProvider) {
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
    // Arguments are evaluated left to right, so the providers are queried in constructor order.
    // That order must match newInstance's parameters.
    return newInstance(dataSourceProvider.get(), viewProvider.get(), mapperProvider.get(), repositoryProvider.get(), resourceProvider.get(), preferencesProvider.get(), trackerProvider.get());
  }

  public static OptionsPresenterFactory create(a_2<AnalyticsEvents> dataSourceProvider,
      a_2<OptionsView> viewProvider,
      a_2<BaseOptionMapper<List<OptionModel>>> mapperProvider,
      a_2<JourneyInteractor> repositoryProvider, a_2<MainScreenView> resourceProvider,
      a_2<BackendConfigurationInteractor> preferencesProvider,
      a_2<DialogPresenter> trackerProvider) {
    return new OptionsPresenterFactory(dataSourceProvider, viewProvider, mapperProvider, repositoryProvider, resourceProvider, preferencesProvider, trackerProvider);
  }

  /**
   * Builds without providers, for callers that already hold the dependencies. Argument order must
   * match OptionsPresenter2's constructor.
   */
  public static OptionsPresenter2 newInstance(AnalyticsEvents dataSource, OptionsView view,
      BaseOptionMapper<List<OptionModel>> mapper, JourneyInteractor repository,
      MainScreenView resource, BackendConfigurationInteractor preferences,
      DialogPresenter tracker) {
    return new OptionsPresenter2(dataSource, view, mapper, repository, resource, preferences, tracker);
  }
}
