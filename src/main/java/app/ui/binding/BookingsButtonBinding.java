/*
 * Wraps a RelativeLayout root that holds one required Button, found by ID. inflate builds the
 * feature_bookings_button layout and hands its root to bind. bind then returns the binding, or
 * throws an exception that names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class BookingsButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bookingsButton;

  private BookingsButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button bookingsButton) {
    this.rootView = rootView;
    this.bookingsButton = bookingsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent shape the layout params without adding the view to it. Any
    // attaching happens on the next line, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.feature_bookings_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookingsButton;
      Button bookingsButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingsButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of any other type throws
      // ClassCastException.
      return new BookingsButtonBinding((RelativeLayout) rootView, bookingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
