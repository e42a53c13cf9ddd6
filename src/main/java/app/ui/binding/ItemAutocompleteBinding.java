/*
 * Binds one autocomplete row layout rooted in a ConstraintLayout, giving typed access to its
 * title, subtitle, type icon and arrow image. inflate creates the row, adds it to parent if asked,
 * and passes it to bind. bind resolves the four children by ID in a fixed order and builds the
 * holder only when every one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAutocompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView typeIcon;

  private ItemAutocompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params suited to that container.
    // Whether it is actually added is left to attachToParent.
    View root = inflater.inflate(R.layout.item_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run arrow, subtitle, title, icon. If title and icon are both missing, the exception
   * names only title's resource, because the search stops at the first gap.
   */
  @NonNull
  public static ItemAutocompleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID set.
    int id;
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed. A root of another
      // type therefore fails here with ClassCastException, not with the missing-ID message.
      return new ItemAutocompleteBinding((ConstraintLayout) rootView, arrowImageView, subTitleTextView,
          titleTextView, typeIcon);
    }
    // getResourceName yields the full package:id/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/typeIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
