/*
 * Holds typed references to the views of the connected side-menu header layout: a credit, an email
 * and a user-name text view under a RelativeLayout root. inflate builds the view tree and hands it
 * to bind. bind looks up each child by id, then either returns a binding or throws naming the
 * first id it could not find. The fields are final, so callers read them after either factory
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ObriLixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView creditTextView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView userNameTextView;

  private ObriLixBinding(@NonNull RelativeLayout rootView,
                                @NonNull TextView creditTextView, @NonNull TextView emailTextView,
                                @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.creditTextView = creditTextView;
    this.emailTextView = emailTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObriLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters for the new
    // root; attaching happens next only when asked, so a true attachToParent needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.feature_side_menu_header_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ObriLixBinding.bind(root);
  }

  @NonNull
  public static ObriLixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.creditTextView;
      TextView creditTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditTextView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // three children were found.
      return new ObriLixBinding((RelativeLayout) rootView, creditTextView, emailTextView,
          userNameTextView);
    }
    // getResourceName turns the failing numeric id into a readable name of the form
    // package:id/emailTextView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
