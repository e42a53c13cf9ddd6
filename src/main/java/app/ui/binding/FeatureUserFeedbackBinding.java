/*
 * Collects the views of the feature_user_feedback layout: a dismiss button, a progress bar, a
 * container layout and three cards, each card wrapped in its own nested binding. inflate creates
 * the tree and passes the root to bind. bind finds each child in order, wraps each card view
 * through its binding class as soon as it is found, and fails with a NullPointerException naming
 * the first missing id. In the finished holder, feedbackRootLayout is the CoordinatorLayout root
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeatureUserFeedbackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton dismissRatingCardButton;

  /**
   * Held as a nested binding built from the improvementsCard child, not as a raw view. ratingCard
   * and thankYouCard are held the same way.
   */
  @NonNull
  public final ImprovementsFeedbackBinding improvementsCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RatingCardBinding ratingCard;

  @NonNull
  public final ThankYouBinding thankYouCard;

  @NonNull
  public final ConstraintLayout userFeedbackContainerLayout;

  @NonNull
  public final CoordinatorLayout feedbackRootLayout;

  private FeatureUserFeedbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton dismissRatingCardButton,
      @NonNull ImprovementsFeedbackBinding improvementsCard, @NonNull ProgressBar progressBar,
      @NonNull RatingCardBinding ratingCard, @NonNull ThankYouBinding thankYouCard,
      @NonNull ConstraintLayout userFeedbackContainerLayout,
      @NonNull CoordinatorLayout feedbackRootLayout) {
    this.rootView = rootView;
    this.dismissRatingCardButton = dismissRatingCardButton;
    this.improvementsCard = improvementsCard;
    this.progressBar = progressBar;
    this.ratingCard = ratingCard;
    this.thankYouCard = thankYouCard;
    this.userFeedbackContainerLayout = userFeedbackContainerLayout;
    this.feedbackRootLayout = feedbackRootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate variant, so callers must pass parent and attachToParent explicitly. A
   * true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FeatureUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root for bind, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.feature_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureUserFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.dismissRatingCardButton;
      ImageButton dismissRatingCardButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissRatingCardButton == null) {
        break missingId;
      }

      id = R.id.improvementsCard;
      View improvementsCard = ViewBindings.findChildViewById(rootView, id);
      if (improvementsCard == null) {
        break missingId;
      }
      // Each card is bound right after its view is found, before later ids are checked. This
      // nested bind call therefore runs even if a later lookup then fails.
      ImprovementsFeedbackBinding binding_improvementsCard = ImprovementsFeedbackBinding.bind(improvementsCard);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingCard;
      View ratingCard = ViewBindings.findChildViewById(rootView, id);
      if (ratingCard == null) {
        break missingId;
      }
      RatingCardBinding binding_ratingCard = RatingCardBinding.bind(ratingCard);

      id = R.id.thankYouCard;
      View thankYouCard = ViewBindings.findChildViewById(rootView, id);
      if (thankYouCard == null) {
        break missingId;
      }
      ThankYouBinding binding_thankYouCard = ThankYouBinding.bind(thankYouCard);

      id = R.id.userFeedbackContainerLayout;
      ConstraintLayout userFeedbackContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackContainerLayout == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so it is the same object getRoot returns; the cast
      // needs a CoordinatorLayout root.
      CoordinatorLayout feedbackRootLayout = (CoordinatorLayout) rootView;

      return new FeatureUserFeedbackBinding((CoordinatorLayout) rootView, dismissRatingCardButton,
          binding_improvementsCard, progressBar, binding_ratingCard, binding_thankYouCard,
          userFeedbackContainerLayout, feedbackRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
