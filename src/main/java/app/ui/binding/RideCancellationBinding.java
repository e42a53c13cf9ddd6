/*
 * Binds an already inflated view whose root must be a ConstraintLayout holding two required
 * TextViews, and exposes those views as fields. bind looks up both by id, throws a
 * NullPointerException naming the first absent one, and otherwise builds the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rideCancellationDisclaimerTextView;

  @NonNull
  public final ConstraintLayout rideCancellationLayout;

  @NonNull
  public final TextView rideCancellationTextView;

  private RideCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rideCancellationDisclaimerTextView,
      @NonNull ConstraintLayout rideCancellationLayout,
      @NonNull TextView rideCancellationTextView) {
    this.rootView = rootView;
    this.rideCancellationDisclaimerTextView = rideCancellationDisclaimerTextView;
    this.rideCancellationLayout = rideCancellationLayout;
    this.rideCancellationTextView = rideCancellationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideCancellationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rideCancellationDisclaimerTextView;
      TextView rideCancellationDisclaimerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideCancellationDisclaimerTextView == null) {
        break missingId;
      }

      // The layout field is the root itself rather than a child found by id, so
      // rideCancellationLayout and getRoot() are the same object.
      ConstraintLayout rideCancellationLayout = (ConstraintLayout) rootView;

      // Reached only when the disclaimer view exists; if this view is absent, the message names
      // rideCancellationTextView.
      id = R.id.rideCancellationTextView;
      TextView rideCancellationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideCancellationTextView == null) {
        break missingId;
      }

      return new RideCancellationBinding((ConstraintLayout) rootView,
          rideCancellationDisclaimerTextView, rideCancellationLayout, rideCancellationTextView);
    }
    // getResourceName turns the numeric id into its full package, type and entry name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
