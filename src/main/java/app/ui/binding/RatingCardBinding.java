/*
 * Gives typed access to a rating card: five star buttons, origin and destination texts with an
 * icon, a title, a disclaimer and a bottom area. bind resolves each child by id and returns a
 * populated instance, or throws NullPointerException naming the first id not found. The card
 * layout itself is not looked up but taken from the root. bind is the only factory, so the caller
 * inflates the layout and passes its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fiveStarsButton;

  @NonNull
  public final ImageButton fourStarsButton;

  @NonNull
  public final ImageButton oneStarButton;

  @NonNull
  public final ImageView originDestinationIcon;

  /**
   * A LinearLayout found by its own id. Each star button is also found from the root by its own
   * id, not through this container.
   */
  @NonNull
  public final LinearLayout ratingBar;

  /**
   * The same object as rootView: bind casts the root into this field instead of searching for a
   * child, so getRoot and this field return the same card.
   */
  @NonNull
  public final ConstraintLayout ratingCardLayout;

  /**
   * Kept as a plain View, so bind does no cast for it and accepts any view type under this id.
   */
  @NonNull
  public final View ratingCardBottomArea;

  @NonNull
  public final TextView ratingDestinationText;

  @NonNull
  public final TextView ratingDisclaimer;

  @NonNull
  public final TextView ratingOriginText;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final ImageButton threeStarsButton;

  @NonNull
  public final ImageButton twoStarsButton;

  /**
   * Parameter order must match the call at the end of bind; rootView and ratingCardLayout receive
   * the same object.
   */
  private RatingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fiveStarsButton, @NonNull ImageButton fourStarsButton,
      @NonNull ImageButton oneStarButton, @NonNull ImageView originDestinationIcon,
      @NonNull LinearLayout ratingBar, @NonNull ConstraintLayout ratingCardLayout,
      @NonNull View ratingCardBottomArea, @NonNull TextView ratingDestinationText,
      @NonNull TextView ratingDisclaimer, @NonNull TextView ratingOriginText,
      @NonNull TextView ratingTitle, @NonNull ImageButton threeStarsButton,
      @NonNull ImageButton twoStarsButton) {
    this.rootView = rootView;
    this.fiveStarsButton = fiveStarsButton;
    this.fourStarsButton = fourStarsButton;
    this.oneStarButton = oneStarButton;
    this.originDestinationIcon = originDestinationIcon;
    this.ratingBar = ratingBar;
    this.ratingCardLayout = ratingCardLayout;
    this.ratingCardBottomArea = ratingCardBottomArea;
    this.ratingDestinationText = ratingDestinationText;
    this.ratingDisclaimer = ratingDisclaimer;
    this.ratingOriginText = ratingOriginText;
    this.ratingTitle = ratingTitle;
    this.threeStarsButton = threeStarsButton;
    this.twoStarsButton = twoStarsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which id is reported when several are missing, because the first failure
   * ends the search.
   */
  @NonNull
  public static RatingCardBinding bind(@NonNull View rootView) {
    // Leaving this block early keeps id pointing at the view that could not be found.
    int id;
    missingId: {
      id = R.id.fiveStarsButton;
      ImageButton fiveStarsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fiveStarsButton == null) {
        break missingId;
      }

      id = R.id.fourStarsButton;
      ImageButton fourStarsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fourStarsButton == null) {
        break missingId;
      }

      id = R.id.oneStarButton;
      ImageButton oneStarButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (oneStarButton == null) {
        break missingId;
      }

      id = R.id.originDestinationIcon;
      ImageView originDestinationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (originDestinationIcon == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      LinearLayout ratingBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // No id is set before this cast, so a root of the wrong type throws ClassCastException here
      // rather than the missing-view error, and only after the five lookups above have succeeded.
      ConstraintLayout ratingCardLayout = (ConstraintLayout) rootView;

      id = R.id.ratingCardBottomArea;
      View ratingCardBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (ratingCardBottomArea == null) {
        break missingId;
      }

      id = R.id.ratingDestinationText;
      TextView ratingDestinationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingDestinationText == null) {
        break missingId;
      }

      id = R.id.ratingDisclaimer;
      TextView ratingDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingDisclaimer == null) {
        break missingId;
      }

      id = R.id.ratingOriginText;
      TextView ratingOriginText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingOriginText == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      TextView ratingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.threeStarsButton;
      ImageButton threeStarsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (threeStarsButton == null) {
        break missingId;
      }

      id = R.id.twoStarsButton;
      ImageButton twoStarsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (twoStarsButton == null) {
        break missingId;
      }

      // rootView is cast again for the root field; this value and ratingCardLayout are the same
      // object.
      return new RatingCardBinding((ConstraintLayout) rootView, fiveStarsButton, fourStarsButton,
          oneStarButton, originDestinationIcon, ratingBar, ratingCardLayout, ratingCardBottomArea,
          ratingDestinationText, ratingDisclaimer, ratingOriginText, ratingTitle, threeStarsButton,
          twoStarsButton);
    }
    // getResourceName gives the full name of the id left by the break, such as one ending in
    // id/twoStarsButton, and throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
