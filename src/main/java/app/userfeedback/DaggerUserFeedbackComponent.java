/*
 * Builds what a UserFeedbackLayout needs from a UserFeedbackModule and a MainScreenComponent. The
 * Builder checks that both were set and creates UserFeedbackComponentImpl. Its initialize method
 * wires adapters over MainScreenComponent methods, memoized module providers for the view, the
 * feedback mapper and the ScreenView, and a use case factory fed by ten providers. inject then
 * hands five values to UserFeedbackLayoutInjector: the shared ScreenView, a new ReasonPillAdapter,
 * a new TextChangeWatcher, and two system managers read from the MainScreenComponent.
 */
package app.userfeedback;

import android.app.Application;
import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.booking2.RideBookingInteractor;
import config.AppConfiguration;
import app.dialog.DialogPresenter;
import app.injection.feedback.ReasonPillAdapter;
import app.injection.feedback.UserFeedbackLayoutInjector;
import app.injection3.MainScreenComponent;
import mainscreen.MainScreenView;
import app.support.IntentFactory;
import app.support.LazyProvider;
import app.text.TextChangeWatcher;
import app.userfeedback2.FeedbackUseCaseFactory;
import app.userfeedback2.ScreenView;
import app.userfeedback2.UserFeedbackPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.dortatia.connect.data.feedback.BaseUserFeedbackMapper;
import io.dortatia.connect.mainScreen.features.userFeedback.model.UserFeedbackViewModel;
import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackLayout;
import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackView;

import java.util.List;

import javax.inject.Provider;

import timepicker.Clock;

public final class DaggerUserFeedbackComponent {
  /**
   * Each call returns a new Builder, which needs both its inputs set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserFeedbackModule module;

    private MainScreenComponent appComponent;

    private Builder() {
    }

    /**
     * Either missing input makes checkBuilderRequirement throw IllegalStateException here, not
     * later during layout injection.
     */
    public UserFeedbackViewInjector build() {
      Preconditions.checkBuilderRequirement(module, UserFeedbackModule.class);
      Preconditions.checkBuilderRequirement(appComponent, MainScreenComponent.class);
      return new UserFeedbackComponentImpl(module, appComponent);
    }

