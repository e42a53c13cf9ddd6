/*
 * Dagger factory for the email sign-in presenter. It keeps five providers, and on each get() it
 * asks every one for a value and passes them to the LoginPresenter constructor in a fixed order.
 * It caches nothing itself. DaggerLoginComponent wraps the presenter's contract in a cached
 * provider, so one presenter serves a component. create() is the static entry that component
 * calls.
 */
package login2;

import account.network.UserAccountInteractor;
import app.analytics3.AnalyticsTracker;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.login.di.LoginView;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LoginPresenter from its 5 providers on every get().
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    /**
     * In DaggerLoginComponent this provider is cached, so every presenter built here gets the same
     * screen.
     */
    private final Provider<LoginView> loginViewProvider;
    private final Provider<UserAccountInteractor> userAccountInteractorProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<DialogPresenter> dialogPresenterProvider;

    public LoginPresenterFactory(Provider<LoginView> loginViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        this.loginViewProvider = loginViewProvider;
        this.userAccountInteractorProvider = userAccountInteractorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
    }

    @Override
    public LoginPresenter get() {
        // Argument order must match LoginPresenter's constructor: view, account interactor,
        // analytics, error mapper, dialog presenter. Every provider is called again on each get().
        return new LoginPresenter(loginViewProvider.get(), userAccountInteractorProvider.get(), analyticsTrackerProvider.get(), errorMapperProvider.get(), dialogPresenterProvider.get());
    }

    public static LoginPresenterFactory create(Provider<LoginView> loginViewProvider,
            Provider<UserAccountInteractor> userAccountInteractorProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<ErrorMapper> errorMapperProvider,
            Provider<DialogPresenter> dialogPresenterProvider) {
        return new LoginPresenterFactory(loginViewProvider, userAccountInteractorProvider, analyticsTrackerProvider, errorMapperProvider, dialogPresenterProvider);
    }
}
