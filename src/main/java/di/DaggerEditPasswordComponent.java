/*
 * Wires the edit-password screen: a Builder collects an EditPasswordModule and the parent
 * AccountManagementComponent, and build() returns an EditPasswordComponent whose inject fills an
 * EditPasswordFragment's presenter field. Inside the component, a cached view provider and six
 * parent-backed providers feed EditPasswordPresenterFactory. A cached contract provider wraps the
 * resulting presenter provider and passes each presenter through
 * EditPasswordModule.providePresenter. Building the component reads nothing from the module or the
 * parent. The first inject call runs the whole chain, so a null from any parent getter or module
 * method shows up there as a NullPointerException, not in build().
 */
package di;

import android.content.res.Resources;

import javax.inject.Provider;

import account.network.UserAccountInteractor;
import app.accountmanagement.di.AccountManagementComponent;
import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.editpassword.EditPasswordContract;
import app.editpassword.EditPasswordPresenter;
import app.editpassword.EditPasswordPresenterFactory;
import app.errors.ErrorMapper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view.EditPasswordFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view.EditPasswordView;
import login.UserSession;

/**
 * Builds the edit-password graph from an EditPasswordModule and the account management component
 * (the "scope provider"); both are required.
 */
public final class DaggerEditPasswordComponent {
	/**
	 * Each call starts an empty Builder, so both setters must be called on it before build().
	 */
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private EditPasswordModule editPasswordModule;
		private AccountManagementComponent scopeProvider;

		/**
		 * Null is rejected at once with NullPointerException, so build() only has to detect a
		 * setter that was never called. The parent is stored but not queried until some provider's
		 * get() runs.
		 */
		public Builder scopeProvider(AccountManagementComponent accountManagementComponent) {
			this.scopeProvider = Preconditions.checkNotNull(accountManagementComponent);
			return this;
		}

		public Builder editPasswordModule(EditPasswordModule module) {
			this.editPasswordModule = Preconditions.checkNotNull(module);
			return this;
		}

		/**
		 * A skipped setter makes this throw IllegalStateException naming the missing type. The
		 * module is checked first, so when both are missing the message names EditPasswordModule.
		 */
		public EditPasswordComponent build() {
			Preconditions.checkBuilderRequirement(editPasswordModule, EditPasswordModule.class);
			Preconditions.checkBuilderRequirement(scopeProvider, AccountManagementComponent.class);
			return new EditPasswordComponentImpl(editPasswordModule, scopeProvider);
		}

		private Builder() {}
	}

	/**
	 * The view and the contract are cached, so one component gives every fragment it injects the
	 * same presenter.
	 */
	private static final class EditPasswordComponentImpl implements EditPasswordComponent {
		/**
		 * These are assigned in initialize rather than in the constructor body, so they cannot be
		 * final.
		 */
		private Provider<EditPasswordView> viewProvider;
		private Provider<EditPasswordPresenter> presenterProvider;
		private Provider<EditPasswordContract> contractProvider;

		private EditPasswordComponentImpl(EditPasswordModule module, AccountManagementComponent parent) {
			initialize(module, parent);
		}

		/**
		 * The presenter factory reads the parent on each get(), in the presenter's constructor order.
		 */
		private void initialize(final EditPasswordModule module, final AccountManagementComponent parent) {
			// This provider is created first because the presenter factory below takes it as an
			// argument. DoubleCheck makes the module's provideView run at most once per component.
			viewProvider = DoubleCheck.provider(new ViewProvider(module));
			// Whatever this factory does per get(), the contract provider below asks it only once,
			// because the contract provider's own result is cached.
			presenterProvider = EditPasswordPresenterFactory.create(viewProvider,
					new UserSessionProvider(parent),
					new UserAccountInteractorProvider(parent),
					new ResourcesProvider(parent),
					new ErrorMapperProvider(parent),
					new AnalyticsEventsProvider(parent),
					new DialogPresenterProvider(parent));
			// Because of this cache, the presenter factory's get() runs only on the first inject.
			// For example, injecting two fragments hands both the same contract object.
			contractProvider = DoubleCheck.provider(new ContractProvider(module, presenterProvider));
		}

		@Override
		public void inject(EditPasswordFragment editPasswordFragment) {
			// The static field-writing helper is called directly, so no
			// EditPasswordFragmentMembersInjector instance is made. Each inject overwrites the
			// fragment's field with the cached contract.
			EditPasswordFragmentMembersInjector.injectEditPasswordPresenter(editPasswordFragment, contractProvider.get());
		}

		private static final class ViewProvider implements Provider<EditPasswordView> {
			private final EditPasswordModule module;

			ViewProvider(EditPasswordModule module) {
				this.module = module;
			}

			@Override
			public EditPasswordView get() {
				// The module returns the view it was constructed with; a null there throws
				// NullPointerException with the provides-method message.
				return Preconditions.checkNotNullFromProvides(module.provideView());
			}
		}

		private static final class ContractProvider implements Provider<EditPasswordContract> {
			private final EditPasswordModule module;
			private final Provider<EditPasswordPresenter> presenterProvider;

			ContractProvider(EditPasswordModule module, Provider<EditPasswordPresenter> presenterProvider) {
				this.module = module;
				this.presenterProvider = presenterProvider;
			}

			@Override
			public EditPasswordContract get() {
				// A presenter is taken from the factory and passed through providePresenter, which
				// returns that same object typed as EditPasswordContract.
				return Preconditions.checkNotNullFromProvides(module.providePresenter(presenterProvider.get()));
			}
		}

		private static final class UserSessionProvider implements Provider<UserSession> {
			private final AccountManagementComponent parent;

			UserSessionProvider(AccountManagementComponent parent) {
				this.parent = parent;
			}

			@Override
			public UserSession get() {
				// The UserSession is the parent's getUserAccountPersisterHelper(). A null result
				// throws NullPointerException at the moment the presenter is built, not at
				// build().
				return Preconditions.checkNotNullFromComponent(parent.getUserAccountPersisterHelper());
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
		 * AnalyticsEvents is the parent's getAccountDataSource().
		 */
		private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
			private final AccountManagementComponent parent;

			AnalyticsEventsProvider(AccountManagementComponent parent) {
				this.parent = parent;
			}

			@Override
			public AnalyticsEvents get() {
				return Preconditions.checkNotNullFromComponent(parent.getAccountDataSource());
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
