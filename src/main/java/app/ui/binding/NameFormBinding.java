/*
 * Binds an existing UserAccountFormLayout root that holds two required edit texts, one for a name
 * and one for a surname. bind looks up R.id.nameEditText and then R.id.surnameEditText, and throws
 * naming whichever is missing first. No inflate method exists, so the view must already be built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;

public final class NameFormBinding implements ViewBinding {
  @NonNull
  private final UserAccountFormLayout rootView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText surnameEdit;

  private NameFormBinding(@NonNull UserAccountFormLayout rootView, @NonNull EditText nameEdit,
      @NonNull EditText surnameEdit) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.surnameEdit = surnameEdit;
  }

  @Override
  @NonNull
  public UserAccountFormLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameEditText;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.surnameEditText;
      EditText surnameEdit = ViewBindings.findChildViewById(rootView, id);
      if (surnameEdit == null) {
        break missingId;
      }

      // The root is cast only after both fields are found, so a missing field is reported before a
      // wrong root type would be.
      return new NameFormBinding((UserAccountFormLayout) rootView, nameEdit, surnameEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
