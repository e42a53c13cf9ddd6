/*
 * View binding for a save-card screen that holds a goSell PayButtonView and a centred progress bar
 * under a RelativeLayout root. Inflate loads the layout and calls bind. Bind looks up both views
 * by id and returns the binding only when both exist; otherwise it throws with the missing id's
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cgc.citylink.R;

import company.tap.gosellapi.open.buttons.PayButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TapSaveCardScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PayButtonView payButton;

  @NonNull
  public final ProgressBar progressBar;

  private TapSaveCardScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull PayButtonView payButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TapSaveCardScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the result is a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TapSaveCardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attaching, when requested, happens through addView on the
    // given parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_tap_save_card_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapSaveCardScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The pay button is checked before the progress bar, so if both are missing only the pay
    // button's id is reported.
    missingId: {
      id = R.id.payButtonId;
      PayButtonView payButton = (PayButtonView) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The same id name appears in other layouts, but the lookup searches only inside this
      // rootView, so it finds this screen's bar.
      id = R.id.pbShowCenter;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Assumes the screen's root is a RelativeLayout; any other root type makes this cast throw.
      return new TapSaveCardScreenBinding((RelativeLayout) rootView, payButton, progressBar);
    }
    // Reached only after a failed lookup, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
