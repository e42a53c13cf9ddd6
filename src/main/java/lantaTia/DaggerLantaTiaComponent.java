/*
 * Assembles the LantaTia object graph and injects its presenter contract into a LantaTiaLayout. A
 * builder collects a LantaTiaModule and a parent MainScreenComponent, and build() refuses to
 * proceed unless both are set. initialize wires every provider once. Module-backed bindings for
 * the view, formatter, timer and contract are cached per component, while each value from the
 * parent is fetched through an uncached adapter provider on every request.
 */
package lantaTia;

import android.content.res.Resources;

import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaLayout;
import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.analytics.AnalyticsEvents;
import app.booking.RideRepository;
import app.dialog.DialogPresenter;
import app.injection3.MainScreenComponent;
import app.timer2.DisplayTimer;

import activeride.LantaTiaPresenter;
import activeride.LantaTiaViewModelDeps;
import activeride.ActiveRideContract;

import formatters.ActiveRideCardFormatter;



import javax.inject.Provider;

import mainscreen.MainScreenView;

import timepicker.Clock;
import timepicker.TimeLabelFormatter;

public final class DaggerLantaTiaComponent {
  /**
   * Mutable holder for the two required inputs. The setters may be called in either order and more
   * than once, and the last non-null value wins.
   */
  public static final class LantaTiaComponentBuilder {
    private LantaTiaModule module;
    private MainScreenComponent dependencies;

    private LantaTiaComponentBuilder() {
    }

    public LantaTiaComponentBuilder setModule(LantaTiaModule lantaTiaModule) {
      // A null module throws NullPointerException right here, so the failure surfaces at the
      // setter call rather than later at build().
      this.module = Preconditions.checkNotNull(lantaTiaModule);
      return this;
    }

    public LantaTiaInjector build() {
      // Each unset input throws IllegalStateException naming the missing class. The module is
      // checked first, so when neither input is set the error names LantaTiaModule.
      Preconditions.checkBuilderRequirement(this.module, LantaTiaModule.class);
      Preconditions.checkBuilderRequirement(this.dependencies, MainScreenComponent.class);
      // Each build() call creates a separate component, so cached bindings are never shared
      // between components built from the same builder.
      return new LantaTiaComponentImpl(this.module, this.dependencies);
    }

    public LantaTiaComponentBuilder setDependencies(MainScreenComponent mainScreenComponent) {
      this.dependencies = Preconditions.checkNotNull(mainScreenComponent);
      return this;
    }
  }

  /**
   * Holds one provider per binding. The fields are assigned only in initialize, which the
   * constructor calls, so all of them are non-null once construction returns.
   */
  private static final class LantaTiaComponentImpl implements LantaTiaInjector {
    private Provider<LantaTiaView> lantaTiaViewProvider;
    private Provider<ActiveRideContract> bindPresenterProvider;
    private Provider<DialogPresenter> dialogPresenterProvider;
    private Provider<MainScreenView> mainScreenRouterProvider;
    private Provider<RideRepository> bookingRepositoryProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<TimeLabelFormatter> mapMarkersHelperProvider;
    private Provider<ActiveRideCardFormatter> provideLantaTiaFormatterProvider;
    private Provider<DisplayTimer> provideLantaTiaViewModelProvider;
    private Provider<LantaTiaPresenter> provideLantaTiaPresenterProvider;
    private Provider<Clock> rideRepositoryProvider;
    private Provider<AnalyticsEvents> routeMapItemsSourceProvider;
    private final LantaTiaComponentImpl component = this;

    /**
     * Each nested provider adapts one parent-component accessor to a Provider. It calls that
     * accessor on every get(), caches nothing, and rejects a null result with
     * NullPointerException.
     */
    private static final class MainScreenViewProvider implements Provider<MainScreenView> {
      private final MainScreenComponent dependencies;

      MainScreenViewProvider(MainScreenComponent mainScreenComponent) {
        this.dependencies = mainScreenComponent;
      }

      @Override
      public MainScreenView get() {
        return Preconditions.checkNotNullFromComponent(this.dependencies.getMainScreenRouter());
      }
    }

    private static final class BookingRepositoryProvider implements Provider<RideRepository> {
      private final MainScreenComponent dependencies;

      BookingRepositoryProvider(MainScreenComponent mainScreenComponent) {
        this.dependencies = mainScreenComponent;
      }

      @Override
      public RideRepository get() {
        return Preconditions.checkNotNullFromComponent(this.dependencies.getBookingRepository());
      }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
      private final MainScreenComponent dependencies;

      ResourcesProvider(MainScreenComponent mainScreenComponent) {
        this.dependencies = mainScreenComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(this.dependencies.getResources());
      }
    }

    private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
      private final MainScreenComponent dependencies;

