/*
 * Binds the views of the fragment_edit_name layout, whose root is a ScrollView, to final fields. A
 * name-change screen can then read the first-name, last-name and password inputs and the confirm
 * button without repeated lookups. inflate creates the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order, then either builds the binding or throws
 * for the first id it could not find. Callers that already hold the inflated root can call bind
 * directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class EditNameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button confirmChangeNameButton;

  @NonNull
  public final ConstraintLayout editNameLayout;

  @NonNull
  public final TextView enterPasswordTextView;

  @NonNull
  public final UserAccountFormTextInputLayout newFirstNameTextInputLayout;

  @NonNull
  public final EditText newFirstNameTextView;

  @NonNull
  public final UserAccountFormTextInputLayout newLastNameTextInputLayout;

  @NonNull
  public final EditText newLastNameTextView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final UserAccountFormTextInputLayout passwordEditTextInputLayout;

  private EditNameBinding(@NonNull ScrollView rootView, @NonNull Button confirmChangeNameButton,
      @NonNull ConstraintLayout editNameLayout, @NonNull TextView enterPasswordTextView,
      @NonNull UserAccountFormTextInputLayout newFirstNameTextInputLayout,
      @NonNull EditText newFirstNameTextView,
      @NonNull UserAccountFormTextInputLayout newLastNameTextInputLayout,
      @NonNull EditText newLastNameTextView, @NonNull EditText passwordEditText,
      @NonNull UserAccountFormTextInputLayout passwordEditTextInputLayout) {
    this.rootView = rootView;
    this.confirmChangeNameButton = confirmChangeNameButton;
    this.editNameLayout = editNameLayout;
    this.enterPasswordTextView = enterPasswordTextView;
    this.newFirstNameTextInputLayout = newFirstNameTextInputLayout;
    this.newFirstNameTextView = newFirstNameTextView;
    this.newLastNameTextInputLayout = newLastNameTextInputLayout;
    this.newLastNameTextView = newLastNameTextView;
    this.passwordEditText = passwordEditText;
    this.passwordEditTextInputLayout = passwordEditTextInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater apply the parent's layout params
    // while the view stays detached; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_edit_name, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, despite the
      // Nullable annotation on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of the labelled block while id still holds the id just tried,
    // so later lookups are skipped. Only a full pass of all nine lookups reaches the return.
    missingId: {
      id = R.id.confirmChangeNameButton;
      Button confirmChangeNameButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmChangeNameButton == null) {
        break missingId;
      }

      id = R.id.editNameLayout;
      ConstraintLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.enterPasswordTextView;
      TextView enterPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordTextView == null) {
        break missingId;
      }

      id = R.id.newFirstNameTextInputLayout;
      UserAccountFormTextInputLayout newFirstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newFirstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newFirstNameTextView;
      EditText newFirstNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFirstNameTextView == null) {
        break missingId;
      }

      id = R.id.newLastNameTextInputLayout;
      UserAccountFormTextInputLayout newLastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLastNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newLastNameTextView;
      EditText newLastNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (newLastNameTextView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditTextInputLayout;
      UserAccountFormTextInputLayout passwordEditTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditTextInputLayout == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; any other root type throws ClassCastException here,
      // after every lookup has succeeded.
      return new EditNameBinding((ScrollView) rootView, confirmChangeNameButton, editNameLayout,
          enterPasswordTextView, newFirstNameTextInputLayout, newFirstNameTextView,
          newLastNameTextInputLayout, newLastNameTextView, passwordEditText,
          passwordEditTextInputLayout);
    }
    // getResourceName turns the number into the package:type/entry form. For example, if
    // editNameLayout is the first view not found, the message ends with that entry's full name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
