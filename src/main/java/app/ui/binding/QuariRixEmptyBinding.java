package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

/**
 * Binds the empty-state layout. QuariRixBinding also binds it from an included view, and that
 * view becomes this root.
 */
public final class QuariRixEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyDescriptionTextView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTitleTextView;

  @NonNull
  public final ConstraintLayout container;

  private QuariRixEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyDescriptionTextView, @NonNull ImageView emptyImageView,
      @NonNull TextView emptyTitleTextView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.emptyDescriptionTextView = emptyDescriptionTextView;
    this.emptyImageView = emptyImageView;
    this.emptyTitleTextView = emptyTitleTextView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout because it is cast for both rootView and container. The
   * ids carry an quariRix prefix that the field names lack.
   */
  @NonNull
  public static QuariRixEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.quariRixEmptyDescriptionTextView;
      TextView emptyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.quariRixEmptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.quariRixEmptyTitleTextView;
      TextView emptyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTextView == null) {
        break missingId;
      }

      // The root is never found by a child lookup, so container is the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new QuariRixEmptyBinding((ConstraintLayout) rootView, emptyDescriptionTextView,
          emptyImageView, emptyTitleTextView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
