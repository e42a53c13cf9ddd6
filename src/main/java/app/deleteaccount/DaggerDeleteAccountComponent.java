/*
 * Builds the delete-account dependency graph and injects a presenter into DeleteAccountFragment. A
 * builder collects a DeleteAccountModule and the parent AccountManagementComponent, and build
 * checks that both were supplied. The view comes from the module through a DoubleCheck provider,
 * so one view instance is reused for the component's lifetime. Each inject call assembles a new
 * DeleteAccountPresenterImpl from the parent component's getters and passes it through the
 * module's providePresenter.
 */
package app.deleteaccount;

import javax.inject.Provider;

import app.accountmanagement.di.AccountManagementComponent;
import app.deleteaccount2.DeleteAccountFragmentMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import deleteaccount.DeleteAccountPresenter;
import deleteaccount.DeleteAccountPresenterImpl;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view.DeleteAccountFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view.DeleteAccountView;

public final class DaggerDeleteAccountComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private DeleteAccountModule deleteAccountModule;
		private AccountManagementComponent accountManagementComponent;

		public Builder accountManagementComponent(AccountManagementComponent accountManagementComponent) {
			this.accountManagementComponent = Preconditions.checkNotNull(accountManagementComponent);
			return this;
		}

		/**
		 * Both setters must have been called before build; the setters already reject null, so
		 * checkBuilderRequirement throws only when a setter was skipped.
		 */
		public DeleteAccountComponent build() {
			Preconditions.checkBuilderRequirement(deleteAccountModule, DeleteAccountModule.class);
			Preconditions.checkBuilderRequirement(accountManagementComponent, AccountManagementComponent.class);
			return new DeleteAccountComponentImpl(deleteAccountModule, accountManagementComponent);
		}

		public Builder deleteAccountModule(DeleteAccountModule deleteAccountModule) {
			this.deleteAccountModule = Preconditions.checkNotNull(deleteAccountModule);
			return this;
		}

		private Builder() {}
	}

	/**
	 * The constructor stores both inputs before initialize runs, so every later inject can read
	 * the module, the parent component and the cached view provider.
	 */
	private static final class DeleteAccountComponentImpl implements DeleteAccountComponent {
		private Provider<DeleteAccountView> deleteAccountViewProvider;
		private final DeleteAccountComponentImpl deleteAccountComponentImpl = this;
		private final DeleteAccountModule deleteAccountModule;
		private final AccountManagementComponent accountManagementComponent;

		private DeleteAccountPresenter deleteAccountPresenter() {
			return DeleteAccountPresenterFactory.create(deleteAccountModule, deleteAccountPresenterImpl());
		}

		/**
		 * Every call creates a new presenter implementation. The view provider is dereferenced
		 * first, so initialize must already have run. Each getter result from the parent component
		 * goes through checkNotNullFromComponent, so a null dependency throws here rather than
		 * inside the presenter.
		 */
		private DeleteAccountPresenterImpl deleteAccountPresenterImpl() {
			return new DeleteAccountPresenterImpl(deleteAccountViewProvider.get(),
					Preconditions.checkNotNullFromComponent(accountManagementComponent.getUserAccountInteractor()),
					Preconditions.checkNotNullFromComponent(accountManagementComponent.getUserAccountPersisterHelper()),
					Preconditions.checkNotNullFromComponent(accountManagementComponent.getDialogHelper()),
					Preconditions.checkNotNullFromComponent(accountManagementComponent.getErrorMapper()),
					Preconditions.checkNotNullFromComponent(accountManagementComponent.getAccountDataSource()));
		}

		private void initialize(DeleteAccountModule deleteAccountModule, AccountManagementComponent accountManagementComponent) {
			// DoubleCheck caches the first view the module returns, so every presenter this
			// component builds gets the same view object.
			deleteAccountViewProvider = DoubleCheck.provider(DeleteAccountViewFactory.create(deleteAccountModule));
		}

		private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment fragment) {
			// A second inject on the same fragment overwrites the field with whatever a fresh
			// deleteAccountPresenter call returns.
			DeleteAccountFragmentMembersInjector.injectPresenter(fragment, deleteAccountPresenter());
			return fragment;
		}

		@Override
		public void inject(DeleteAccountFragment fragment) {
			injectDeleteAccountFragment(fragment);
		}

		private DeleteAccountComponentImpl(DeleteAccountModule deleteAccountModule, AccountManagementComponent accountManagementComponent) {
			this.deleteAccountModule = deleteAccountModule;
			this.accountManagementComponent = accountManagementComponent;
			initialize(deleteAccountModule, accountManagementComponent);
		}
	}
}
