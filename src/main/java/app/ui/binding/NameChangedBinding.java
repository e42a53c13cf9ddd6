/*
 * Binds the three views of the fragment_edit_name_success layout, an image, a title text and a
 * message text, under a ScrollView root. inflate inflates detached, attaches only when asked, then
 * calls bind. bind looks up the ids in order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NameChangedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView nameChangedImageView;

  @NonNull
  public final TextView nameChangedTextView;

  @NonNull
  public final TextView nameChangedTitleTextView;

  private NameChangedBinding(@NonNull ScrollView rootView, @NonNull ImageView nameChangedImageView,
      @NonNull TextView nameChangedTextView, @NonNull TextView nameChangedTitleTextView) {
    this.rootView = rootView;
    this.nameChangedImageView = nameChangedImageView;
    this.nameChangedTextView = nameChangedTextView;
    this.nameChangedTitleTextView = nameChangedTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NameChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached only by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_name_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameChangedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When a lookup returns null, the break leaves id holding that view's id for the message
    // below.
    missingId: {
      id = R.id.nameChangedImageView;
      ImageView nameChangedImageView = ViewBindings.findChildViewById(rootView, id);
      if (nameChangedImageView == null) {
        break missingId;
      }

      id = R.id.nameChangedTextView;
      TextView nameChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameChangedTextView == null) {
        break missingId;
      }

      id = R.id.nameChangedTitleTextView;
      TextView nameChangedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameChangedTitleTextView == null) {
        break missingId;
      }

      // Requires a ScrollView root, and all three views must have been found to get here.
      return new NameChangedBinding((ScrollView) rootView, nameChangedImageView,
          nameChangedTextView, nameChangedTitleTextView);
    }
    // Converts the numeric id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
