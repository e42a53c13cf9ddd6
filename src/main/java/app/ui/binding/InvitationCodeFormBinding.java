/*
 * Binds the invitation code form, whose root is itself a UserAccountFormLayout, to typed
 * references for its edit text, its text input layout and a text view. Only bind is offered. It
 * takes a view that already exists, such as the include found by RegisterActivityBinding, and
 * throws with the resource name of the first absent child.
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

public final class InvitationCodeFormBinding implements ViewBinding {
  @NonNull
  private final UserAccountFormLayout rootView;

  /**
   * The same object as rootView rather than a separate child; both fields point at the root.
   */
  @NonNull
  public final UserAccountFormLayout formLayout;

  @NonNull
  public final EditText invitationCodeEditText;

  @NonNull
  public final UserAccountFormTextInputLayout invitationCodeTextInputLayout;

  @NonNull
  public final TextView lorvoNiaTextView;

  private InvitationCodeFormBinding(@NonNull UserAccountFormLayout rootView,
      @NonNull UserAccountFormLayout formLayout, @NonNull EditText invitationCodeEditText,
      @NonNull UserAccountFormTextInputLayout invitationCodeTextInputLayout,
      @NonNull TextView lorvoNiaTextView) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.invitationCodeEditText = invitationCodeEditText;
    this.invitationCodeTextInputLayout = invitationCodeTextInputLayout;
    this.lorvoNiaTextView = lorvoNiaTextView;
  }

  @Override
  @NonNull
  public UserAccountFormLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationCodeFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the form layout, so it is taken by a cast instead of a lookup, since
      // findChildViewById searches only below the root. The cast runs before any lookup, so a root
      // of another type fails with ClassCastException ahead of any missing-view error.
      UserAccountFormLayout formLayout = (UserAccountFormLayout) rootView;

      id = R.id.invitationCodeEditText;
      EditText invitationCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeEditText == null) {
        break missingId;
      }

      id = R.id.invitationCodeTextInputLayout;
      UserAccountFormTextInputLayout invitationCodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.lorvoNiaTextView;
      TextView lorvoNiaTextView = ViewBindings.findChildViewById(rootView, id);
      if (lorvoNiaTextView == null) {
        break missingId;
      }

      return new InvitationCodeFormBinding((UserAccountFormLayout) rootView, formLayout,
          invitationCodeEditText, invitationCodeTextInputLayout, lorvoNiaTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
