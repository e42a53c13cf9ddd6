/*
 * Wires the edit-phone-number screen: a Builder takes an EditPhoneNumberModule and the parent
 * AccountManagementComponent, and build() returns an injector that sets an
 * EditPhoneNumberFragment's presenter. Inside, a cached view provider and eight parent-backed
 * providers feed EditPhonePresenterFactory, and the cached PresenterProvider retypes that
 * presenter through the module. Building the component calls neither module nor parent. The first
 * inject runs the chain, so a null from either shows up then as a NullPointerException. Several
 * parent getters are named unlike the types they supply, so the pairing inside each provider class
 * is what binds them.
 */
package editphonenumber.injection;

import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.accountmanagement.di.AccountManagementComponent;
import app.di2.CountryDetector;
import app.di2.PhoneNumberParser;
import app.dialog.DialogPresenter;
import app.editphone.inject.EditPhoneNumberPresenterImpl;
import app.editphone.inject.EditPhonePresenterFactory;
import app.errors.ErrorMapper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import editphoneinjection.EditPhoneNumberModule;
import editphonepresenter.EditPhoneNumberPresenter;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view.EditPhoneNumberFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view.EditPhoneNumberView;
import javax.inject.Provider;
import login.UserSession;
import timepicker.Clock;

/**
 * Wires an EditPhoneNumberFragment. A Builder collects the module and the parent
 * AccountManagementComponent, then yields an EditPhoneNumberInjector.
 */
