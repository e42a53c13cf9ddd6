/*
 * Wires the bookings button's objects together with Dagger. A Builder collects a
 * BookingsButtonModule and a MainScreenComponent, build() creates a BookingsButtonComponentImpl,
 * and inject() sets the listener on a BookingsButtonLayout. The module supplies the view, the
 * QuariRixMapper and the final BookingsButtonActions, and the MainScreenComponent supplies shared
 * objects such as the RideRepository, Resources and DialogPresenter. Three bindings sit in
 * DoubleCheck providers, so each is built once per component instance and reused by later
 * injections. The BookingsButtonPresenter is not cached itself, but the cached
 * BookingsButtonActions keeps the first presenter it receives.
 */
package app.bookingsbutton.di;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import app.booking.RideRepository;
import app.bookings.injection.BookingsButtonLayoutMembersInjector;
import app.dialog.DialogPresenter;
import app.injection3.MainScreenComponent;
import bookings.BookingsButtonActions;
import bookings.BookingsButtonPresenter;
import bookings.BookingsButtonPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonLayout;
import io.dortatia.connect.mainScreen.features.bookingsButton.view.BookingsButtonView;
import javax.inject.Provider;
import mainscreen.MainScreenView;
import ui.quaririx.QuariRixMapper;

public final class BookingsButtonComponent {
  /**
   * Creates a new builder which can be used to construct {@link BookingsButtonInjector} instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BookingsButtonModule module;

    private MainScreenComponent dependencies;

    public Builder setModule(BookingsButtonModule module) {
      // checkNotNull throws NullPointerException right here, so a null module is reported at the
      // call site rather than later at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(MainScreenComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Both setModule and setDependencies must be called first, or checkBuilderRequirement throws
     * IllegalStateException naming the missing class. Each call to build() makes a new, separate
     * graph with its own cached instances.
     */
    public BookingsButtonInjector build() {
      Preconditions.checkBuilderRequirement(module, BookingsButtonModule.class);
      Preconditions.checkBuilderRequirement(dependencies, MainScreenComponent.class);
      return new BookingsButtonComponentImpl(dependencies, module);
    }

    private Builder() {}
  }

  private static final class BookingsButtonComponentImpl implements BookingsButtonInjector {
    /**
     * Cached provider for the view from module.getView(), so the same view is reused for the life
     * of this component.
     */
    private Provider<BookingsButtonView> buttonPresenterProvider;

    private Provider<MainScreenView> mainScreenViewProvider;

    /**
     * Reads the RideRepository from dependencies.getBookingRepository() and does not cache it, so
     * each get() asks the MainScreenComponent again.
     */
    private Provider<RideRepository> analyticsProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<QuariRixMapper> buttonStyleProvider;

    private Provider<AnalyticsEvents> settingsProvider;

    private Provider<AnalyticsTracker> navigationProvider;

    private Provider<DialogPresenter> walletProvider;

    private Provider<BookingsButtonPresenter> buttonInputProvider;

    private Provider<BookingsButtonActions> buttonModelProvider;

    private final BookingsButtonComponentImpl bookingsButtonComponentImpl = this;

    private BookingsButtonComponentImpl(
        MainScreenComponent dependencies, BookingsButtonModule module) {

      initialize(dependencies, module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainScreenComponent dependencies, final BookingsButtonModule module) {
      // Order matters here because each create(...) call captures the provider field as it is at
      // that moment. Moving the buttonStyleProvider assignment above resourcesProvider, for
      // example, would hand ButtonStyleFactory a null provider, which would fail at injection.
      this.buttonPresenterProvider = DoubleCheck.provider(ButtonPresenterFactory.create(module));
      this.mainScreenViewProvider = new MainScreenViewProvider(dependencies);
      this.analyticsProvider = new AnalyticsProvider(dependencies);
      this.resourcesProvider = new ResourcesProvider(dependencies);
      this.buttonStyleProvider =
          DoubleCheck.provider(ButtonStyleFactory.create(module, resourcesProvider));
      this.settingsProvider = new SettingsProvider(dependencies);
      this.navigationProvider = new NavigationProvider(dependencies);
      this.walletProvider = new WalletProvider(dependencies);
      // Unscoped: each get() builds a new BookingsButtonPresenter from the seven providers. The
      // shown code reads it only through buttonModelProvider, whose cache limits this to one call
      // per component.
      this.buttonInputProvider = BookingsButtonPresenterFactory.create(buttonPresenterProvider, mainScreenViewProvider, analyticsProvider, buttonStyleProvider, settingsProvider, navigationProvider, walletProvider);
      // ButtonModelFactory passes the presenter to module.providePresenter, and DoubleCheck keeps
      // the first BookingsButtonActions, so two layouts injected by one component get the same
      // listener.
      this.buttonModelProvider =
          DoubleCheck.provider(ButtonModelFactory.create(module, buttonInputProvider));
    }

    @Override
    public void inject(BookingsButtonLayout instance) {
      injectButton(instance);
    }

    /**
     * The first injection triggers the whole chain: view, mapper, presenter and actions are
     * created on demand here. A null from the module or the MainScreenComponent throws
     * NullPointerException at this point rather than at build().
     */
    private BookingsButtonLayout injectButton(BookingsButtonLayout instance) {
      BookingsButtonLayoutMembersInjector.injectListener(instance, buttonModelProvider.get());
      return instance;
    }

    /**
     * Each nested provider reads one object from the MainScreenComponent on every get() without
     * caching it, and rejects null through checkNotNullFromComponent.
     */
    private static final class MainScreenViewProvider implements Provider<MainScreenView> {
      private final MainScreenComponent dependencies;

      MainScreenViewProvider(MainScreenComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public MainScreenView get() {
        MainScreenView provided = dependencies.getMainScreenRouter();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class AnalyticsProvider implements Provider<RideRepository> {
      private final MainScreenComponent dependencies;

      AnalyticsProvider(MainScreenComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public RideRepository get() {
        RideRepository provided = dependencies.getBookingRepository();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
      private final MainScreenComponent dependencies;

      ResourcesProvider(MainScreenComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public Resources get() {
        Resources provided = dependencies.getResources();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class SettingsProvider implements Provider<AnalyticsEvents> {
      private final MainScreenComponent dependencies;

      SettingsProvider(MainScreenComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public AnalyticsEvents get() {
        AnalyticsEvents provided = dependencies.getRouteMapItemsSource();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class NavigationProvider implements Provider<AnalyticsTracker> {
      private final MainScreenComponent dependencies;

      NavigationProvider(MainScreenComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public AnalyticsTracker get() {
        AnalyticsTracker provided = dependencies.getFirebaseAnalyticsWrapper();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class WalletProvider implements Provider<DialogPresenter> {
      private final MainScreenComponent dependencies;

      WalletProvider(MainScreenComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public DialogPresenter get() {
        DialogPresenter provided = dependencies.getDataMapper();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }
  }
}
