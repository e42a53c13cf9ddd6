/*
 * Binds a small view tree made of a LinearLayout root and one close image view. bind is its only
 * entry point. It needs just one child lookup and reuses the root itself as
 * forgotPasswordSuccessLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForgotPasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeForgotPasswordSuccessImageView;

  /**
   * The same object as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final LinearLayout forgotPasswordSuccessLayout;

  private ForgotPasswordSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeForgotPasswordSuccessImageView,
      @NonNull LinearLayout forgotPasswordSuccessLayout) {
    this.rootView = rootView;
    this.closeForgotPasswordSuccessImageView = closeForgotPasswordSuccessImageView;
    this.forgotPasswordSuccessLayout = forgotPasswordSuccessLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordSuccessBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The single required child. If it is absent, bind throws a NullPointerException naming
      // closeForgotPasswordSuccessImageView's resource.
      id = R.id.closeForgotPasswordSuccessImageView;
      ImageView closeForgotPasswordSuccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeForgotPasswordSuccessImageView == null) {
        break missingId;
      }

      // Needs a LinearLayout root, otherwise this cast throws ClassCastException before
      // construction.
      LinearLayout forgotPasswordSuccessLayout = (LinearLayout) rootView;

      return new ForgotPasswordSuccessBinding((LinearLayout) rootView,
          closeForgotPasswordSuccessImageView, forgotPasswordSuccessLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
