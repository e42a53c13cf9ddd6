/*
 * Wires the email-editing fragment: a Builder collects an EditEmailModule and the parent
 * AccountManagementComponent, and build() returns a component whose inject() puts a presenter into
 * EditEmailFragment. The module supplies the view and narrows the presenter type, and the parent
 * supplies the session, account, storage, clock, resources, error, analytics and dialog services.
 * initialize() feeds delegating providers into EditEmailPresenterFactory. Only the view and the
 * final presenter are cached, so the presenter is built on the first inject() and reused
 * afterwards.
 */
package app.editemail.di;

import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.accountmanagement.di.AccountManagementComponent;
import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.editemail.EditEmailPresenter;
import app.editemail.EditEmailPresenterFactory;
import app.editemail.EditEmailPresenterImpl;
import app.editemail.injection.EditEmailFragmentInjector;
import app.errors.ErrorMapper;
import app.timer.ResendCountdownWrapperFactory;
import app.timer.TimerSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailView;
import javax.inject.Provider;
import login.UserSession;
import persistence.Persister;
import timepicker.Clock;

/**
 * Wires an EditEmailFragment from an EditEmailModule and the AccountManagementComponent; build()
 * yields an EditEmailComponent.
 */
public final class EditEmailComponentBuilder {
  /**
   * Each call returns a fresh, empty Builder; builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until module() is called; build() rejects it if it is still null.
     */
    private EditEmailModule module;

    private AccountManagementComponent accountManagementComponent;

    private Builder() {
    }

