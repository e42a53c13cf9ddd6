/*
 * Wires the QuariRix objects for a layout from a QuariRixModule and a parent MainScreenComponent.
 * The Builder collects both, and build creates an implementation whose initialize turns them into
 * a chain of providers. Thin adapters read single objects from the parent component, module
 * factories combine them, and DoubleCheck wrappers cache a result for the life of that component
 * instance. bindLayout is the entry point: it pulls the cached QuariRixActions through that chain
 * and sets it on the layout together with an adapter.
 */
package app.di.quariRix;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.booking.RideRepository;
import app.dialog.DialogPresenter;
import app.di.quaririx.QuariRixActions;
import app.di.quaririx.QuariRixFactory;
import app.di.quaririx.QuariRixPresenter;
import app.errors.ErrorMapper;
import app.injection3.MainScreenComponent;
import app.quaririx.QuariRixAdapter;
import app.quaririx.QuariRixInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixLayout;
import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixView;

import javax.inject.Provider;

import mainscreen.MainScreenView;

import timepicker.Clock;
import timepicker.TimeLabelFormatter;

import quaririx.mapper.QuariRixMapper;

public final class QuariRixComponent {
  /**
   * Each built component gets its own DoubleCheck wrappers, so cached objects live only as long as
   * that component instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private QuariRixModule module;

    private MainScreenComponent appComponent;

    private Builder() {
    }

    public Builder module(QuariRixModule module) {
      // A null module is rejected at once with NullPointerException, and calling this again
      // replaces the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(MainScreenComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have been called first: checkBuilderRequirement throws
     * IllegalStateException naming the missing class, so a half-configured component is never
     * built.
     */
    public QuariRixBinder build() {
      Preconditions.checkBuilderRequirement(module, QuariRixModule.class);
      Preconditions.checkBuilderRequirement(appComponent, MainScreenComponent.class);
      return new QuariRixComponentImpl(module, appComponent);
    }
  }

  private static final class QuariRixComponentImpl implements QuariRixBinder {
    private final QuariRixComponentImpl self = this;

    private Provider<QuariRixView> presenterProvider;

    /**
     * Holds the MainScreenView that the parent's getMainScreenRouter returns; the adapter asks the
     * parent again on each get() rather than caching.
     */
    private Provider<MainScreenView> ridesRepositoryProvider;

    private Provider<RideRepository> preferencesProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<Clock> clockProvider;

    private Provider<TimeLabelFormatter> timeLabelFormatterProvider;

    private Provider<QuariRixMapper> ridesApiProvider;

    private Provider<AnalyticsEvents> analyticsEventsProvider;

    private Provider<ErrorMapper> errorMapperProvider;

    private Provider<DialogPresenter> dialogPresenterProvider;

    private Provider<QuariRixPresenter> viewModelProvider;

    private Provider<QuariRixActions> ridesPresenterProvider;

    private QuariRixComponentImpl(QuariRixModule module,
        MainScreenComponent appComponent) {
      initialize(module, appComponent);
    }

    /**
     * Assignment order matters because each factory captures the provider fields as they are at
     * the moment its create is called, so a dependency that is still unassigned would be captured
     * as null. For example, resourcesProvider, clockProvider and timeLabelFormatterProvider must
     * be set before ResourcesFactory.create, and viewModelProvider before ViewModelFactory.create.
     * Nothing is built here; objects are created only on the first get().
     */
    private void initialize(final QuariRixModule module,
        final MainScreenComponent appComponent) {
      // Cached, so provideView runs at most once for this component and every later get() returns
      // the same view.
      this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(module));
      // The parent adapters keep no cache of their own: each get() asks the MainScreenComponent
      // again and rejects null with NullPointerException.
      this.ridesRepositoryProvider = new RidesRepositoryProvider(appComponent);
      this.preferencesProvider = new PreferencesProvider(appComponent);
      this.resourcesProvider = new ResourcesProvider(appComponent);
      this.clockProvider = new ClockProvider(appComponent);
      this.timeLabelFormatterProvider = new TimeLabelFormatterProvider(appComponent);
      // The mapper is cached, so resources, clock and formatter are read from the parent only when
      // it is first built.
      this.ridesApiProvider = DoubleCheck.provider(ResourcesFactory.create(module, resourcesProvider, clockProvider, timeLabelFormatterProvider));
      this.analyticsEventsProvider = new AnalyticsEventsProvider(appComponent);
      this.errorMapperProvider = new ErrorMapperProvider(appComponent);
      this.dialogPresenterProvider = new DialogPresenterProvider(appComponent);
      // This provider is not wrapped in DoubleCheck. Within this component its only reader is
      // ViewModelFactory below, whose result is cached, so through that path it is resolved once.
      this.viewModelProvider = QuariRixFactory.create(presenterProvider, ridesRepositoryProvider, preferencesProvider, ridesApiProvider, analyticsEventsProvider, errorMapperProvider, resourcesProvider, dialogPresenterProvider);
      // Top of the chain. Its first get() runs ViewModelFactory, which resolves viewModelProvider
      // and, through it, the view, the parent objects and the mapper; later calls return the
      // stored result without touching the chain.
      this.ridesPresenterProvider = DoubleCheck.provider(ViewModelFactory.create(module, viewModelProvider));
    }

    @Override
    public void bindLayout(QuariRixLayout layout) {
      injectLayout(layout);
    }

    /**
     * Every layout bound here gets the same cached actions object but its own new
     * QuariRixAdapter.
     */
    private QuariRixLayout injectLayout(QuariRixLayout instance) {
      // Actions are injected before the adapter. If building the chain fails, for example on a
      // null from the parent, the exception is thrown here and the adapter line is never reached.
      QuariRixInjector.injectPresenter(instance, ridesPresenterProvider.get());
      QuariRixInjector.injectRideSource(instance, new QuariRixAdapter());
      return instance;
    }

    /**
     * Adapter over the parent component. The adapter classes below all follow this shape: each
     * maps one parent getter to one type and rejects null with NullPointerException.
     */
    private static final class RidesRepositoryProvider implements Provider<MainScreenView> {
      private final MainScreenComponent component;

      RidesRepositoryProvider(MainScreenComponent component) {
        this.component = component;
      }

      @Override
      public MainScreenView get() {
        return Preconditions.checkNotNullFromComponent(component.getMainScreenRouter());
      }
    }

    private static final class PreferencesProvider implements Provider<RideRepository> {
      private final MainScreenComponent component;

      PreferencesProvider(MainScreenComponent component) {
        this.component = component;
      }

      @Override
      public RideRepository get() {
        // The RideRepository is whatever the parent's getBookingRepository returns.
        return Preconditions.checkNotNullFromComponent(component.getBookingRepository());
      }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
      private final MainScreenComponent component;

      ResourcesProvider(MainScreenComponent component) {
        this.component = component;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(component.getResources());
      }
    }

    private static final class ClockProvider implements Provider<Clock> {
      private final MainScreenComponent component;

      ClockProvider(MainScreenComponent component) {
        this.component = component;
      }

      @Override
      public Clock get() {
        // The Clock comes from the parent's getRideRepository.
        return Preconditions.checkNotNullFromComponent(component.getRideRepository());
      }
    }

    private static final class TimeLabelFormatterProvider implements Provider<TimeLabelFormatter> {
      private final MainScreenComponent component;

      TimeLabelFormatterProvider(MainScreenComponent component) {
        this.component = component;
      }

      @Override
      public TimeLabelFormatter get() {
        // The TimeLabelFormatter comes from the parent's getMapMarkersHelper.
        return Preconditions.checkNotNullFromComponent(component.getMapMarkersHelper());
      }
    }

    private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
      private final MainScreenComponent component;

      AnalyticsEventsProvider(MainScreenComponent component) {
        this.component = component;
      }

      @Override
      public AnalyticsEvents get() {
        // AnalyticsEvents comes from the parent's getRouteMapItemsSource.
        return Preconditions.checkNotNullFromComponent(component.getRouteMapItemsSource());
      }
    }

    private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
      private final MainScreenComponent component;

      ErrorMapperProvider(MainScreenComponent component) {
        this.component = component;
      }

      @Override
      public ErrorMapper get() {
        // ErrorMapper comes from the parent's getVehicleSource.
        return Preconditions.checkNotNullFromComponent(component.getVehicleSource());
      }
    }

    private static final class DialogPresenterProvider implements Provider<DialogPresenter> {
      private final MainScreenComponent component;

      DialogPresenterProvider(MainScreenComponent component) {
        this.component = component;
      }

      @Override
      public DialogPresenter get() {
        // DialogPresenter comes from the parent's getDataMapper.
        return Preconditions.checkNotNullFromComponent(component.getDataMapper());
      }
    }
  }
}
