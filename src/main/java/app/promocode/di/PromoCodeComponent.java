/*
 * Assembles the presenter for PromoCodeActivity from three inputs: a PromoCodeModule, an
 * AuthModule and the parent AppComponent. initialize() adapts each needed AppComponent accessor
 * into a Provider. It combines these through PipelineFactory into a DialogPresenter and through
 * PromoCodePresenterProvider_Factory into a PromoCodePresenter, and the module then wraps that as
 * a PromoCodeView. The module's MessageView, the DialogPresenter and the final PromoCodeView are
 * each cached per component instance, while the parent's objects are fetched on each request.
 * inject() only writes the presenter field of the activity.
 */
package app.promocode.di;

import android.app.Application;
import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.promocode.PromoCodePresenter;
import app.promocode.PromoCodePresenterProvider_Factory;
import app.promocode.PromoCodeView;
import app.support.IntentFactory;
import app.support.LazyProvider;
import auth.AuthModule;
import auth.PipelineFactory;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.promoCode.view.PromoCodeActivity;
import javax.inject.Provider;
import telleZo.MessageView;
import telleZo.PromoCodeActivityMembersInjector;
import login.UserSession;
import rewards.PromoCodeRepositoryFactory;
import rewards.RewardDescriptionFormatter;

/**
 * Promo code component class for dependency injection.
 */