    public Builder appComponent(MainScreenComponent appComponent) {
      // A null argument throws NullPointerException at once. Calling a setter again replaces the
      // earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(UserFeedbackModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class UserFeedbackComponentImpl implements UserFeedbackViewInjector {
    /**
     * Kept as a field because injectLayout reads the input method and accessibility managers
     * straight from it on each injection.
     */
    private final MainScreenComponent appComponent;

    private final UserFeedbackComponentImpl self = this;

    private Provider<UserFeedbackView> viewProvider;

    private Provider<RideBookingInteractor> feedbackProvider;

    private Provider<BaseUserFeedbackMapper<List<UserFeedbackViewModel>>> mapperProvider;

    private Provider<MainScreenView> presenterProvider;

    private Provider<AppConfiguration> configProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<Application> applicationProvider;

    private Provider<IntentFactory> timeProvider;

    private Provider<AnalyticsEvents> analyticsProvider;

    private Provider<Clock> dispatcherProvider;

    private Provider<DialogPresenter> networkProvider;

    private Provider<UserFeedbackPresenter> useCaseProvider;

    private Provider<ScreenView> serviceProvider;

    private UserFeedbackComponentImpl(UserFeedbackModule moduleParam,
        MainScreenComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserFeedbackModule moduleParam,
        final MainScreenComponent appComponentParam) {
      // Memoized, so the module's feedback view is read once per component.
      this.viewProvider = DoubleCheck.provider(FeedbackViewProvider.create(moduleParam));
      // Must be assigned before the mapper provider on the next line, which captures it. The use
      // case factory also receives it.
      this.feedbackProvider = new FeedbackMapperFactory(appComponentParam);
      // Memoized, so one mapper is built from the first RideBookingInteractor fetched and then
      // reused.
      this.mapperProvider = DoubleCheck.provider(FeedbackMapperProvider.create(moduleParam, feedbackProvider));
      this.presenterProvider = new ViewFactory(appComponentParam);
      this.configProvider = new ConfigFactory(appComponentParam);
      this.resourcesProvider = new ResourcesFactory(appComponentParam);
      this.applicationProvider = new ApplicationFactory(appComponentParam);
      // Wraps applicationProvider, so it is assigned after that adapter.
      this.timeProvider = LazyProvider.create(applicationProvider);
      this.analyticsProvider = new AnalyticsFactory(appComponentParam);
      this.dispatcherProvider = new TimeFactory(appComponentParam);
      this.networkProvider = new NetworkFactory(appComponentParam);
      // Not memoized, but only serviceProvider reads it here, and that one is memoized. A
      // UserFeedbackPresenter is therefore built at most once per component.
      this.useCaseProvider = FeedbackUseCaseFactory.create(viewProvider, feedbackProvider, mapperProvider, presenterProvider, configProvider, resourcesProvider, timeProvider, analyticsProvider, dispatcherProvider, networkProvider);
      // Memoized, so every layout injected by this component receives the same ScreenView.
      this.serviceProvider = DoubleCheck.provider(FeedbackServiceProvider.create(moduleParam, useCaseProvider));
    }

    private UserFeedbackLayout injectLayout(UserFeedbackLayout instance) {
      // The first get here runs the chain: the view, the mapper, the ten use case inputs, then the
      // module's ScreenView.
      UserFeedbackLayoutInjector.injectNavigator(instance, serviceProvider.get());
      // Unlike the shared ScreenView, a new ReasonPillAdapter and a new TextChangeWatcher are
      // created for each injected layout.
      UserFeedbackLayoutInjector.injectPresenter(instance, new ReasonPillAdapter());
      UserFeedbackLayoutInjector.injectEventBus(instance, new TextChangeWatcher());
      // Both managers are fetched again on every injection, and a null from the component throws
      // NullPointerException.
      UserFeedbackLayoutInjector.injectInputMethodManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getInputMethodManager()));
      UserFeedbackLayoutInjector.injectAccessibilityManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccessibilityManager()));
      return instance;
    }

    @Override
    public void inject(UserFeedbackLayout layout) {
      injectLayout(layout);
    }

    /**
     * Each adapter below forwards get to one MainScreenComponent method and rejects a null result.
     * This one backs feedbackProvider, which feeds both the mapper and the use case factory.
     */
    private static final class FeedbackMapperFactory implements Provider<RideBookingInteractor> {
      private final MainScreenComponent appComponent;

      FeedbackMapperFactory(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RideBookingInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserFeedbackInteractor());
      }
    }

    /**
     * Backs presenterProvider, which only the use case factory uses.
     */
    private static final class ViewFactory implements Provider<MainScreenView> {
      private final MainScreenComponent appComponent;

      ViewFactory(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MainScreenView get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScreenRouter());
      }
    }

    /**
     * Backs configProvider, which only the use case factory uses.
     */
    private static final class ConfigFactory implements Provider<AppConfiguration> {
      private final MainScreenComponent appComponent;

      ConfigFactory(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMarkerTheme());
      }
    }

    /**
     * Backs resourcesProvider, which only the use case factory uses.
     */
    private static final class ResourcesFactory implements Provider<Resources> {
      private final MainScreenComponent appComponent;

      ResourcesFactory(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getResources());
      }
    }

    /**
     * Backs applicationProvider, which is read only through timeProvider.
     */
    private static final class ApplicationFactory implements Provider<Application> {
      private final MainScreenComponent appComponent;

      ApplicationFactory(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
      }
    }

    /**
     * Backs analyticsProvider, which only the use case factory uses.
     */
    private static final class AnalyticsFactory implements Provider<AnalyticsEvents> {
      private final MainScreenComponent appComponent;

      AnalyticsFactory(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsEvents get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRouteMapItemsSource());
      }
    }

    /**
     * Backs dispatcherProvider, which only the use case factory uses.
     */
    private static final class TimeFactory implements Provider<Clock> {
      private final MainScreenComponent appComponent;

      TimeFactory(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRideRepository());
      }
    }

    /**
     * Backs networkProvider, which only the use case factory uses.
     */
    private static final class NetworkFactory implements Provider<DialogPresenter> {
      private final MainScreenComponent appComponent;

      NetworkFactory(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDataMapper());
      }
    }
  }
}