      AnalyticsEventsProvider(MainScreenComponent mainScreenComponent) {
        this.dependencies = mainScreenComponent;
      }

      @Override
      public AnalyticsEvents get() {
        return Preconditions.checkNotNullFromComponent(this.dependencies.getRouteMapItemsSource());
      }
    }

    private static final class TimeLabelFormatterProvider implements Provider<TimeLabelFormatter> {
      private final MainScreenComponent dependencies;

      TimeLabelFormatterProvider(MainScreenComponent mainScreenComponent) {
        this.dependencies = mainScreenComponent;
      }

      @Override
      public TimeLabelFormatter get() {
        return Preconditions.checkNotNullFromComponent(this.dependencies.getMapMarkersHelper());
      }
    }

    private static final class ClockProvider implements Provider<Clock> {
      private final MainScreenComponent dependencies;

      ClockProvider(MainScreenComponent mainScreenComponent) {
        this.dependencies = mainScreenComponent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(this.dependencies.getRideRepository());
      }
    }

    private static final class DialogPresenterProvider implements Provider<DialogPresenter> {
      private final MainScreenComponent dependencies;

      DialogPresenterProvider(MainScreenComponent mainScreenComponent) {
        this.dependencies = mainScreenComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(this.dependencies.getDataMapper());
      }
    }

    /**
     * Order matters because factories keep the Provider references passed to them. Creating a
     * factory before a field it receives is assigned would hand it null. So the resources and
     * time-label providers precede the formatter factory, and the presenter provider precedes the
     * contract factory.
     */
    private void initialize(LantaTiaModule lantaTiaModule, MainScreenComponent mainScreenComponent) {
      // DoubleCheck runs the module's provideLantaTiaView at most once per component, on the first
      // get(), and later calls return that same view.
      this.lantaTiaViewProvider = DoubleCheck.provider(LantaTiaListenerFactory.create(lantaTiaModule));
      this.mainScreenRouterProvider = new MainScreenViewProvider(mainScreenComponent);
      this.bookingRepositoryProvider = new BookingRepositoryProvider(mainScreenComponent);
      this.resourcesProvider = new ResourcesProvider(mainScreenComponent);
      TimeLabelFormatterProvider timeLabelFormatterProvider = new TimeLabelFormatterProvider(mainScreenComponent);
      this.mapMarkersHelperProvider = timeLabelFormatterProvider;
      // Built lazily. Resources and the time-label formatter are fetched from the parent only when
      // a formatter is first requested, not during initialize.
      this.provideLantaTiaFormatterProvider = DoubleCheck.provider(LantaTiaFormatterFactory.create(lantaTiaModule, this.resourcesProvider, timeLabelFormatterProvider));
      this.routeMapItemsSourceProvider = new AnalyticsEventsProvider(mainScreenComponent);
      this.rideRepositoryProvider = new ClockProvider(mainScreenComponent);
      // Caching means every presenter built from the unscoped presenter provider shares this one
      // timer.
      this.provideLantaTiaViewModelProvider = DoubleCheck.provider(LantaTiaStateFactory.create(lantaTiaModule));
      DialogPresenterProvider dialogProvider = new DialogPresenterProvider(mainScreenComponent);
      this.dialogPresenterProvider = dialogProvider;
      // The presenter itself is unscoped; only the contract bound from it is cached.
      this.provideLantaTiaPresenterProvider = LantaTiaViewModelDeps.create(this.lantaTiaViewProvider, this.mainScreenRouterProvider, this.bookingRepositoryProvider, this.provideLantaTiaFormatterProvider, this.routeMapItemsSourceProvider, this.rideRepositoryProvider, this.provideLantaTiaViewModelProvider, dialogProvider);
      // Wrapping the contract in DoubleCheck means the presenter provider is asked only once per
      // component, on the first injection.
      this.bindPresenterProvider = DoubleCheck.provider(LantaTiaViewModelFactory.create(lantaTiaModule, this.provideLantaTiaPresenterProvider));
    }

    private LantaTiaLayout injectLantaTiaLayout(LantaTiaLayout lantaTiaLayout) {
      // Every layout injected by one component receives the same cached ActiveRideContract, so two
      // such layouts share one presenter.
      app.lantatia.LantaTiaInjector.injectPresenter(lantaTiaLayout, this.bindPresenterProvider.get());
      return lantaTiaLayout;
    }

    @Override
    public void injectLayout(LantaTiaLayout lantaTiaLayout) {
      injectLantaTiaLayout(lantaTiaLayout);
    }

    private LantaTiaComponentImpl(LantaTiaModule lantaTiaModule, MainScreenComponent mainScreenComponent) {
      initialize(lantaTiaModule, mainScreenComponent);
    }
  }

  public static LantaTiaComponentBuilder builder() {
    return new LantaTiaComponentBuilder();
  }
}
