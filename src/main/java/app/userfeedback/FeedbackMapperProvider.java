/*
 * Builds a BaseUserFeedbackMapper of List<UserFeedbackViewModel> by passing a
 * RideBookingInteractor from feedbackProvider to the UserFeedbackModule's
 * provideUserFeedbackMapper. A null mapper from the module raises an exception instead of being
 * returned. The feedback component memoizes this provider, so one mapper serves the whole
 * component.
 */
package app.userfeedback;

import app.booking2.RideBookingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.connect.data.feedback.BaseUserFeedbackMapper;
import io.dortatia.connect.mainScreen.features.userFeedback.model.UserFeedbackViewModel;

import java.util.List;

import javax.inject.Provider;

public final class FeedbackMapperProvider implements
    Factory<BaseUserFeedbackMapper<List<UserFeedbackViewModel>>> {
  private final UserFeedbackModule module;

  private final Provider<RideBookingInteractor> feedbackProvider;

  public FeedbackMapperProvider(UserFeedbackModule module,
      Provider<RideBookingInteractor> feedbackProvider) {
    this.module = module;
    this.feedbackProvider = feedbackProvider;
  }

  @Override
  public BaseUserFeedbackMapper<List<UserFeedbackViewModel>> get() {
    // The interactor is fetched on every get before the module is called, so an unmemoized wrapper
    // would build a new mapper each time.
    return provideFeedbackMapper(module, feedbackProvider.get());
  }

  public static FeedbackMapperProvider create(UserFeedbackModule module,
      Provider<RideBookingInteractor> feedbackProvider) {
    return new FeedbackMapperProvider(module, feedbackProvider);
  }

  /**
   * Makes only the module call, for callers that already hold an interactor.
   */
  public static BaseUserFeedbackMapper<List<UserFeedbackViewModel>> provideFeedbackMapper(
      UserFeedbackModule instance, RideBookingInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserFeedbackMapper(interactor));
  }
}
