/*
 * Binds a date TextView and a times TextView whose layout is inflated straight into a caller's
 * container. inflate adds the contents to parent and binds parent, so getRoot is that container.
 * bind finds the two text views among the root's descendants, or throws NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root is the given parent, not a view of its own, because the layout's contents are inflated
 * straight into it.
 */
public final class NextOperationalHoursBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up as R.id.nextDateTextView.
   */
  @NonNull
  public final TextView dateText;

  /**
   * Looked up as R.id.nextTimesTextView.
   */
  @NonNull
  public final TextView timesText;

  private NextOperationalHoursBinding(@NonNull View rootView, @NonNull TextView dateText,
      @NonNull TextView timesText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.timesText = timesText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextOperationalHoursBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the root. This check makes a null fail at once
    // with the name "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload always attaches, so binding the parent finds the added views inside it.
    inflater.inflate(R.layout.layout_next_operational_hours, parent);
    return bind(parent);
  }

  /**
   * rootView is never cast, so a view of any class can be the root as long as both text views sit
   * below it.
   */
  @NonNull
  public static NextOperationalHoursBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The date view is checked first, so when both views are absent the message names
      // nextDateTextView.
      id = R.id.nextDateTextView;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.nextTimesTextView;
      TextView timesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timesText == null) {
        break missingId;
      }

      return new NextOperationalHoursBinding(rootView, dateText, timesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
