/*
 * Assembles the object graph for the bubbles feature and injects a BubblesContract into a
 * BubblesLayout. A Builder collects a BubblesModule and a MainScreenComponent, checks that both
 * are present, and builds a BubblesComponentImpl whose constructor links every provider once. The
 * view, the CalendarMapper and the BubblesContract come from module factories. The interactor,
 * router, resources and other collaborators are fetched on demand from the MainScreenComponent
 * through small adapter providers. Each inject call reads the memoised BubblesContract and stores
 * it on the layout.
 */
package app.bubbles.inject;

import android.content.res.Resources;

import app.bubbles.BubblesContract;
import app.bubbles.BubblesPresenter;
import app.bubbles.BubblesPresenterFactory;

import app.booking2.JourneyInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.injection3.MainScreenComponent;
import app.timepicker2.CalendarMapper;

import config.AppConfiguration;

import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel;
import io.dortatia.connect.mainScreen.features.bubbles.view.BubblesLayout;
import io.dortatia.connect.mainScreen.features.bubbles.view.BubblesView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import mainscreen.MainScreenView;

import timepicker.TimeChecksFactory;
import timepicker.TimePickerState;

import javax.inject.Provider;

public final class DaggerBubblesComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One instance holds one linked graph, so layouts injected through the same instance share the
   * memoised view, mapper and contract.
   */
  private static final class BubblesComponentImpl implements BubblesLayoutInjector {
    private final BubblesComponentImpl self = this;

    private Provider<BubblesView> bubblesViewProvider;

    private Provider<JourneyInteractor> layoutProvider;

    private Provider<MainScreenView> presenterProvider;

    private Provider<TimePickerState> eventBusProvider;

    private Provider<Resources> connectivityProvider;

    private Provider<CalendarMapper<BubbleModel>> resourcesProvider;

    private Provider<BackendConfigurationInteractor> preferencesProvider;

    private Provider<AppConfiguration> analyticsProvider;

    private Provider<DialogPresenter> navigatorProvider;

    private Provider<BubblesPresenter> repositoryProvider;

    private Provider<BubblesContract> bubblesPresenterProvider;

    private BubblesComponentImpl(BubblesModule bubblesModuleParam,
        MainScreenComponent mainScreenComponentParam) {

      wireDependencies(bubblesModuleParam, mainScreenComponentParam);
    }

    /**
     * Order matters here: a provider field is read as a value when it is passed to a factory, so a
     * field still null at that point would stay null inside that factory. For example,
     * connectivityProvider and eventBusProvider are set just above the BubbleListFactory that
     * consumes them.
     */
    private void wireDependencies(final BubblesModule bubblesModuleParam,
        final MainScreenComponent mainScreenComponentParam) {
      // DoubleCheck memoises: the module's view is fetched on the first get(), and every later
      // get() returns that same instance, with thread-safe lazy initialisation.
      this.bubblesViewProvider = DoubleCheck.provider(BubblesViewFactory.create(bubblesModuleParam));
      this.layoutProvider = new PresenterProvider(mainScreenComponentParam);
      this.presenterProvider = new EventBusProvider(mainScreenComponentParam);
      this.eventBusProvider = new ConnectivityProvider(mainScreenComponentParam);
      this.connectivityProvider = new ResourcesProvider(mainScreenComponentParam);
      // The mapper is built from Resources (connectivityProvider), TimeChecks and TimePickerState
      // (eventBusProvider) and is memoised, so the presenter sees one mapper per component
      // instance.
      this.resourcesProvider = DoubleCheck.provider(BubbleListFactory.create(bubblesModuleParam, connectivityProvider, TimeChecksFactory.create(), eventBusProvider));
      this.preferencesProvider = new PreferencesProvider(mainScreenComponentParam);
      this.analyticsProvider = new AnalyticsProvider(mainScreenComponentParam);
      this.navigatorProvider = new NavigatorProvider(mainScreenComponentParam);
      // Not memoised: each get() here would construct a new BubblesPresenter from nine providers.
      // Its only reader in this class is the memoised provider on the next line, so at most one
      // presenter is built per component instance.
      this.repositoryProvider = BubblesPresenterFactory.create(bubblesViewProvider, layoutProvider, presenterProvider, eventBusProvider, resourcesProvider, preferencesProvider, analyticsProvider, connectivityProvider, navigatorProvider);
      this.bubblesPresenterProvider = DoubleCheck.provider(BubbleRepositoryFactory.create(bubblesModuleParam, repositoryProvider));
    }

    private BubblesLayout injectLayout(BubblesLayout instance) {
      // The first injection triggers construction of the whole chain (view, mapper, presenter,
      // contract); later injections reuse the same contract.
      app.bubbles2.BubblesLayoutInjector.injectBubblesPresenter(instance, bubblesPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BubblesLayout layout) {
      injectLayout(layout);
    }

    /**
     * Adapter that calls getMainScreenInteractor on the parent component on every get(), without
     * caching, and throws NullPointerException if the parent returns null.
     */
    private static final class PresenterProvider implements Provider<JourneyInteractor> {
      private final MainScreenComponent mainScreenComponent;

      PresenterProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public JourneyInteractor get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenInteractor());
      }
    }

    private static final class EventBusProvider implements Provider<MainScreenView> {
      private final MainScreenComponent mainScreenComponent;

      EventBusProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public MainScreenView get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter());
      }
    }

    /**
     * Like the other adapters here, it forwards to the parent on each call; the TimePickerState it
     * gets from getMapCameraHelper feeds both the mapper and the presenter.
     */
    private static final class ConnectivityProvider implements Provider<TimePickerState> {
      private final MainScreenComponent mainScreenComponent;

      ConnectivityProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public TimePickerState get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMapCameraHelper());
      }
    }

    /**
     * Resources from the parent reach both the mapper factory and the presenter through this
     * single provider.
     */
    private static final class ResourcesProvider implements Provider<Resources> {
      private final MainScreenComponent mainScreenComponent;

      ResourcesProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getResources());
      }
    }

    private static final class PreferencesProvider implements Provider<BackendConfigurationInteractor> {
      private final MainScreenComponent mainScreenComponent;

      PreferencesProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public BackendConfigurationInteractor get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getPlacesSource());
      }
    }

    private static final class AnalyticsProvider implements Provider<AppConfiguration> {
      private final MainScreenComponent mainScreenComponent;

      AnalyticsProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMarkerTheme());
      }
    }

    private static final class NavigatorProvider implements Provider<DialogPresenter> {
      private final MainScreenComponent mainScreenComponent;

      NavigatorProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper());
      }
    }
  }

  /**
   * Both setters reject null immediately with NullPointerException, and calling a setter twice
   * keeps the last value.
   */
  public static final class Builder {
    private BubblesModule bubblesModule;

    private MainScreenComponent mainScreenComponent;

    private Builder() {
    }

    public Builder setModule(BubblesModule module) {
      this.bubblesModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(MainScreenComponent component) {
      this.mainScreenComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Fails with IllegalStateException naming the missing class when either setter was never
     * called; each build() links a new, independent graph.
     */
    public BubblesLayoutInjector build() {
      Preconditions.checkBuilderRequirement(bubblesModule, BubblesModule.class);
      Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
      return new BubblesComponentImpl(bubblesModule, mainScreenComponent);
    }
  }
}
