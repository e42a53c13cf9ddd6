/*
 * Binds an existing login form view whose root is a UserAccountFormLayout. It exposes the email
 * and password inputs with their input layouts, plus a forgot-password text. There is no inflate
 * method: callers pass an already-built view to bind, which looks up five children by ID and
 * reuses the root itself as formLayout. Any missing ID ends in a NullPointerException that names
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;
import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class LoginBinding2 implements ViewBinding {
  @NonNull
  private final UserAccountFormLayout rootView;

  @NonNull
  public final UserAccountFormTextInputLayout emailInputLayout;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final EditText emailEdit;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final UserAccountFormLayout formLayout;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final UserAccountFormTextInputLayout passwordInputLayout;

  private LoginBinding2(@NonNull UserAccountFormLayout rootView,
      @NonNull UserAccountFormTextInputLayout emailInputLayout,
      @NonNull TextView forgotPasswordText, @NonNull EditText emailEdit,
      @NonNull UserAccountFormLayout formLayout, @NonNull EditText passwordEdit,
      @NonNull UserAccountFormTextInputLayout passwordInputLayout) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.emailEdit = emailEdit;
    this.formLayout = formLayout;
    this.passwordEdit = passwordEdit;
    this.passwordInputLayout = passwordInputLayout;
  }

  @Override
  @NonNull
  public UserAccountFormLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the IDs; for example, emailInputLayout comes from
      // R.id.emailTextInputLayout. Search by ID when changing the layout.
      id = R.id.emailTextInputLayout;
      UserAccountFormTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.loginEmailEditText;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type therefore throws
      // ClassCastException only after the email input layout, forgot-password text and email field
      // have been found, and before the password views are checked.
      UserAccountFormLayout formLayout = (UserAccountFormLayout) rootView;

      id = R.id.loginPasswordEditText;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      UserAccountFormTextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      return new LoginBinding2((UserAccountFormLayout) rootView, emailInputLayout,
          forgotPasswordText, emailEdit, formLayout, passwordEdit, passwordInputLayout);
    }
    // The message names the resource ID, such as passwordTextInputLayout, not the field that would
    // have held it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
