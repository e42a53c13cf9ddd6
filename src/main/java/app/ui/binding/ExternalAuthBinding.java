/*
 * Wraps an already created view tree made of a ConstraintLayout root holding a title text, a
 * disclaimer text and two buttons. bind is the only entry point. It finds the four children and
 * stops with a NullPointerException naming the first absent id. Otherwise it builds the holder,
 * reusing the root as layoutContent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExternalAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView externalAuthDisclaimerTextView;

  @NonNull
  public final Button externalAuthLoginButton;

  @NonNull
  public final Button externalAuthRegisterButton;

  @NonNull
  public final TextView externalAuthTitleTextView;

  /**
   * The same object as rootView; it is not looked up by id but taken from the root view itself.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  private ExternalAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView externalAuthDisclaimerTextView, @NonNull Button externalAuthLoginButton,
      @NonNull Button externalAuthRegisterButton, @NonNull TextView externalAuthTitleTextView,
      @NonNull ConstraintLayout layoutContent) {
    this.rootView = rootView;
    this.externalAuthDisclaimerTextView = externalAuthDisclaimerTextView;
    this.externalAuthLoginButton = externalAuthLoginButton;
    this.externalAuthRegisterButton = externalAuthRegisterButton;
    this.externalAuthTitleTextView = externalAuthTitleTextView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search the children of rootView. The four ids are checked in a fixed order, and only
   * the first missing one is reported.
   */
  @NonNull
  public static ExternalAuthBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.externalAuthDisclaimerTextView;
      TextView externalAuthDisclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalAuthDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.externalAuthLoginButton;
      Button externalAuthLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (externalAuthLoginButton == null) {
        break missingId;
      }

      id = R.id.externalAuthRegisterButton;
      Button externalAuthRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (externalAuthRegisterButton == null) {
        break missingId;
      }

      id = R.id.externalAuthTitleTextView;
      TextView externalAuthTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalAuthTitleTextView == null) {
        break missingId;
      }

      // No lookup is needed because the root fills this role. This cast and the one below both
      // require a ConstraintLayout root, otherwise ClassCastException.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      return new ExternalAuthBinding((ConstraintLayout) rootView, externalAuthDisclaimerTextView,
          externalAuthLoginButton, externalAuthRegisterButton, externalAuthTitleTextView,
          layoutContent);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, a
    // missing register button reports externalAuthRegisterButton's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
