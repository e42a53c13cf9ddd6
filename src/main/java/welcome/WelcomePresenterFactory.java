/*
 * Dagger factory for WelcomePresenter: it keeps four providers, and on each get() it asks each one
 * for a value and passes the four values to the presenter's constructor. It holds no cache, so any
 * reuse of a presenter comes from the component that wraps it, as DaggerWelcomeComponent does with
 * DoubleCheck.
 */
package welcome;

import app.analytics.AnalyticsEvents;
import app.detail.di.BackendConfigurationInteractor;
import callbacks.PageCallbacks;
import dagger.internal.Factory;
import javax.inject.Provider;
import login.UserSession;

/**
 * Builds a new WelcomePresenter from its 4 providers on every get().
 */
public final class WelcomePresenterFactory implements Factory<WelcomePresenter> {
    /**
     * Providers rather than values are held, so each dependency is resolved only when get() runs,
     * after the component has wired them all.
     */
    private final Provider<PageCallbacks> welcomeViewProvider;
    private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<AnalyticsEvents> analyticsEventsProvider;

    public WelcomePresenterFactory(Provider<PageCallbacks> welcomeViewProvider,
            Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            Provider<UserSession> userSessionProvider,
            Provider<AnalyticsEvents> analyticsEventsProvider) {
        this.welcomeViewProvider = welcomeViewProvider;
        this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
        this.userSessionProvider = userSessionProvider;
        this.analyticsEventsProvider = analyticsEventsProvider;
    }

    @Override
    public WelcomePresenter get() {
        // Each provider is read once per call in constructor order, so a provider that does not
        // cache hands every new presenter fresh instances.
        return new WelcomePresenter(welcomeViewProvider.get(), backendConfigurationInteractorProvider.get(), userSessionProvider.get(), analyticsEventsProvider.get());
    }

    public static WelcomePresenterFactory create(Provider<PageCallbacks> welcomeViewProvider,
            Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            Provider<UserSession> userSessionProvider,
            Provider<AnalyticsEvents> analyticsEventsProvider) {
        return new WelcomePresenterFactory(welcomeViewProvider, backendConfigurationInteractorProvider, userSessionProvider, analyticsEventsProvider);
    }
}
