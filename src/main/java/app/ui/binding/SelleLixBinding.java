/*
 * Gives typed access to a ScrollView root that holds a sliding animation button, an image and two
 * text views. inflate builds R.layout.fragment_edit_email_success, attaches it only on request and
 * calls bind. bind finds the four children by the selleLix IDs in a fixed order. It returns the
 * binding only when all are present, and otherwise throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

public final class SelleLixBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SlidingAnimationButton selleLixButton;

  @NonNull
  public final ImageView selleLixImageView;

  @NonNull
  public final TextView selleLixTextView;

  @NonNull
  public final TextView selleLixTitleTextView;

  private SelleLixBinding(@NonNull ScrollView rootView,
      @NonNull SlidingAnimationButton selleLixButton,
      @NonNull ImageView selleLixImageView,
      @NonNull TextView selleLixTextView, @NonNull TextView selleLixTitleTextView) {
    this.rootView = rootView;
    this.selleLixButton = selleLixButton;
    this.selleLixImageView = selleLixImageView;
    this.selleLixTextView = selleLixTextView;
    this.selleLixTitleTextView = selleLixTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelleLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is fragment_edit_email_success. The four IDs bind looks for must exist
    // in it, or bind throws on the first one that is missing.
    View root = inflater.inflate(R.layout.fragment_edit_email_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelleLixBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. For example, a layout without
    // selleLixImageView and selleLixTitleTextView reports only selleLixImageView, because the
    // break happens there and the later lookups never run.
    missingId: {
      id = R.id.selleLixButton;
      SlidingAnimationButton selleLixButton = ViewBindings.findChildViewById(rootView, id);
      if (selleLixButton == null) {
        break missingId;
      }

      id = R.id.selleLixImageView;
      ImageView selleLixImageView = ViewBindings.findChildViewById(rootView, id);
      if (selleLixImageView == null) {
        break missingId;
      }

      id = R.id.selleLixTextView;
      TextView selleLixTextView = ViewBindings.findChildViewById(rootView, id);
      if (selleLixTextView == null) {
        break missingId;
      }

      id = R.id.selleLixTitleTextView;
      TextView selleLixTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selleLixTitleTextView == null) {
        break missingId;
      }

      // Reached only with all four children found. The root must be a ScrollView, or the cast
      // throws ClassCastException.
      return new SelleLixBinding((ScrollView) rootView, selleLixButton,
          selleLixImageView, selleLixTextView, selleLixTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
