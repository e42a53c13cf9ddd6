/*
 * Wraps a LinearLayout root and the two child views it requires, an AppCompatButton and an
 * ImageView, in one object built by bind. bind looks each child up by id, stops at the first one
 * it cannot find, and throws a NullPointerException carrying that id's resource name. Otherwise it
 * returns a binding whose root and container are the same LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class BookRideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bookRideButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final LinearLayout container;

  private BookRideBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton bookRideButton,
      @NonNull ImageView iconImageView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.bookRideButton = bookRideButton;
    this.iconImageView = iconImageView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBookRide;
      AppCompatButton bookRideButton = ViewBindings.findChildViewById(rootView, id);
      if (bookRideButton == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // container is not looked up because ViewBindings.findChildViewById searches only the
      // children of rootView, so the root itself is reused; a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new BookRideBinding((LinearLayout) rootView, bookRideButton, iconImageView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
