/*
 * Binds a ConstraintLayout root to its single number-of-parking-spots text view, found by id; bind
 * either returns the binding or throws naming the missing id. No inflate factory is offered, so
 * the caller must supply an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParkingSpotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView numberOfParkingSpotsTextView;

  private ParkingSpotsBinding(@NonNull ConstraintLayout rootView,
                              @NonNull TextView numberOfParkingSpotsTextView) {
    this.rootView = rootView;
    this.numberOfParkingSpotsTextView = numberOfParkingSpotsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingSpotsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.numberOfParkingSpotsTextView;
      // findChildViewById searches only the root's descendants and returns null when none has this
      // id.
      TextView numberOfParkingSpotsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfParkingSpotsTextView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ParkingSpotsBinding((ConstraintLayout) rootView, numberOfParkingSpotsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
