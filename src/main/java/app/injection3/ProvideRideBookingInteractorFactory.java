/*
 * Maps a FeedbackRepositoryImpl to a RideBookingInteractor through
 * MainScreenModule.provideUserFeedbackInteractor. get() asks the repository provider each time and
 * caches nothing itself; AppInjector wraps it in DoubleCheck, so the repository is requested once,
 * when the interactor is first needed. A null from the module throws NullPointerException.
 */
package app.injection3;

import app.booking2.FeedbackRepositoryImpl;
import app.booking2.RideBookingInteractor;

public final class ProvideRideBookingInteractorFactory implements dagger.internal.Factory<RideBookingInteractor> {
  private final MainScreenModule mainScreenModule;

  private final javax.inject.Provider<FeedbackRepositoryImpl> feedbackRepositoryImplProvider;

  public ProvideRideBookingInteractorFactory(MainScreenModule mainScreenModule,
      javax.inject.Provider<FeedbackRepositoryImpl> feedbackRepositoryImplProvider) {
    this.mainScreenModule = mainScreenModule;
    this.feedbackRepositoryImplProvider = feedbackRepositoryImplProvider;
  }

  @Override
  public RideBookingInteractor get() {
    // The repository provider takes five inputs, including the ride expiry checker, all of which
    // are consulted through this call.
    return provideRideBookingInteractor(mainScreenModule, feedbackRepositoryImplProvider.get());
  }

  public static ProvideRideBookingInteractorFactory create(MainScreenModule mainScreenModule,
      javax.inject.Provider<FeedbackRepositoryImpl> feedbackRepositoryImplProvider) {
    return new ProvideRideBookingInteractorFactory(mainScreenModule, feedbackRepositoryImplProvider);
  }

  /**
   * Usable directly with a ready repository. The module's result goes through dagger.internal.Preconditions.e before it
   * is returned.
   */
  public static RideBookingInteractor provideRideBookingInteractor(MainScreenModule mainScreenModule,
      FeedbackRepositoryImpl feedbackRepositoryImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(mainScreenModule.provideUserFeedbackInteractor(feedbackRepositoryImpl));
  }
}
