/*
 * Wires the presenter into an EditNameSuccessFragment. Builder collects an EditNameSuccessModule
 * and an AccountManagementComponent, build() hands both to a private implementation, and inject()
 * sets the fragment's presenter field. Inside, a DialogPresenter read from the parent component
 * feeds EditNameViewModelFactory to give an ActionDialog, which the module turns into the
 * ActionListener presenter. That last provider is cached, so one implementation hands the same
 * presenter to every fragment it injects.
 */
package app.editname.di;

import app.accountmanagement.di.AccountManagementComponent;
import app.dialog.DialogPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dialogs.ActionDialog;
import dialogs.ActionListener;
import dialogs.EditNameViewModelFactory;
import editnamesuccess.EditNameSuccessFragmentMembersInjector;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editNameSuccess.view.EditNameSuccessFragment;
import javax.inject.Provider;

public final class EditNameSuccessComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EditNameSuccessModule module;

    private AccountManagementComponent appComponent;

    private Builder() {
    }

    public Builder module(EditNameSuccessModule module) {
      // A null argument is refused here with a NullPointerException, so a missing dependency is
      // reported at the call site rather than in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AccountManagementComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditNameSuccessFragmentInjector build() {
      // Both setters must have been called before build(); a missing one throws
      // IllegalStateException naming the absent type. Each call yields a new implementation with
      // its own cached presenter.
      Preconditions.checkBuilderRequirement(module, EditNameSuccessModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AccountManagementComponent.class);
      return new EditNameSuccessComponentImpl(module, appComponent);
    }
  }

  private static final class EditNameSuccessComponentImpl implements EditNameSuccessFragmentInjector {
    private final EditNameSuccessComponentImpl self;

    private Provider<DialogPresenter> getDialogHelperProvider;

    private Provider<ActionDialog> newEditNameRepositoryProvider;

    private Provider<ActionListener> providesPresenterProvider;

    private EditNameSuccessComponentImpl(EditNameSuccessModule moduleParam,
        AccountManagementComponent appComponentParam) {
      this.self = this;
      initialize(moduleParam, appComponentParam);

    }

    private void initialize(final EditNameSuccessModule module,
        final AccountManagementComponent appComponentParam) {
      // Providers are assigned in dependency order because each factory keeps the reference it is
      // given. Moving a line above the provider it consumes would pass null.
      this.getDialogHelperProvider = new GetDialogHelperProvider(appComponentParam);
      this.newEditNameRepositoryProvider = EditNameViewModelFactory.create(getDialogHelperProvider);
      this.providesPresenterProvider = DoubleCheck.provider(EditNameSuccessPresenterFactory.create(module, newEditNameRepositoryProvider));
    }

    private EditNameSuccessFragment injectEditNameSuccessFragment(
        EditNameSuccessFragment instance) {
      EditNameSuccessFragmentMembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(EditNameSuccessFragment fragment) {
      injectEditNameSuccessFragment(fragment);
    }

    private static final class GetDialogHelperProvider implements Provider<DialogPresenter> {
      private final AccountManagementComponent appComponent;

      GetDialogHelperProvider(AccountManagementComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DialogPresenter get() {
        // The parent is asked again on each get(). A null from getDialogHelper() fails here with a
        // NullPointerException instead of reaching the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getDialogHelper());
      }
    }
  }
}
