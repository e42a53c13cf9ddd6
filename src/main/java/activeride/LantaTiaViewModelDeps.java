/*
 * Creates LantaTiaPresenter objects for the dependency graph. create() stores eight providers, and
 * get() reads one value from each and passes them to newInstance, which calls the presenter's
 * constructor. The view, router, repository, formatter, analytics sender, clock, timer and dialog
 * presenter all come from outside this class. Whether two presenters share any of them therefore
 * depends on how the graph scoped those providers.
 */
package activeride;

import app.analytics.AnalyticsEvents;
import app.booking.RideRepository;
import app.dialog.DialogPresenter;
import app.timer2.DisplayTimer;

import dagger.internal.Factory;

import formatters.ActiveRideCardFormatter;

import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaView;

import javax.inject.Provider;

import mainscreen.MainScreenView;

import timepicker.Clock;

/**
 * Unscoped: every get() builds a new LantaTiaPresenter from a fresh value of each provider, in the
 * order the constructor takes them.
 */
public final class LantaTiaViewModelDeps implements Factory<LantaTiaPresenter> {
  /**
   * The view provider is asked on each get(), so a presenter is tied to whichever view it returns
   * at that moment.
   */
  private final Provider<LantaTiaView> lantaTiaViewProvider;
  private final Provider<MainScreenView> mainScreenRouterProvider;
  private final Provider<RideRepository> bookingInteractorProvider;
  private final Provider<ActiveRideCardFormatter> lantaTiaModelMapperProvider;
  private final Provider<AnalyticsEvents> analyticsSenderProvider;
  private final Provider<Clock> clockProvider;
  private final Provider<DisplayTimer> activeRideTimerWrapperProvider;
  private final Provider<DialogPresenter> dialogHelperProvider;

  public LantaTiaViewModelDeps(Provider<LantaTiaView> lantaTiaViewProvider,
      Provider<MainScreenView> mainScreenRouterProvider,
      Provider<RideRepository> bookingInteractorProvider,
      Provider<ActiveRideCardFormatter> lantaTiaModelMapperProvider,
      Provider<AnalyticsEvents> analyticsSenderProvider, Provider<Clock> clockProvider,
      Provider<DisplayTimer> activeRideTimerWrapperProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    this.lantaTiaViewProvider = lantaTiaViewProvider;
    this.mainScreenRouterProvider = mainScreenRouterProvider;
    this.bookingInteractorProvider = bookingInteractorProvider;
    this.lantaTiaModelMapperProvider = lantaTiaModelMapperProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
    this.clockProvider = clockProvider;
    this.activeRideTimerWrapperProvider = activeRideTimerWrapperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * This only forwards to the constructor; the graph calls this static form.
   */
  public static LantaTiaViewModelDeps create(Provider<LantaTiaView> lantaTiaViewProvider,
      Provider<MainScreenView> mainScreenRouterProvider,
      Provider<RideRepository> bookingInteractorProvider,
      Provider<ActiveRideCardFormatter> lantaTiaModelMapperProvider,
      Provider<AnalyticsEvents> analyticsSenderProvider, Provider<Clock> clockProvider,
      Provider<DisplayTimer> activeRideTimerWrapperProvider,
      Provider<DialogPresenter> dialogHelperProvider) {
    return new LantaTiaViewModelDeps(lantaTiaViewProvider, mainScreenRouterProvider,
        bookingInteractorProvider, lantaTiaModelMapperProvider, analyticsSenderProvider,
        clockProvider, activeRideTimerWrapperProvider, dialogHelperProvider);
  }

  /**
   * Code that already holds all eight values can build a presenter here without providers. get()
   * goes through this method too, so both paths construct the presenter alike.
   */
  public static LantaTiaPresenter newInstance(LantaTiaView lantaTiaView,
      MainScreenView mainScreenRouter, RideRepository bookingInteractor,
      ActiveRideCardFormatter lantaTiaModelMapper, AnalyticsEvents analyticsSender, Clock clock,
      DisplayTimer activeRideTimerWrapper, DialogPresenter dialogHelper) {
    return new LantaTiaPresenter(lantaTiaView, mainScreenRouter, bookingInteractor,
        lantaTiaModelMapper, analyticsSender, clock, activeRideTimerWrapper, dialogHelper);
  }

  @Override
  public LantaTiaPresenter get() {
    // Java evaluates these arguments left to right, so the view is looked up first and the dialog
    // presenter last. A provider that throws keeps the later ones from being asked, and no null
    // check is made before the constructor runs.
    return newInstance(lantaTiaViewProvider.get(), mainScreenRouterProvider.get(),
        bookingInteractorProvider.get(), lantaTiaModelMapperProvider.get(),
        analyticsSenderProvider.get(), clockProvider.get(), activeRideTimerWrapperProvider.get(),
        dialogHelperProvider.get());
  }
}