public final class EditPhoneNumberComponent {
  /**
   * Returns a new Builder with neither dependency set.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private EditPhoneNumberModule module;

    private AccountManagementComponent accountManagementComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException here rather than at build().
     */
    public Builder module(EditPhoneNumberModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The parent is stored but not queried until a provider's get() runs during inject.
     */
    public Builder accountManagementComponent(AccountManagementComponent component) {
      this.accountManagementComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Both setters must have been called; a missing one throws IllegalStateException.
     */
    public EditPhoneNumberInjector build() {
      // The module is checked before the parent, so when both are missing the
      // IllegalStateException names EditPhoneNumberModule.
      Preconditions.checkBuilderRequirement(module, EditPhoneNumberModule.class);
      Preconditions.checkBuilderRequirement(accountManagementComponent, AccountManagementComponent.class);
      return new EditPhoneNumberComponentImpl(module, accountManagementComponent);
    }
  }

  /**
   * The view and the presenter are cached, so one component hands the same presenter to every
   * fragment it injects.
   */
  private static final class EditPhoneNumberComponentImpl implements EditPhoneNumberInjector {
    /**
     * This is a cached wrapper over ViewProvider and is passed to the presenter factory as its
     * first argument.
     */
    private Provider<EditPhoneNumberView> viewProvider;

    /**
     * This provider is not cached itself. The shown code reads it only through PresenterProvider,
     * whose cache means it is asked at most once per component.
     */
    private Provider<EditPhoneNumberPresenterImpl> presenterImplProvider;

    /**
     * This holds the retyped presenter; inject is its only reader in this class.
     */
    private Provider<EditPhoneNumberPresenter> presenterProvider;

    private EditPhoneNumberComponentImpl(EditPhoneNumberModule module,
        AccountManagementComponent accountManagementComponent) {
      initialize(module, accountManagementComponent);
    }

    /**
     * Nine providers in the EditPhoneNumberPresenterImpl constructor order: the module's view,
     * then eight parent lookups, each asked again on every get().
     */
    private void initialize(final EditPhoneNumberModule module,
        final AccountManagementComponent parent) {
      // This provider is created before the factory call because it is one of the factory's
      // arguments.
      this.viewProvider = DoubleCheck.provider(new ViewProvider(module));
      // Each parent-backed provider holds only the parent and calls its getter when the factory
      // asks. That happens during inject, never during build().
      this.presenterImplProvider = EditPhonePresenterFactory.create(viewProvider,
          new CountryDetectorProvider(parent),
          new UserAccountInteractorProvider(parent),
          new UserSessionProvider(parent),
          new PhoneNumberParserProvider(parent),
          new ResourcesProvider(parent),
          new ErrorMapperProvider(parent),
          new ClockProvider(parent),
          new DialogPresenterProvider(parent));
      // DoubleCheck makes PresenterProvider.get, and with it the factory's get, run once per
      // component. The module's retyping is applied to that single instance.
      this.presenterProvider = DoubleCheck.provider(new PresenterProvider(module, presenterImplProvider));
    }

    @Override
    public void inject(EditPhoneNumberFragment editPhoneNumberFragment) {
      // The static helper is used directly, so no members-injector object is created for each
      // inject.
      EditPhoneNumberFragmentMembersInjector.injectEditPhoneNumberPresenter(editPhoneNumberFragment,
          presenterProvider.get());
    }

    private static final class ViewProvider implements Provider<EditPhoneNumberView> {
      private final EditPhoneNumberModule module;

      ViewProvider(EditPhoneNumberModule module) {
        this.module = module;
      }

      @Override
      public EditPhoneNumberView get() {
        // Returns the view given to the module's constructor; a null throws NullPointerException
        // with the provides-method message.
        return Preconditions.checkNotNullFromProvides(module.provideView());
      }
    }

    private static final class PresenterProvider implements Provider<EditPhoneNumberPresenter> {
      private final EditPhoneNumberModule module;

      private final Provider<EditPhoneNumberPresenterImpl> presenterImplProvider;

      PresenterProvider(EditPhoneNumberModule module,
          Provider<EditPhoneNumberPresenterImpl> presenterImplProvider) {
        this.module = module;
        this.presenterImplProvider = presenterImplProvider;
      }

      @Override
      public EditPhoneNumberPresenter get() {
        // providePresenter returns its argument unchanged, so the value here is the impl instance
        // built by EditPhonePresenterFactory.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenterImplProvider.get()));
      }
    }

    /**
     * The CountryDetector is the parent's getPaymentTracker().
     */
    private static final class CountryDetectorProvider implements Provider<CountryDetector> {
      private final AccountManagementComponent parent;

      CountryDetectorProvider(AccountManagementComponent parent) {
        this.parent = parent;
      }

      @Override
      public CountryDetector get() {
        // A null from the parent throws NullPointerException while the presenter is being built,
        // not at build().
        return Preconditions.checkNotNullFromComponent(parent.getPaymentTracker());
      }
    }

    private static final class UserAccountInteractorProvider implements Provider<UserAccountInteractor> {
      private final AccountManagementComponent parent;

      UserAccountInteractorProvider(AccountManagementComponent parent) {
        this.parent = parent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(parent.getUserAccountInteractor());
      }
    }

    private static final class UserSessionProvider implements Provider<UserSession> {
      private final AccountManagementComponent parent;

      UserSessionProvider(AccountManagementComponent parent) {
        this.parent = parent;
      }

      @Override
      public UserSession get() {
        // The UserSession is the parent's getUserAccountPersisterHelper().
        return Preconditions.checkNotNullFromComponent(parent.getUserAccountPersisterHelper());
      }
    }

    /**
     * The PhoneNumberParser is the parent's getPaymentRepository().
     */
    private static final class PhoneNumberParserProvider implements Provider<PhoneNumberParser> {
      private final AccountManagementComponent parent;

      PhoneNumberParserProvider(AccountManagementComponent parent) {
        this.parent = parent;
      }

      @Override
      public PhoneNumberParser get() {
        return Preconditions.checkNotNullFromComponent(parent.getPaymentRepository());
      }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
      private final AccountManagementComponent parent;

      ResourcesProvider(AccountManagementComponent parent) {
        this.parent = parent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(parent.getResources());
      }
    }

    private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
      private final AccountManagementComponent parent;

      ErrorMapperProvider(AccountManagementComponent parent) {
        this.parent = parent;
      }

      @Override
      public ErrorMapper get() {
        return Preconditions.checkNotNullFromComponent(parent.getErrorMapper());
      }
    }

    /**
     * The Clock is the parent's getAccountTracker().
     */
    private static final class ClockProvider implements Provider<Clock> {
      private final AccountManagementComponent parent;

      ClockProvider(AccountManagementComponent parent) {
        this.parent = parent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(parent.getAccountTracker());
      }
    }

    private static final class DialogPresenterProvider implements Provider<DialogPresenter> {
      private final AccountManagementComponent parent;

      DialogPresenterProvider(AccountManagementComponent parent) {
        this.parent = parent;
      }

      @Override
      public DialogPresenter get() {
        // The DialogPresenter is the parent's getDialogHelper().
        return Preconditions.checkNotNullFromComponent(parent.getDialogHelper());
      }
    }
  }
}
