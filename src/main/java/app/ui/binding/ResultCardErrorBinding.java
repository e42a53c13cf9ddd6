/*
 * Binds an error card whose root is itself a SnappingNestedScrollView, wrapping a ConstraintLayout
 * with title, subtitle and description text and two buttons. Only bind is offered, so callers
 * inflate the layout themselves and pass its root in. bind casts the root first, then resolves six
 * child IDs in order, throwing with the resource name of the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import io.dortatia.connect.utils.ui.SnappingNestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultCardErrorBinding implements ViewBinding {
  /**
   * rootView and nestedScrollView end up as the same object, since bind passes the root for both.
   */
  @NonNull
  private final SnappingNestedScrollView rootView;

  @NonNull
  public final SnappingNestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout resultCardErrorLayout;

  @NonNull
  public final Button routeErrorButton;

  @NonNull
  public final TextView routeErrorDescriptionTextView;

  @NonNull
  public final Button routeErrorSecondButton;

  @NonNull
  public final TextView routeErrorSubtitleTextView;

  @NonNull
  public final TextView routeErrorTitleTextView;

  private ResultCardErrorBinding(@NonNull SnappingNestedScrollView rootView,
      @NonNull SnappingNestedScrollView nestedScrollView,
      @NonNull ConstraintLayout resultCardErrorLayout, @NonNull Button routeErrorButton,
      @NonNull TextView routeErrorDescriptionTextView, @NonNull Button routeErrorSecondButton,
      @NonNull TextView routeErrorSubtitleTextView, @NonNull TextView routeErrorTitleTextView) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.resultCardErrorLayout = resultCardErrorLayout;
    this.routeErrorButton = routeErrorButton;
    this.routeErrorDescriptionTextView = routeErrorDescriptionTextView;
    this.routeErrorSecondButton = routeErrorSecondButton;
    this.routeErrorSubtitleTextView = routeErrorSubtitleTextView;
    this.routeErrorTitleTextView = routeErrorTitleTextView;
  }

  @Override
  @NonNull
  public SnappingNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultCardErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set.
    int id;
    missingId: {
      // The root is cast before any ID is set. A root of another type throws ClassCastException at
      // once instead of reaching the missing-ID path. No lookup is needed because the scroll view
      // is the root itself.
      SnappingNestedScrollView nestedScrollView = (SnappingNestedScrollView) rootView;

      // Lookups run layout, primary button, description, second button, subtitle, title. The first
      // null decides which ID is reported below.
      id = R.id.resultCardErrorLayout;
      ConstraintLayout resultCardErrorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultCardErrorLayout == null) {
        break missingId;
      }

      id = R.id.routeErrorButton;
      Button routeErrorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (routeErrorButton == null) {
        break missingId;
      }

      id = R.id.routeErrorDescriptionTextView;
      TextView routeErrorDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeErrorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.routeErrorSecondButton;
      Button routeErrorSecondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (routeErrorSecondButton == null) {
        break missingId;
      }

      id = R.id.routeErrorSubtitleTextView;
      TextView routeErrorSubtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeErrorSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.routeErrorTitleTextView;
      TextView routeErrorTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeErrorTitleTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This cannot fail here because the same cast
      // already succeeded above.
      return new ResultCardErrorBinding((SnappingNestedScrollView) rootView, nestedScrollView,
          resultCardErrorLayout, routeErrorButton, routeErrorDescriptionTextView, routeErrorSecondButton,
          routeErrorSubtitleTextView, routeErrorTitleTextView);
    }
    // id always holds the ID of the failed lookup at this point, since every break follows an
    // assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