public final class PromoCodeComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder class for promo code component.
   */
  public static final class Builder {
    private PromoCodeModule module;

    private AuthModule dependencies;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(PromoCodeModule module) {
      // Each setter throws NullPointerException at once on null, so build() can only fail for a
      // setter that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setPromoCodeSource(AuthModule dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder setPromoCodeParent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Promo code activity for promo code injection.
     */
    public PromoCodeActivityInjector build() {
      // All three inputs are required; the first unset one, checked in this order, throws
      // IllegalStateException. Every build() creates a separate graph, so two injectors never
      // share a presenter.
      Preconditions.checkBuilderRequirement(module, PromoCodeModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AuthModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PromoCodeComponentImpl(module, dependencies, appComponent);
    }
  }

  private static final class PromoCodeComponentImpl implements PromoCodeActivityInjector {
    private final PromoCodeComponentImpl self;

    private Provider<MessageView> providesViewProvider;

    private Provider<UserAccountInteractor> getUserAccountRepositoryProvider;

    private Provider<UserSession> getUserAccountPersisterProvider;

    private Provider<Resources> getResourcesProvider;

    private Provider<ErrorMapper> getEventTrackerProvider;

    private Provider<RewardDescriptionFormatter> newPromoCodeRepositoryProvider;

    private Provider<Application> getApplicationProvider;

    private Provider<IntentFactory> bindsSessionManagerProvider;

    private Provider<BackendConfigurationInteractor> getErrorReporterProvider;

    private Provider<AppConfiguration> getEnvironmentProvider;

    private Provider<DialogPresenter> provideValidatorProvider;

    private Provider<PromoCodePresenter> newPromoCodePresenterProvider;

    private Provider<PromoCodeView> providesPresenterProvider;

    private PromoCodeComponentImpl(PromoCodeModule moduleParam, AuthModule dependenciesParam,
        AppComponent appComponentParam) {
      this.self = this;
      initialize(moduleParam, dependenciesParam, appComponentParam);

    }

    private void initialize(final PromoCodeModule module, final AuthModule dependencies,
        final AppComponent appComponentParam) {
      // Wrapped in DoubleCheck, so the module's provideView() runs at most once for this component
      // however often the view is requested.
      this.providesViewProvider = DoubleCheck.provider(PromoCodeViewModelFactory.create(module));
      this.getUserAccountRepositoryProvider = new GetUserAccountRepositoryProvider(appComponentParam);
      this.getUserAccountPersisterProvider = new GetUserAccountPersisterProvider(appComponentParam);
      // This Resources provider is shared by the repository factory, the pipeline and the
      // presenter, and each of them reads provideResources() from the parent on demand.
      this.getResourcesProvider = new GetResourcesProvider(appComponentParam);
      this.getEventTrackerProvider = new GetEventTrackerProvider(appComponentParam);
      this.newPromoCodeRepositoryProvider = PromoCodeRepositoryFactory.create(getResourcesProvider);
      this.getApplicationProvider = new GetApplicationProvider(appComponentParam);
      // Built from the Application provider, so getApplicationProvider must be assigned on the
      // line before. The resulting IntentFactory feeds only the pipeline.
      this.bindsSessionManagerProvider = LazyProvider.create(getApplicationProvider);
      this.getErrorReporterProvider = new GetErrorReporterProvider(appComponentParam);
      this.getEnvironmentProvider = new GetEnvironmentProvider(appComponentParam);
      // PipelineFactory receives the AuthModule plus five providers in a fixed positional order.
      // The DialogPresenter it yields is cached, so a single instance backs this component.
      this.provideValidatorProvider = DoubleCheck.provider(PipelineFactory.create(dependencies, bindsSessionManagerProvider, getErrorReporterProvider, getUserAccountRepositoryProvider, getResourcesProvider, getEnvironmentProvider));
      // Left uncached, but it is only read through the cached presenter provider below, so one
      // PromoCodePresenter is built per component. All seven providers passed here must already be
      // assigned above this line.
      this.newPromoCodePresenterProvider = PromoCodePresenterProvider_Factory.create(providesViewProvider, getUserAccountRepositoryProvider, getUserAccountPersisterProvider, getResourcesProvider, getEventTrackerProvider, newPromoCodeRepositoryProvider, provideValidatorProvider);
      // Example: injecting two PromoCodeActivity instances through one injector gives both the
      // same PromoCodeView, since the first get() stores it and later calls return the stored
      // object.
      this.providesPresenterProvider = DoubleCheck.provider(PromoCodePresenterFactory.create(module, newPromoCodePresenterProvider));
    }

    private PromoCodeActivity injectPromoCodeActivity(PromoCodeActivity instance) {
      // The first inject() builds the full chain on demand; later calls reuse the stored
      // PromoCodeView.
      PromoCodeActivityMembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PromoCodeActivity activity) {
      injectPromoCodeActivity(activity);
    }

    /**
     * Adapter that turns AppComponent.provideUserAccountRepository() into a Provider. It holds no
     * value of its own and calls the parent on every get().
     */
    private static final class GetUserAccountRepositoryProvider implements Provider<UserAccountInteractor> {
      private final AppComponent appComponent;

      GetUserAccountRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountRepository());
      }
    }

    private static final class GetUserAccountPersisterProvider implements Provider<UserSession> {
      private final AppComponent appComponent;

      GetUserAccountPersisterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserSession get() {
        // A null from the parent is rejected here with NullPointerException, the same check every
        // adapter in this class applies.
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
      }
    }

    private static final class GetResourcesProvider implements Provider<Resources> {
      private final AppComponent appComponent;

      GetResourcesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideResources());
      }
    }

    /**
     * Named after the accessor it calls, provideEventTracker(), while the Provider it offers is
     * typed ErrorMapper.
     */
    private static final class GetEventTrackerProvider implements Provider<ErrorMapper> {
      private final AppComponent appComponent;

      GetEventTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorMapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
      }
    }

    private static final class GetApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      GetApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
      }
    }

    /**
     * Reads provideErrorReporter() and exposes it as a BackendConfigurationInteractor provider for
     * the pipeline.
     */
    private static final class GetErrorReporterProvider implements Provider<BackendConfigurationInteractor> {
      private final AppComponent appComponent;

      GetErrorReporterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BackendConfigurationInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
      }
    }

    private static final class GetEnvironmentProvider implements Provider<AppConfiguration> {
      private final AppComponent appComponent;

      GetEnvironmentProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
      }
    }
  }
}
