/*
 * Binds the views of one route_details_cell_connection item: an image, time and title texts and a
 * vertical line container in a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind. bind checks the four ids in order and throws a NullPointerException naming the first
 * missing one. Otherwise it returns a holder whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RouteDetailsConnectionCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectionImageView;

  @NonNull
  public final TextView connectionTimeTextView;

  @NonNull
  public final TextView connectionTitleTextView;

  @NonNull
  public final FrameLayout connectionVerticalLineLayout;

  private RouteDetailsConnectionCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectionImageView, @NonNull TextView connectionTimeTextView,
      @NonNull TextView connectionTitleTextView,
      @NonNull FrameLayout connectionVerticalLineLayout) {
    this.rootView = rootView;
    this.connectionImageView = connectionImageView;
    this.connectionTimeTextView = connectionTimeTextView;
    this.connectionTitleTextView = connectionTitleTextView;
    this.connectionVerticalLineLayout = connectionVerticalLineLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate variant. A true attachToParent requires a non-null parent; otherwise
   * parent only supplies layout params.
   */
  @NonNull
  public static RouteDetailsConnectionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the item root rather than parent.
    View root = inflater.inflate(R.layout.route_details_cell_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailsConnectionCellBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A break from this labeled block skips the constructor and leads to the error below, with id
    // still holding the failed lookup.
    missingId: {
      id = R.id.connectionImageView;
      ImageView connectionImageView = ViewBindings.findChildViewById(rootView, id);
      if (connectionImageView == null) {
        break missingId;
      }

      id = R.id.connectionTimeTextView;
      TextView connectionTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectionTimeTextView == null) {
        break missingId;
      }

      id = R.id.connectionTitleTextView;
      TextView connectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.connectionVerticalLineLayout;
      FrameLayout connectionVerticalLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionVerticalLineLayout == null) {
        break missingId;
      }

      // All four children exist by now. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new RouteDetailsConnectionCellBinding((ConstraintLayout) rootView, connectionImageView,
          connectionTimeTextView, connectionTitleTextView, connectionVerticalLineLayout);
    }
    // For a missing connectionTimeTextView, the message ends with that id's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
