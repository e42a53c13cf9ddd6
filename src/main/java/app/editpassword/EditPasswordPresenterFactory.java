/*
 * Creates EditPasswordPresenter objects from seven providers: the view, user session, account
 * interactor, resources, error mapper, analytics events and dialog presenter. The providers are
 * stored at construction. Each get call resolves every one of them again and passes the values to
 * newInstance. Whether instances are shared therefore depends on the providers handed in, not on
 * this factory. create is the static way to build the factory, and newInstance skips providers for
 * callers that already hold the dependencies.
 */
package app.editpassword;

import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import dagger.internal.Factory;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view.EditPasswordView;
import javax.inject.Provider;
import login.UserSession;

public final class EditPasswordPresenterFactory implements Factory<EditPasswordPresenter> {
	private final Provider<EditPasswordView> viewProvider;
	private final Provider<UserSession> userSessionProvider;
	private final Provider<UserAccountInteractor> userAccountInteractorProvider;
	private final Provider<Resources> resourcesProvider;
	private final Provider<ErrorMapper> errorMapperProvider;
	private final Provider<AnalyticsEvents> analyticsEventsProvider;
	private final Provider<DialogPresenter> dialogPresenterProvider;

	public EditPasswordPresenterFactory(
		Provider<EditPasswordView> viewProvider,
		Provider<UserSession> userSessionProvider,
		Provider<UserAccountInteractor> userAccountInteractorProvider,
		Provider<Resources> resourcesProvider,
		Provider<ErrorMapper> errorMapperProvider,
		Provider<AnalyticsEvents> analyticsEventsProvider,
		Provider<DialogPresenter> dialogPresenterProvider) {
		this.viewProvider = viewProvider;
		this.userSessionProvider = userSessionProvider;
		this.userAccountInteractorProvider = userAccountInteractorProvider;
		this.resourcesProvider = resourcesProvider;
		this.errorMapperProvider = errorMapperProvider;
		this.analyticsEventsProvider = analyticsEventsProvider;
		this.dialogPresenterProvider = dialogPresenterProvider;
	}

	@Override
	public EditPasswordPresenter get() {
		// Java evaluates arguments left to right, so the providers are invoked in parameter order,
		// view first and dialog presenter last. A provider that throws stops the ones after it
		// from running.
		return
			newInstance(viewProvider.get(), userSessionProvider.get(),
				userAccountInteractorProvider.get(),
				resourcesProvider.get(),
				errorMapperProvider.get(),
				analyticsEventsProvider.get(),
				dialogPresenterProvider.get());
	}

	/**
	 * Only wraps the constructor. The providers are stored without being called, so none of them
	 * runs until get is invoked.
	 */
	public static EditPasswordPresenterFactory create(Provider<EditPasswordView> viewProvider,
		Provider<UserSession> userSessionProvider,
		Provider<UserAccountInteractor> userAccountInteractorProvider,
		Provider<Resources> resourcesProvider,
		Provider<ErrorMapper> errorMapperProvider,
		Provider<AnalyticsEvents> analyticsEventsProvider,
		Provider<DialogPresenter> dialogPresenterProvider) {

		return new EditPasswordPresenterFactory(viewProvider, userSessionProvider,
			userAccountInteractorProvider, resourcesProvider, errorMapperProvider,
			analyticsEventsProvider, dialogPresenterProvider);
	}

	/**
	 * No null checks happen here; a null argument reaches the EditPasswordPresenter constructor
	 * unchanged.
	 */
	public static EditPasswordPresenter newInstance(EditPasswordView view,
		UserSession userSession,
		UserAccountInteractor userAccountInteractor,
		Resources resources,
		ErrorMapper errorMapper,
		AnalyticsEvents analyticsEvents,
		DialogPresenter dialogPresenter) {

		return new EditPasswordPresenter(view, userSession, userAccountInteractor,
			resources, errorMapper, analyticsEvents, dialogPresenter);
	}
}
