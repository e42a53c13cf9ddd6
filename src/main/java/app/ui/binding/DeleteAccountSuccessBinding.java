/*
 * Holds typed references to the four required children of the fragment_delete_account_success
 * layout under a ScrollView root: an action button, an image and two text views. inflate creates
 * the layout detached, adds it to parent only if asked, then passes the root to bind. bind looks
 * the children up in a fixed order. It either returns a binding whose fields are all non-null or
 * throws, naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

public final class DeleteAccountSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SlidingAnimationButton deleteAccountSuccessActionButton;

  @NonNull
  public final TextView deleteAccountSuccessDescription;

  @NonNull
  public final ImageView deleteAccountSuccessImageView;

  @NonNull
  public final TextView deleteAccountSuccessTitle;

  private DeleteAccountSuccessBinding(@NonNull ScrollView rootView,
      @NonNull SlidingAnimationButton deleteAccountSuccessActionButton,
      @NonNull TextView deleteAccountSuccessDescription,
      @NonNull ImageView deleteAccountSuccessImageView,
      @NonNull TextView deleteAccountSuccessTitle) {
    this.rootView = rootView;
    this.deleteAccountSuccessActionButton = deleteAccountSuccessActionButton;
    this.deleteAccountSuccessDescription = deleteAccountSuccessDescription;
    this.deleteAccountSuccessImageView = deleteAccountSuccessImageView;
    this.deleteAccountSuccessTitle = deleteAccountSuccessTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent supply
    // its layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_delete_account_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id holding the first
    // missing view. For example, if the button is found but the description is not, the break
    // happens with id equal to R.id.deleteAccountSuccessDescription, and the image and title
    // lookups never run.
    missingId: {
      id = R.id.deleteAccountSuccessActionButton;
      SlidingAnimationButton deleteAccountSuccessActionButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSuccessActionButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountSuccessDescription;
      TextView deleteAccountSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSuccessDescription == null) {
        break missingId;
      }

      id = R.id.deleteAccountSuccessImageView;
      ImageView deleteAccountSuccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSuccessImageView == null) {
        break missingId;
      }

      id = R.id.deleteAccountSuccessTitle;
      TextView deleteAccountSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSuccessTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ScrollView.
      return new DeleteAccountSuccessBinding((ScrollView) rootView,
          deleteAccountSuccessActionButton, deleteAccountSuccessDescription,
          deleteAccountSuccessImageView, deleteAccountSuccessTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry resource name, so the
    // exception message shows the layout's ID name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
