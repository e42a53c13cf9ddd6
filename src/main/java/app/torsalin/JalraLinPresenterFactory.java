/*
 * Builds a JalraLinPresenter2 from five providers. It reads each provider when get() is called and
 * passes the values to the constructor in a fixed order. newInstance lets callers that already
 * hold all five values skip the providers.
 */
package app.torsalin;

import app.analytics.AnalyticsEvents;

import app.di.config.SegmentVerticalMapper;

import app.dialog.DialogPresenter;

import dagger.internal.Factory;

import io.dortatia.connect.mainScreen.features.jalralin.view.JalraLinView;

import javax.inject.Provider;

import mainscreen.MainScreenView;

/**
 * Unscoped: every get() builds a new JalraLinPresenter2, so nothing is shared unless a
 * caller wraps this factory in a caching provider.
 */
public final class JalraLinPresenterFactory implements Factory<JalraLinPresenter2> {
  /**
   * Read fresh on every get(); whether the same view comes back each time depends on the provider
   * passed in.
   */
  private final Provider<JalraLinView> viewProvider;

  private final Provider<SegmentVerticalMapper> navigatorProvider;

  private final Provider<AnalyticsEvents> eventTrackerProvider;

  private final Provider<MainScreenView> journeyRepositoryProvider;

  /**
   * Typed DialogPresenter; its value becomes the fifth constructor argument.
   */
  private final Provider<DialogPresenter> userSessionProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public JalraLinPresenterFactory(
      Provider<JalraLinView> viewProvider,
      Provider<SegmentVerticalMapper> navigatorProvider,
      Provider<AnalyticsEvents> eventTrackerProvider,
      Provider<MainScreenView> journeyRepositoryProvider,
      Provider<DialogPresenter> userSessionProvider) {
    this.viewProvider = viewProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public JalraLinPresenter2 get() {
    // Java evaluates the arguments left to right, so the providers are read in that order. If one
    // throws, the later ones are not read and no presenter is built.
    return newInstance(viewProvider.get(), navigatorProvider.get(), eventTrackerProvider.get(), journeyRepositoryProvider.get(), userSessionProvider.get());
  }

  /**
   * Gives the same result as calling the constructor; nothing is read from the providers here.
   */
  public static JalraLinPresenterFactory create(
      Provider<JalraLinView> viewProvider,
      Provider<SegmentVerticalMapper> navigatorProvider,
      Provider<AnalyticsEvents> eventTrackerProvider,
      Provider<MainScreenView> journeyRepositoryProvider,
      Provider<DialogPresenter> userSessionProvider) {
    return new JalraLinPresenterFactory(viewProvider, navigatorProvider, eventTrackerProvider, journeyRepositoryProvider, userSessionProvider);
  }

  /**
   * Passes the arguments straight to the constructor without null checks, so a null argument
   * reaches JalraLinPresenter2 unchanged.
   */
  public static JalraLinPresenter2 newInstance(JalraLinView view,
      SegmentVerticalMapper navigator, AnalyticsEvents eventTracker,
      MainScreenView journeyRepository, DialogPresenter userSession) {
    return new JalraLinPresenter2(view, navigator, eventTracker, journeyRepository, userSession);
  }
}
