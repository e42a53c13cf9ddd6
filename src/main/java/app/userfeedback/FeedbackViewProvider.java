/*
 * Returns the UserFeedbackView exposed by the UserFeedbackModule's getUserFeedbackView, throwing
 * instead of returning null. The feedback component memoizes this provider and passes it to the
 * use case factory, so the view is read once per component.
 */
package app.userfeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackView;

public final class FeedbackViewProvider implements Factory<UserFeedbackView> {
  private final UserFeedbackModule module;

  public FeedbackViewProvider(UserFeedbackModule module) {
    this.module = module;
  }

  @Override
  public UserFeedbackView get() {
    return provideView(module);
  }

  public static FeedbackViewProvider create(UserFeedbackModule module) {
    return new FeedbackViewProvider(module);
  }

  public static UserFeedbackView provideView(UserFeedbackModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getUserFeedbackView());
  }
}
