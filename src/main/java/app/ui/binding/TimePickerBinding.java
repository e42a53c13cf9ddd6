/*
 * Binds the feature_time_picker layout, a ConstraintLayout with sixteen required children, among
 * them a TabLayout, a TextSwitcher, a TimePicker, a RelativeLayout, a LinearLayout, three plain
 * View dividers and several buttons. inflate creates the tree, and bind looks up all sixteen
 * children by id one after another. It stops at the first missing one with a NullPointerException
 * that names its resource id. The binding is constructed only after every lookup has succeeded,
 * and the root is cast to ConstraintLayout at that point.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import com.google.android.material.tabs.TabLayout;

public final class TimePickerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot(); no child field refers to the root, unlike
   * bindings that expose it again as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeTimePickerButton;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextSwitcher dayTimePickerSwitcher;

  @NonNull
  public final Button decreaseDayButton;

  /**
   * Declared as plain View, so whatever widget the layout puts under this id satisfies the lookup;
   * the same holds for secondDivider and thirdDivider.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final Button firstShortcutButton;

  @NonNull
  public final Button increaseDayButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final Button secondShortcutButton;

  @NonNull
  public final LinearLayout shortcutLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final Button thirdShortcutButton;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView timePickerTitleTextView;

  /**
   * Parameters follow alphabetical field order, and bind passes them in that same order. Because
   * several share the Button or View type, swapping two of them would still compile.
   */
  private TimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeTimePickerButton, @NonNull RelativeLayout dateLayout,
      @NonNull TextSwitcher dayTimePickerSwitcher, @NonNull Button decreaseDayButton,
      @NonNull View firstDivider, @NonNull Button firstShortcutButton,
      @NonNull Button increaseDayButton, @NonNull Button searchButton,
      @NonNull View secondDivider, @NonNull Button secondShortcutButton,
      @NonNull LinearLayout shortcutLayout, @NonNull TabLayout tabLayout,
      @NonNull View thirdDivider, @NonNull Button thirdShortcutButton,
      @NonNull TimePicker timePicker, @NonNull TextView timePickerTitleTextView) {
    this.rootView = rootView;
    this.closeTimePickerButton = closeTimePickerButton;
    this.dateLayout = dateLayout;
    this.dayTimePickerSwitcher = dayTimePickerSwitcher;
    this.decreaseDayButton = decreaseDayButton;
    this.firstDivider = firstDivider;
    this.firstShortcutButton = firstShortcutButton;
    this.increaseDayButton = increaseDayButton;
    this.searchButton = searchButton;
    this.secondDivider = secondDivider;
    this.secondShortcutButton = secondShortcutButton;
    this.shortcutLayout = shortcutLayout;
    this.tabLayout = tabLayout;
    this.thirdDivider = thirdDivider;
    this.thirdShortcutButton = thirdShortcutButton;
    this.timePicker = timePicker;
    this.timePickerTitleTextView = timePickerTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no one-argument overload, a caller that wants no parent passes null and false.
   */
  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching root. parent, when non-null, only provides layout
    // params, and addView below attaches root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.feature_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The id is closeTimePickerScreenButton while the field is closeTimePickerButton; renaming
      // either side alone does not change the other.
      id = R.id.closeTimePickerScreenButton;
      // findChildViewById casts to the declared type, so an id that points at a view of another
      // type throws ClassCastException instead of reaching the missing-view message.
      ImageButton closeTimePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTimePickerButton == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      // Same mismatch here: the id dayTimePickerTextSwitcher feeds the field
      // dayTimePickerSwitcher.
      id = R.id.dayTimePickerTextSwitcher;
      TextSwitcher dayTimePickerSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (dayTimePickerSwitcher == null) {
        break missingId;
      }

      id = R.id.decreaseDayButton;
      Button decreaseDayButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseDayButton == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.firstShortcutButton;
      Button firstShortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (firstShortcutButton == null) {
        break missingId;
      }

      id = R.id.increaseDayButton;
      Button increaseDayButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseDayButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.secondShortcutButton;
      Button secondShortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (secondShortcutButton == null) {
        break missingId;
      }

      id = R.id.shortcutLayout;
      LinearLayout shortcutLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.thirdShortcutButton;
      Button thirdShortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdShortcutButton == null) {
        break missingId;
      }

      // Lookups run in this fixed order. For example, if both timePicker and
      // timePickerTitleTextView are absent, the message names only timePicker, because the label
      // is never searched.
      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.timePickerTitleTextView;
      TextView timePickerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerTitleTextView == null) {
        break missingId;
      }

      return new TimePickerBinding((ConstraintLayout) rootView, closeTimePickerButton, dateLayout,
          dayTimePickerSwitcher, decreaseDayButton, firstDivider, firstShortcutButton,
          increaseDayButton, searchButton, secondDivider, secondShortcutButton, shortcutLayout,
          tabLayout, thirdDivider, thirdShortcutButton, timePicker, timePickerTitleTextView);
    }
    // id holds whichever id was assigned just before the failing break, so the message reflects
    // the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
