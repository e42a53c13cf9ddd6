/*
 * Binds the dialog_custom_splash layout: a LinearLayout root holding a TextView, an EditText and a
 * Button. inflate builds the view tree and passes it to bind, which finds the three children by id
 * and returns them with the root, or throws a NullPointerException naming the first id it could
 * not find. No lookup is made for the root, which is cast to LinearLayout when the binding is
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class CustomSplashDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentSplashTextView;

  @NonNull
  public final EditText customSplashEditText;

  @NonNull
  public final Button saveCustomSplashButton;

  private CustomSplashDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentSplashTextView, @NonNull EditText customSplashEditText,
      @NonNull Button saveCustomSplashButton) {
    this.rootView = rootView;
    this.currentSplashTextView = currentSplashTextView;
    this.customSplashEditText = customSplashEditText;
    this.saveCustomSplashButton = saveCustomSplashButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSplashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSplashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is given, it is used only to build
    // layout params for root, and attaching is left to addView, so attachToParent alone decides
    // it.
    View root = inflater.inflate(R.layout.dialog_custom_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSplashDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.currentSplashTextView;
      TextView currentSplashTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentSplashTextView == null) {
        break missingId;
      }

      id = R.id.customSplashEditText;
      EditText customSplashEditText = ViewBindings.findChildViewById(rootView, id);
      if (customSplashEditText == null) {
        break missingId;
      }

      id = R.id.saveCustomSplashButton;
      Button saveCustomSplashButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCustomSplashButton == null) {
        break missingId;
      }

      return new CustomSplashDialogBinding((LinearLayout) rootView, currentSplashTextView,
          customSplashEditText, saveCustomSplashButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
