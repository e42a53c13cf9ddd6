/*
 * Binds the map screen's views under a caller-supplied container: a MapView, a my-location button,
 * a set-location button, a search pin image and a controls layout. inflate adds the feature_map
 * layout straight into the given parent and then binds the parent itself, so the root is the
 * caller's container. bind checks the five required ids in order and throws, naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import com.google.android.gms.maps.MapView;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeatureMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout mapPlannerControlsLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocationButton;

  @NonNull
  public final ImageView searchPinImageView;

  @NonNull
  public final SlidingAnimationButton setLocationButton;

  private FeatureMapBinding(@NonNull View rootView,
      @NonNull RelativeLayout mapPlannerControlsLayout, @NonNull MapView mapView,
      @NonNull ImageButton myLocationButton, @NonNull ImageView searchPinImageView,
      @NonNull SlidingAnimationButton setLocationButton) {
    this.rootView = rootView;
    this.mapPlannerControlsLayout = mapPlannerControlsLayout;
    this.mapView = mapView;
    this.myLocationButton = myLocationButton;
    this.searchPinImageView = searchPinImageView;
    this.setLocationButton = setLocationButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message "parent" instead of
    // producing a detached hierarchy that bind could not reach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, which is why its return
    // value is ignored and parent is what gets bound.
    inflater.inflate(R.layout.feature_map, parent);
    return bind(parent);
  }

  @NonNull
  public static FeatureMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id set to the first missing view, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.mapPlannerControlsLayout;
      RelativeLayout mapPlannerControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPlannerControlsLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      ImageButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.searchPinImageView;
      ImageView searchPinImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchPinImageView == null) {
        break missingId;
      }

      id = R.id.setLocationButton;
      SlidingAnimationButton setLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (setLocationButton == null) {
        break missingId;
      }

      // rootView is not cast here, so any View that contains all five ids is accepted as the root.
      return new FeatureMapBinding(rootView, mapPlannerControlsLayout, mapView, myLocationButton,
          searchPinImageView, setLocationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
