/*
 * Binds the password-change form layout: inflate builds the view tree and hands its root to bind,
 * which finds each required child by id and wraps them all in one instance. Lookups run in a fixed
 * order inside a labeled block; the first missing view breaks out with its id still held in a
 * local variable, and that id's resource name goes into a NullPointerException. The root view is
 * kept privately and returned by getRoot as a ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class EditPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText currentPasswordEdit;

  @NonNull
  public final UserAccountFormTextInputLayout currentPasswordLayout;

  @NonNull
  public final EditText newPasswordEdit;

  @NonNull
  public final UserAccountFormTextInputLayout newPasswordLayout;

  @NonNull
  public final EditText reEnterPasswordEdit;

  @NonNull
  public final UserAccountFormTextInputLayout reEnterPasswordLayout;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  private EditPasswordBinding(@NonNull ScrollView rootView, @NonNull Button confirmButton,
      @NonNull EditText currentPasswordEdit,
      @NonNull UserAccountFormTextInputLayout currentPasswordLayout,
      @NonNull EditText newPasswordEdit,
      @NonNull UserAccountFormTextInputLayout newPasswordLayout,
      @NonNull EditText reEnterPasswordEdit,
      @NonNull UserAccountFormTextInputLayout reEnterPasswordLayout,
      @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.currentPasswordEdit = currentPasswordEdit;
    this.currentPasswordLayout = currentPasswordLayout;
    this.newPasswordEdit = newPasswordEdit;
    this.newPasswordLayout = newPasswordLayout;
    this.reEnterPasswordEdit = reEnterPasswordEdit;
    this.reEnterPasswordLayout = reEnterPasswordLayout;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets the parent supply layout
    // params while bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it holds the id of the view that was
    // not found.
    int id;
    // Each break leaves this block and skips the constructor; only reaching its end with all eight
    // views non-null returns a binding.
    missingId: {
      id = R.id.editPasswordConfirmActionButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.editPasswordCurrentPasswordEditText;
      EditText currentPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEdit == null) {
        break missingId;
      }

      id = R.id.editPasswordCurrentPasswordTextInputLayout;
      UserAccountFormTextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.editPasswordNewPasswordEditText;
      EditText newPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEdit == null) {
        break missingId;
      }

      id = R.id.editPasswordNewPasswordTextInputLayout;
      UserAccountFormTextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.editPasswordReEnterNewPasswordEditText;
      EditText reEnterPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (reEnterPasswordEdit == null) {
        break missingId;
      }

      id = R.id.editPasswordReEnterNewPasswordTextInputLayout;
      UserAccountFormTextInputLayout reEnterPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (reEnterPasswordLayout == null) {
        break missingId;
      }

      // The inner ConstraintLayout is found as a child by id, unlike the ScrollView root, which is
      // the argument itself.
      id = R.id.fragmentEditPasswordRootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup succeeds, so a missing child is reported
      // before a wrong root type.
      return new EditPasswordBinding((ScrollView) rootView, confirmButton, currentPasswordEdit,
          currentPasswordLayout, newPasswordEdit, newPasswordLayout, reEnterPasswordEdit,
          reEnterPasswordLayout, rootConstraintLayout);
    }
    // Example: if the new-password text field is absent, id still equals
    // R.id.editPasswordNewPasswordEditText here and the message names that resource;
    // getResourceName throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
