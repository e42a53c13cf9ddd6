/*
 * Holds typed references to the views of the activity_promo_code layout so callers can reach them
 * without their own lookups. inflate builds the view tree and hands its root to bind. bind finds
 * each required child by id, wraps the toolbar child in a ToolbarBinding, and builds the final
 * holder. A missing child stops bind at the first absent id with a NullPointerException naming
 * that id, so the holder is only created with every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;
import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;
import io.dortatia.connect.utils.ui.SlidingAnimationButton;

public final class ActivatePromoCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout to fill it, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SlidingAnimationButton btnActivate;

  @NonNull
  public final EditText promoCodeEditText;

  @NonNull
  public final UserAccountFormLayout promoCodeFormLayout;

  @NonNull
  public final UserAccountFormTextInputLayout promoCodeTextInputLayout;

  @NonNull
  public final ViewStub stubSuccessLayout;

  /**
   * A nested binding built by ToolbarBinding.bind from the child with id toolbar, not a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivatePromoCodeBinding(@NonNull FrameLayout rootView,
      @NonNull SlidingAnimationButton btnActivate, @NonNull EditText promoCodeEditText,
      @NonNull UserAccountFormLayout promoCodeFormLayout,
      @NonNull UserAccountFormTextInputLayout promoCodeTextInputLayout,
      @NonNull ViewStub stubSuccessLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.promoCodeEditText = promoCodeEditText;
    this.promoCodeFormLayout = promoCodeFormLayout;
    this.promoCodeTextInputLayout = promoCodeTextInputLayout;
    this.stubSuccessLayout = stubSuccessLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatePromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so root-level layout attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatePromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root and uses parent only
    // for layout params. Attaching is done by hand below, so bind never receives parent.
    View root = inflater.inflate(R.layout.activity_promo_code, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatePromoCodeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error. Later ids are not looked up at all.
    missingId: {
      id = R.id.btn_activate;
      SlidingAnimationButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.promoCodeEditText;
      EditText promoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      id = R.id.promoCodeFormLayout;
      UserAccountFormLayout promoCodeFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeFormLayout == null) {
        break missingId;
      }

      id = R.id.promoCodeTextInputLayout;
      UserAccountFormTextInputLayout promoCodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.stub_success_layout;
      ViewStub stubSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubSuccessLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so ToolbarBinding.bind is not handed null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivatePromoCodeBinding((FrameLayout) rootView, btnActivate, promoCodeEditText,
          promoCodeFormLayout, promoCodeTextInputLayout, stubSuccessLayout, binding_toolbar);
    }
    // Turns the numeric id into its resource name in package:type/entry form. For example, a
    // missing promoCodeEditText is reported by its full name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
