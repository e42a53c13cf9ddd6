/*
 * Binds a referral code form whose root is a UserAccountFormLayout holding an EditText and a
 * UserAccountFormTextInputLayout. bind works only on an already inflated root. It looks up the two
 * child ids and throws, naming the first one missing. The layout field is the root itself, not a
 * separate child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;
import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class ReferralCodeBinding implements ViewBinding {
  @NonNull
  private final UserAccountFormLayout rootView;

  @NonNull
  public final EditText referralCodeEditText;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final UserAccountFormLayout referralCodeLayout;

  @NonNull
  public final UserAccountFormTextInputLayout referralCodeTextInputLayout;

  private ReferralCodeBinding(@NonNull UserAccountFormLayout rootView,
      @NonNull EditText referralCodeEditText, @NonNull UserAccountFormLayout referralCodeLayout,
      @NonNull UserAccountFormTextInputLayout referralCodeTextInputLayout) {
    this.rootView = rootView;
    this.referralCodeEditText = referralCodeEditText;
    this.referralCodeLayout = referralCodeLayout;
    this.referralCodeTextInputLayout = referralCodeTextInputLayout;
  }

  @Override
  @NonNull
  public UserAccountFormLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.referralCodeEditText;
      EditText referralCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeEditText == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. A root of another type throws
      // ClassCastException here, before the second lookup runs.
      UserAccountFormLayout referralCodeLayout = (UserAccountFormLayout) rootView;

      id = R.id.referralCodeTextInputLayout;
      UserAccountFormTextInputLayout referralCodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTextInputLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as referralCodeLayout.
      return new ReferralCodeBinding((UserAccountFormLayout) rootView, referralCodeEditText,
          referralCodeLayout, referralCodeTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
