package app.injection3;

import app.booking2.FeedbackRepositoryImpl;
import app.booking2.RideBookingInteractor;

/**
 * Supplies RideBookingInteractor from a FeedbackRepositoryImpl provider. The provider is only
 * called inside get().
 */
public final class ProvideRideBookingInteractorFactory implements kd.e_2<RideBookingInteractor> {
  private final MainScreenModule mainScreenModule;

  private final vo.a_2<FeedbackRepositoryImpl> feedbackRepositoryImplProvider;

  public ProvideRideBookingInteractorFactory(MainScreenModule mainScreenModule,
      vo.a_2<FeedbackRepositoryImpl> feedbackRepositoryImplProvider) {
    this.mainScreenModule = mainScreenModule;
    this.feedbackRepositoryImplProvider = feedbackRepositoryImplProvider;
  }

  @Override
  public RideBookingInteractor get() {
    // Each call fetches a repository from the provider and calls the module again.
    return provideRideBookingInteractor(mainScreenModule, feedbackRepositoryImplProvider.get());
  }

  public static ProvideRideBookingInteractorFactory create(MainScreenModule mainScreenModule,
      vo.a_2<FeedbackRepositoryImpl> feedbackRepositoryImplProvider) {
    return new ProvideRideBookingInteractorFactory(mainScreenModule, feedbackRepositoryImplProvider);
  }

  /**
   * Usable directly with a ready repository. The module's result goes through kd.h_2.e before it
   * is returned.
   */
  public static RideBookingInteractor provideRideBookingInteractor(MainScreenModule mainScreenModule,
      FeedbackRepositoryImpl feedbackRepositoryImpl) {
    return kd.h_2.e(mainScreenModule.provideRideBookingInteractor(feedbackRepositoryImpl));
  }
}