    public Builder module(EditEmailModule module) {
      // checkNotNull throws NullPointerException right away, so a null never reaches build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Like module(), this rejects null at once.
     */
    public Builder accountManagementComponent(AccountManagementComponent component) {
      this.accountManagementComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Both setters must have been called; a missing one throws IllegalStateException.
     */
    public EditEmailComponent build() {
      Preconditions.checkBuilderRequirement(module, EditEmailModule.class);
      Preconditions.checkBuilderRequirement(accountManagementComponent, AccountManagementComponent.class);
      // Each build() yields a new component, so the cached presenter is shared within one
      // component but not across builds.
      return new EditEmailComponentImpl(module, accountManagementComponent);
    }
  }

  /**
   * The view and the presenter are cached, so one component hands the same presenter to every
   * fragment it injects.
   */
  private static final class EditEmailComponentImpl implements EditEmailComponent {
    /**
     * Wrapped in DoubleCheck, so module.getEditEmailView() runs at most once per component.
     */
    private Provider<EditEmailView> viewProvider;

    /**
     * This provider and the parent-backed providers below cache nothing: each get() asks the
     * parent component again.
     */
    private Provider<UserSession> userSessionProvider;

    private Provider<UserAccountInteractor> userAccountInteractorProvider;

    private Provider<Persister> persisterProvider;

    private Provider<Clock> clockProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<TimerSource> timerSourceProvider;

    private Provider<ErrorMapper> errorMapperProvider;

    private Provider<AnalyticsEvents> analyticsEventsProvider;

    private Provider<DialogPresenter> dialogPresenterProvider;

    /**
     * Uncached: each get() constructs a new EditEmailPresenterImpl, and presenterProvider is what
     * keeps a single one.
     */
    private Provider<EditEmailPresenterImpl> presenterImplProvider;

    private Provider<EditEmailPresenter> presenterProvider;

    private EditEmailComponentImpl(EditEmailModule module,
        AccountManagementComponent accountManagementComponent) {
      // All providers are assigned here, before inject() can run.
      initialize(module, accountManagementComponent);
    }

    /**
     * Order matters: the presenter factory captures the providers assigned above it.
     */
    private void initialize(final EditEmailModule module,
        final AccountManagementComponent accountManagementComponent) {
      // Nothing is created here; every provider only stores its source and defers the work to
      // get().
      this.viewProvider = DoubleCheck.provider(new ViewProvider(module));
      this.userSessionProvider = new UserSessionProvider(accountManagementComponent);
      this.userAccountInteractorProvider = new UserAccountInteractorProvider(accountManagementComponent);
      this.persisterProvider = new PersisterProvider(accountManagementComponent);
      this.clockProvider = new ClockProvider(accountManagementComponent);
      this.resourcesProvider = new ResourcesProvider(accountManagementComponent);
      // Comes from neither the module nor the parent: this factory takes no inputs.
      this.timerSourceProvider = ResendCountdownWrapperFactory.create();
      this.errorMapperProvider = new ErrorMapperProvider(accountManagementComponent);
      this.analyticsEventsProvider = new AnalyticsEventsProvider(accountManagementComponent);
      this.dialogPresenterProvider = new DialogPresenterProvider(accountManagementComponent);
      // The factory only keeps these providers and calls each of them when a presenter is
      // requested.
      this.presenterImplProvider = EditEmailPresenterFactory.create(viewProvider, userSessionProvider,
          userAccountInteractorProvider, persisterProvider, clockProvider, resourcesProvider,
          timerSourceProvider, errorMapperProvider, analyticsEventsProvider, dialogPresenterProvider);
      // DoubleCheck makes the first get() build the implementation through the factory and return
      // that same instance afterwards, for example to a second fragment injected by this
      // component.
      this.presenterProvider = DoubleCheck.provider(new PresenterProvider(module, presenterImplProvider));
    }

    @Override
    public void inject(EditEmailFragment editProfileActivity) {
      // The first inject() triggers the whole chain, the view included; later calls only read the
      // cached presenter.
      EditEmailFragmentInjector.injectPresenter(editProfileActivity, presenterProvider.get());
    }

    private static final class ViewProvider implements Provider<EditEmailView> {
      private final EditEmailModule module;

      ViewProvider(EditEmailModule module) {
        this.module = module;
      }

      @Override
      public EditEmailView get() {
        // checkNotNullFromProvides throws NullPointerException if the module returns null for the
        // view.
        return Preconditions.checkNotNullFromProvides(module.getEditEmailView());
      }
    }

    /**
     * Passes the implementation through the module, so the fragment sees only EditEmailPresenter.
     */
    private static final class PresenterProvider implements Provider<EditEmailPresenter> {
      private final EditEmailModule module;

      private final Provider<EditEmailPresenterImpl> presenterImplProvider;

      PresenterProvider(EditEmailModule module, Provider<EditEmailPresenterImpl> presenterImplProvider) {
        this.module = module;
        this.presenterImplProvider = presenterImplProvider;
      }

      @Override
      public EditEmailPresenter get() {
        // The module's providePresenter receives the implementation, and its result is what the
        // fragment holds; a null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenterImplProvider.get()));
      }
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final AccountManagementComponent component;

      UserSessionProvider(AccountManagementComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        // The UserSession is the parent's getUserAccountPersisterHelper(); a null from the parent
        // throws NullPointerException through checkNotNullFromComponent.
        return Preconditions.checkNotNullFromComponent(component.getUserAccountPersisterHelper());
      }
    }

    private static final class UserAccountInteractorProvider implements Provider<UserAccountInteractor> {
      private final AccountManagementComponent component;

      UserAccountInteractorProvider(AccountManagementComponent component) {
        this.component = component;
      }

      @Override
      public UserAccountInteractor get() {
        // Fetched from the parent on every get(), because nothing here caches it.
        return Preconditions.checkNotNullFromComponent(component.getUserAccountInteractor());
      }
    }

    /**
     * The Persister is the parent's getPaymentRouter().
     */
    private static final class PersisterProvider implements Provider<Persister> {
      private final AccountManagementComponent component;

      PersisterProvider(AccountManagementComponent component) {
        this.component = component;
      }

      @Override
      public Persister get() {
        // A null from the parent throws NullPointerException instead of reaching the presenter.
        return Preconditions.checkNotNullFromComponent(component.getPaymentRouter());
      }
    }

    /**
     * The Clock is the parent's getAccountTracker().
     */
    private static final class ClockProvider implements Provider<Clock> {
      private final AccountManagementComponent component;

      ClockProvider(AccountManagementComponent component) {
        this.component = component;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(component.getAccountTracker());
      }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
      private final AccountManagementComponent component;

      ResourcesProvider(AccountManagementComponent component) {
        this.component = component;
      }

      @Override
      public Resources get() {
        // Resources are read from the parent each time and are not held by this component.
        return Preconditions.checkNotNullFromComponent(component.getResources());
      }
    }

    private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
      private final AccountManagementComponent component;

      ErrorMapperProvider(AccountManagementComponent component) {
        this.component = component;
      }

      @Override
      public ErrorMapper get() {
        // checkNotNullFromComponent throws NullPointerException when the parent returns null.
        return Preconditions.checkNotNullFromComponent(component.getErrorMapper());
      }
    }

    /**
     * AnalyticsEvents is the parent's getAccountDataSource().
     */
    private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
      private final AccountManagementComponent component;

      AnalyticsEventsProvider(AccountManagementComponent component) {
        this.component = component;
      }

      @Override
      public AnalyticsEvents get() {
        return Preconditions.checkNotNullFromComponent(component.getAccountDataSource());
      }
    }

    private static final class DialogPresenterProvider implements Provider<DialogPresenter> {
      private final AccountManagementComponent component;

      DialogPresenterProvider(AccountManagementComponent component) {
        this.component = component;
      }

      @Override
      public DialogPresenter get() {
        // The DialogPresenter is the parent's getDialogHelper().
        return Preconditions.checkNotNullFromComponent(component.getDialogHelper());
      }
    }
  }
}
