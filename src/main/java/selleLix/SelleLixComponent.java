/*
 * Builds the injector for the fragment. The builder needs a SelleLixModule and an
 * AccountManagementComponent; each setter throws on null, and build throws IllegalStateException
 * if either was never set. initialize assigns five providers in dependency order: a cached
 * SelleLixView from the module, an IntentFactory and a DialogPresenter read from the parent
 * component on every get, an EditEmailPresenter made by SelleLixFactory from those three, and a
 * cached EditEmailListener from the module. inject stores that listener in the fragment.
 */
package selleLix;

import app.accountmanagement.di.AccountManagementComponent;
import app.dialog.DialogPresenter;
import app.editemail2.EditEmailListener;
import app.editemail2.EditEmailPresenter;
import app.editemail2.SelleLixFactory;
import app.support.IntentFactory;
import emailsuccess.EditEmailSuccessMembersInjector;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view.SelleLixFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view.SelleLixView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires SelleLixFragment from an SelleLixModule and an AccountManagementComponent.
 */
public final class SelleLixComponent {
  /**
   * Each call returns a fresh, empty builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SelleLixModule module;

    /**
     * Parent component that later supplies the IntentFactory and DialogPresenter.
     */
    private AccountManagementComponent appComponent;

    private Builder() {
    }

    public Builder module(SelleLixModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AccountManagementComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SelleLixInjector build() {
      Preconditions.checkBuilderRequirement(module, SelleLixModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AccountManagementComponent.class);
      // The impl receives the two references directly, so setting new values on the builder
      // afterwards does not change an injector already built.
      return new SelleLixComponentImpl(module, appComponent);
    }
  }

  private static final class SelleLixComponentImpl implements SelleLixInjector {
    private final SelleLixComponentImpl self = this;

    private Provider<SelleLixView> viewProvider;

    private Provider<IntentFactory> accountProvider;

    private Provider<DialogPresenter> apiProvider;

    private Provider<EditEmailPresenter> presenterProvider;

    private Provider<EditEmailListener> presenterInjector;

    private SelleLixComponentImpl(SelleLixModule module,
        AccountManagementComponent appComponentParam) {

      initialize(module, appComponentParam);

    }

    private void initialize(final SelleLixModule module,
        final AccountManagementComponent appComponentParam) {
      // Cached: the first get asks the module for the view, and later gets reuse it.
      this.viewProvider = DoubleCheck.provider(SelleLixViewFactory.create(module));
      // This adapter and the next hold the parent component and query it on every get, with no
      // caching.
      this.accountProvider = new UserAccountProvider(appComponentParam);
      this.apiProvider = new ApiProvider(appComponentParam);
      // Must follow the three assignments above, since create takes their current values.
      this.presenterProvider = SelleLixFactory.create(viewProvider, accountProvider, apiProvider);
      // Cached, so repeated inject calls on one component share one listener and build the
      // presenter only once.
      this.presenterInjector = DoubleCheck.provider(SelleLixPresenterFactory.create(module, presenterProvider));
    }

    @Override
    public void inject(SelleLixFragment fragment) {
      injectFragment(fragment);
    }

    private SelleLixFragment injectFragment(SelleLixFragment instance) {
      // The first call here triggers the full chain from view to listener.
      EditEmailSuccessMembersInjector.injectListener(instance, presenterInjector.get());
      return instance;
    }

    /**
     * Adapts the parent's getPaymentMethodsProvider into a Provider of IntentFactory; a null
     * return throws NullPointerException.
     */
    private static final class UserAccountProvider implements Provider<IntentFactory> {
      private final AccountManagementComponent appComponent;

      UserAccountProvider(AccountManagementComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IntentFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaymentMethodsProvider());
      }
    }

    /**
     * Adapts getDialogHelper into a Provider of DialogPresenter, with the same null check.
     */
    private static final class ApiProvider implements Provider<DialogPresenter> {
      private final AccountManagementComponent appComponent;

      ApiProvider(AccountManagementComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDialogHelper());
      }
    }
  }
}
