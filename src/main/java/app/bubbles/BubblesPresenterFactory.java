/*
 * Supplies BubblesPresenter instances to the dependency graph. create() and the constructor only
 * store nine providers, one per constructor parameter, and get() is the only path that calls them.
 * There is no static helper that takes ready objects, so outside get() a presenter can only be
 * made by calling its constructor. Nothing is kept between calls, so each presenter receives
 * whatever the nine providers return at the moment get() runs, which depends on how each binding
 * is scoped.
 */
package app.bubbles;

import android.content.res.Resources;

import app.booking2.JourneyInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.timepicker2.CalendarMapper;
import config.AppConfiguration;
import dagger.internal.Factory;
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel;
import io.dortatia.connect.mainScreen.features.bubbles.view.BubblesView;
import javax.inject.Provider;
import mainscreen.MainScreenView;
import timepicker.TimePickerState;

/**
 * Builds a new BubblesPresenter on each get() from the nine suppliers, in its constructor's order.
 */
public final class BubblesPresenterFactory implements Factory<BubblesPresenter> {
  private final Provider<BubblesView> bubblesViewProvider;

  private final Provider<JourneyInteractor> mainScreenInteractorProvider;

  private final Provider<MainScreenView> mainScreenRouterProvider;

  private final Provider<TimePickerState> timeInteractorProvider;

  /**
   * The provider is keyed by the full generic type, so only a binding for
   * CalendarMapper<BubbleModel> satisfies it; a mapper with another type argument does not.
   */
  private final Provider<CalendarMapper<BubbleModel>> bubbleCalendarMapperProvider;

  private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DialogPresenter> dialogHelperProvider;

  /**
   * Only stores the providers; none of the nine is called until get().
   */
  public BubblesPresenterFactory(Provider<BubblesView> bubblesViewProvider,
      Provider<JourneyInteractor> mainScreenInteractorProvider,
      Provider<MainScreenView> mainScreenRouterProvider,
      Provider<TimePickerState> timeInteractorProvider,
      Provider<CalendarMapper<BubbleModel>> bubbleCalendarMapperProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Resources> resourcesProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    this.bubblesViewProvider = bubblesViewProvider;
    this.mainScreenInteractorProvider = mainScreenInteractorProvider;
    this.mainScreenRouterProvider = mainScreenRouterProvider;
    this.timeInteractorProvider = timeInteractorProvider;
    this.bubbleCalendarMapperProvider = bubbleCalendarMapperProvider;
    this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.resourcesProvider = resourcesProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * Same as the constructor, with the nine providers in the same order.
   */
  public static BubblesPresenterFactory create(Provider<BubblesView> bubblesViewProvider,
      Provider<JourneyInteractor> mainScreenInteractorProvider,
      Provider<MainScreenView> mainScreenRouterProvider,
      Provider<TimePickerState> timeInteractorProvider,
      Provider<CalendarMapper<BubbleModel>> bubbleCalendarMapperProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Resources> resourcesProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    return new BubblesPresenterFactory(bubblesViewProvider, mainScreenInteractorProvider,
        mainScreenRouterProvider, timeInteractorProvider, bubbleCalendarMapperProvider,
        backendConfigurationInteractorProvider, appConfigurationProvider, resourcesProvider,
        dialogHelperProvider);
  }

  @Override
  public BubblesPresenter get() {
    // The nine get() calls run left to right, view first and dialog presenter last; an exception
    // from any provider stops the build before the later ones are asked. All nine types differ, so
    // a reordered presenter constructor fails to compile here rather than swapping arguments.
    return new BubblesPresenter(bubblesViewProvider.get(), mainScreenInteractorProvider.get(),
        mainScreenRouterProvider.get(), timeInteractorProvider.get(),
        bubbleCalendarMapperProvider.get(), backendConfigurationInteractorProvider.get(),
        appConfigurationProvider.get(), resourcesProvider.get(), dialogHelperProvider.get());
  }
}
