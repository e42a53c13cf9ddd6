package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cgc.citylink.R;
import cgc.citylink.R.ViewIds;

import i4.a_2;
import i4.b_2;

/**
 * Binds the six views of the feature options layout. Once constructed, every field is non-null.
 */
public final class FeatureOptionsBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView optionsTitle;

  @NonNull
  public final View saveBackground;

  @NonNull
  public final Button saveButton;

  private FeatureOptionsBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageButton closeButton, @NonNull RecyclerView optionsList,
      @NonNull TextView optionsTitle, @NonNull View saveBackground, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.closeButton = closeButton;
    this.optionsList = optionsList;
    this.optionsTitle = optionsTitle;
    this.saveBackground = saveBackground;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params. Attaching happens only on
    // request, and requesting it with a null parent throws.
    View root = inflater.inflate(R.layout.feature_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first missing view, so only that id is reported
    // even if later views are also absent.
    missingId: {
      id = ViewIds.bottomDivider;
      View divider = b_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.closeOptionsButton;
      ImageButton closeButton = (ImageButton) b_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.optionsRecyclerView;
      RecyclerView optionsList = (RecyclerView) b_2.a(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = ViewIds.optionsTitleTextView;
      TextView optionsTitle = (TextView) b_2.a(rootView, id);
      if (optionsTitle == null) {
        break missingId;
      }

      id = ViewIds.saveButtonBackground;
      View saveBackground = b_2.a(rootView, id);
      if (saveBackground == null) {
        break missingId;
      }

      id = ViewIds.saveOptionsButton;
      Button saveButton = (Button) b_2.a(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new FeatureOptionsBinding((RelativeLayout) rootView, divider, closeButton, optionsList,
          optionsTitle, saveBackground, saveButton);
    }
    // Here id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
