/*
 * A caller sets the module and the parent through the Builder, then build() checks both and
 * returns an injector that fills a DeleteAccountSuccessFragment's presenter. On each inject the
 * view comes from the module through a caching provider, while the user account interactor,
 * account navigator and dialog helper are fetched from the parent again. The presenter
 * implementation is then passed to the module, and the module's result is what the fragment gets.
 */
package deleteaccountsuccessdi;

import javax.inject.Provider;

import app.accountmanagement.di.AccountManagementComponent;
import app.deleteaccount.presenter.DeleteAccountSuccessPresenter;
import app.deleteaccount.presenter.DeleteAccountSuccessPresenterImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import deleteaccount.di.DeleteAccountSuccessFragmentInjector;
import deleteaccountsuccess.di.DeleteAccountSuccessInjector;
import deleteaccountsuccess.di.DeleteAccountSuccessModule;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccountSuccess.view.DeleteAccountSuccessFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccountSuccess.view.DeleteAccountSuccessView;

/**
 * Builds the graph of the "account deleted" screen. The module and the parent
 * AccountManagementComponent are both required.
 */
public final class DeleteAccountSuccessComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		/**
		 * Null until its setter runs. The setters reject null at once, so build() only has to
		 * catch a setter that was never called.
		 */
		private DeleteAccountSuccessModule deleteAccountSuccessModule;
		private AccountManagementComponent accountManagementComponent;

		public Builder accountManagementComponent(AccountManagementComponent accountManagementComponent) {
			this.accountManagementComponent = Preconditions.checkNotNull(accountManagementComponent);
			return this;
		}

		public Builder deleteAccountSuccessModule(DeleteAccountSuccessModule deleteAccountSuccessModule) {
			this.deleteAccountSuccessModule = Preconditions.checkNotNull(deleteAccountSuccessModule);
			return this;
		}

		/**
		 * A missing module or parent throws IllegalStateException.
		 */
		public DeleteAccountSuccessInjector build() {
			Preconditions.checkBuilderRequirement(deleteAccountSuccessModule, DeleteAccountSuccessModule.class);
			Preconditions.checkBuilderRequirement(accountManagementComponent, AccountManagementComponent.class);
			return new DeleteAccountSuccessComponentImpl(deleteAccountSuccessModule, accountManagementComponent);
		}

		/**
		 * Private, so builder() is the only way to get one.
		 */
		private Builder() {}
	}

	/**
	 * Only the view is cached; the presenter is built on every inject from the parent's current
	 * values.
	 */
	private static final class DeleteAccountSuccessComponentImpl implements DeleteAccountSuccessInjector {
		private final DeleteAccountSuccessModule deleteAccountSuccessModule;
		private final AccountManagementComponent accountManagementComponent;
		private Provider<DeleteAccountSuccessView> viewProvider;

		private DeleteAccountSuccessComponentImpl(DeleteAccountSuccessModule deleteAccountSuccessModule,
				AccountManagementComponent accountManagementComponent) {
			this.deleteAccountSuccessModule = deleteAccountSuccessModule;
			this.accountManagementComponent = accountManagementComponent;
			// DoubleCheck keeps the first view the module returns, so every presenter built by
			// this component gets the same view object and getView runs at most once.
			viewProvider = DoubleCheck.provider(new ViewProvider(deleteAccountSuccessModule));
		}

		private DeleteAccountSuccessPresenterImpl deleteAccountSuccessPresenterImpl() {
			// Each parent getter is checked, so a null from the parent throws NullPointerException
			// here instead of inside the presenter.
			return new DeleteAccountSuccessPresenterImpl(
					Preconditions.checkNotNullFromComponent(accountManagementComponent.getUserAccountInteractor()),
					viewProvider.get(),
					Preconditions.checkNotNullFromComponent(accountManagementComponent.getAccountNavigator()),
					Preconditions.checkNotNullFromComponent(accountManagementComponent.getDialogHelper()));
		}

		private DeleteAccountSuccessPresenter deleteAccountSuccessPresenter() {
			// The fragment receives what the module returns for the implementation, not the
			// implementation itself; a null return throws.
			return Preconditions.checkNotNullFromProvides(
					deleteAccountSuccessModule.providePresenter(deleteAccountSuccessPresenterImpl()));
		}

		@Override
		public void inject(DeleteAccountSuccessFragment deleteAccountSuccessFragment) {
			// Injecting twice builds two presenters, which share only the cached view.
			DeleteAccountSuccessFragmentInjector.injectPresenter(deleteAccountSuccessFragment, deleteAccountSuccessPresenter());
		}

		private static final class ViewProvider implements Provider<DeleteAccountSuccessView> {
			private final DeleteAccountSuccessModule module;

			ViewProvider(DeleteAccountSuccessModule module) {
				this.module = module;
			}

			@Override
			public DeleteAccountSuccessView get() {
				// Called only through the caching provider above, so there is one view per
				// component.
				return Preconditions.checkNotNullFromProvides(module.getView());
			}
		}
	}
}
