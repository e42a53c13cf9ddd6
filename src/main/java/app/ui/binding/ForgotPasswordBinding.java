/*
 * Holds typed references to the views of the activity_forgot_password layout so callers need no id
 * lookups of their own. Either inflate overload inflates that layout and hands its root to bind,
 * which resolves each required child by id in a fixed order and stops at the first absent one. The
 * private constructor runs only after every lookup has succeeded, so a returned instance never
 * holds a null field. Two members, forgetPassword and forgetPasswordSuccess, are nested bindings
 * built from included child views, not views themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmailInputBinding forgetPassword;

  /**
   * Bound from the view whose id is forgetPasswordSucess, a name that differs from this field's;
   * renaming either one means editing bind to match.
   */
  @NonNull
  public final ForgotPasswordSuccessBinding forgetPasswordSuccess;

  @NonNull
  public final SlidingAnimationButton forgotPasswordActionButton;

  @NonNull
  public final ImageView forgotPasswordFormBackImageView;

  private ForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EmailInputBinding forgetPassword,
      @NonNull ForgotPasswordSuccessBinding forgetPasswordSuccess,
      @NonNull SlidingAnimationButton forgotPasswordActionButton,
      @NonNull ImageView forgotPasswordFormBackImageView) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.forgetPasswordSuccess = forgetPasswordSuccess;
    this.forgotPasswordActionButton = forgotPasswordActionButton;
    this.forgotPasswordFormBackImageView = forgotPasswordFormBackImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters while the inflater returns the layout
    // root itself instead of parent, which is the view bind needs; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.forgetPassword;
      View forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }
      EmailInputBinding binding_forgetPassword = EmailInputBinding.bind(forgetPassword);

      id = R.id.forgetPasswordSucess;
      View forgetPasswordSucess = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordSucess == null) {
        break missingId;
      }
      ForgotPasswordSuccessBinding binding_forgetPasswordSuccess = ForgotPasswordSuccessBinding.bind(forgetPasswordSucess);

      id = R.id.forgotPasswordActionButton;
      // If this button is absent, id already holds R.id.forgotPasswordActionButton when the break
      // runs, so the message names this entry and not the two found before it.
      SlidingAnimationButton forgotPasswordActionButton = (SlidingAnimationButton) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordActionButton == null) {
        break missingId;
      }

      id = R.id.forgotPasswordFormBackImageView;
      ImageView forgotPasswordFormBackImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFormBackImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, and only after all four lookups have passed.
      return new ForgotPasswordBinding((RelativeLayout) rootView, binding_forgetPassword,
          binding_forgetPasswordSuccess, forgotPasswordActionButton, forgotPasswordFormBackImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
