/*
 * Wraps an email entry form whose root is itself a UserAccountFormLayout, exposing the text field
 * and its input layout. There is no inflate method, so callers bind a view they already have; bind
 * finds the two children by id and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;
import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class EmailFormBinding implements ViewBinding {
  @NonNull
  private final UserAccountFormLayout rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final UserAccountFormTextInputLayout emailInputLayout;

  /**
   * Same object as the private root view, made public under this name.
   */
  @NonNull
  public final UserAccountFormLayout formLayout;

  private EmailFormBinding(@NonNull UserAccountFormLayout rootView, @NonNull EditText emailEditText,
      @NonNull UserAccountFormTextInputLayout emailInputLayout,
      @NonNull UserAccountFormLayout formLayout) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.formLayout = formLayout;
  }

  @Override
  @NonNull
  public UserAccountFormLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      UserAccountFormTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // The root is reused as the form layout instead of being looked up, so no id is checked for
      // it and this cast throws ClassCastException if the view passed in is of another type.
      UserAccountFormLayout formLayout = (UserAccountFormLayout) rootView;

      return new EmailFormBinding((UserAccountFormLayout) rootView, emailEditText,
          emailInputLayout, formLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
