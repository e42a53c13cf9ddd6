/*
 * Gives typed access to the ten required views of the fragment_edit_email layout under a
 * ScrollView root. These are the email and password fields with their input layouts, a password
 * prompt, a confirm button, pending-verification image, progress and text views, and an inner
 * ConstraintLayout. inflate creates the layout, attaches it only on request and calls bind. bind
 * looks up every child in a fixed order and stops at the first missing one, throwing a
 * NullPointerException whose message carries that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class EditEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button editEmailConfirmActionButton;

  @NonNull
  public final EditText editEmailEmailAddressEditText;

  @NonNull
  public final UserAccountFormTextInputLayout editEmailEmailAddressTextInputLayout;

  @NonNull
  public final TextView editEmailEnterPasswordTextView;

  /**
   * Typed as EditText despite the Layout ending of its name. A view of another type under this ID
   * fails the cast when the lookup result is assigned.
   */
  @NonNull
  public final EditText editEmailPasswordEditLayout;

  @NonNull
  public final UserAccountFormTextInputLayout editEmailPasswordTextInputLayout;

  @NonNull
  public final ImageView editEmailPendingVerificationImageView;

  @NonNull
  public final ProgressBar editEmailPendingVerificationProgressIndicator;

  @NonNull
  public final TextView editEmailPendingVerificationTextView;

  /**
   * A ConstraintLayout found by ID below the ScrollView root. It is a different object from the
   * one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentEditEmailRootConstraintLayout;

  private EditEmailBinding(@NonNull ScrollView rootView,
      @NonNull Button editEmailConfirmActionButton,
      @NonNull EditText editEmailEmailAddressEditText,
      @NonNull UserAccountFormTextInputLayout editEmailEmailAddressTextInputLayout,
      @NonNull TextView editEmailEnterPasswordTextView,
      @NonNull EditText editEmailPasswordEditLayout,
      @NonNull UserAccountFormTextInputLayout editEmailPasswordTextInputLayout,
      @NonNull ImageView editEmailPendingVerificationImageView,
      @NonNull ProgressBar editEmailPendingVerificationProgressIndicator,
      @NonNull TextView editEmailPendingVerificationTextView,
      @NonNull ConstraintLayout fragmentEditEmailRootConstraintLayout) {
    this.rootView = rootView;
    this.editEmailConfirmActionButton = editEmailConfirmActionButton;
    this.editEmailEmailAddressEditText = editEmailEmailAddressEditText;
    this.editEmailEmailAddressTextInputLayout = editEmailEmailAddressTextInputLayout;
    this.editEmailEnterPasswordTextView = editEmailEnterPasswordTextView;
    this.editEmailPasswordEditLayout = editEmailPasswordEditLayout;
    this.editEmailPasswordTextInputLayout = editEmailPasswordTextInputLayout;
    this.editEmailPendingVerificationImageView = editEmailPendingVerificationImageView;
    this.editEmailPendingVerificationProgressIndicator = editEmailPendingVerificationProgressIndicator;
    this.editEmailPendingVerificationTextView = editEmailPendingVerificationTextView;
    this.fragmentEditEmailRootConstraintLayout = fragmentEditEmailRootConstraintLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching is done
    // by addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten lookups, so when a lookup returns null and breaks
    // out, id still names that view. The code after the block can then report it without tracking
    // which step failed. Lookups after the first failure are skipped.
    missingId: {
      id = R.id.editEmailConfirmActionButton;
      Button editEmailConfirmActionButton = ViewBindings.findChildViewById(rootView, id);
      if (editEmailConfirmActionButton == null) {
        break missingId;
      }

      id = R.id.editEmailEmailAddressEditText;
      EditText editEmailEmailAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (editEmailEmailAddressEditText == null) {
        break missingId;
      }

      id = R.id.editEmailEmailAddressTextInputLayout;
      UserAccountFormTextInputLayout editEmailEmailAddressTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEmailEmailAddressTextInputLayout == null) {
        break missingId;
      }

      id = R.id.editEmailEnterPasswordTextView;
      TextView editEmailEnterPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (editEmailEnterPasswordTextView == null) {
        break missingId;
      }

      // The password field is looked up after the email views and the prompt. A layout missing
      // both an email view and this one therefore reports only the email ID.
      id = R.id.editEmailPasswordEditLayout;
      EditText editEmailPasswordEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEmailPasswordEditLayout == null) {
        break missingId;
      }

      id = R.id.editEmailPasswordTextInputLayout;
      UserAccountFormTextInputLayout editEmailPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEmailPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.editEmailPendingVerificationImageView;
      ImageView editEmailPendingVerificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (editEmailPendingVerificationImageView == null) {
        break missingId;
      }

      // The pending-verification image, progress indicator and text are all required. All three
      // must exist in the layout for bind to succeed.
      id = R.id.editEmailPendingVerificationProgressIndicator;
      ProgressBar editEmailPendingVerificationProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (editEmailPendingVerificationProgressIndicator == null) {
        break missingId;
      }

      id = R.id.editEmailPendingVerificationTextView;
      TextView editEmailPendingVerificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (editEmailPendingVerificationTextView == null) {
        break missingId;
      }

      id = R.id.fragmentEditEmailRootConstraintLayout;
      ConstraintLayout fragmentEditEmailRootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditEmailRootConstraintLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // root is not a ScrollView, and that exception is not turned into the missing-ID message.
      return new EditEmailBinding((ScrollView) rootView, editEmailConfirmActionButton,
          editEmailEmailAddressEditText, editEmailEmailAddressTextInputLayout,
          editEmailEnterPasswordTextView, editEmailPasswordEditLayout,
          editEmailPasswordTextInputLayout, editEmailPendingVerificationImageView,
          editEmailPendingVerificationProgressIndicator, editEmailPendingVerificationTextView,
          fragmentEditEmailRootConstraintLayout);
    }
    // Runs only after a break. Its message uses the resource name of the first absent ID, not the
    // Java field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
