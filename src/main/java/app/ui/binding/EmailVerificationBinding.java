/*
 * Binds a LinearLayout root with one required close button. bind finds the button by id among the
 * root's children and throws a NullPointerException naming that id if it is absent. The root is
 * then cast once and passed as both rootView and container, so getRoot() and container are always
 * the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class EmailVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeEmailVerificationButton;

  @NonNull
  public final LinearLayout container;

  private EmailVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeEmailVerificationButton, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.closeEmailVerificationButton = closeEmailVerificationButton;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeEmailVerificationButton;
      ImageButton closeEmailVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (closeEmailVerificationButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView; a root of any other type throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new EmailVerificationBinding((LinearLayout) rootView, closeEmailVerificationButton,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
