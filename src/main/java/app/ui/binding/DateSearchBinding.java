/*
 * Binds a date-range search view tree that the caller has already created; there is no inflate
 * here, so bind is the only entry point. It finds the start-date row, the search button, two date
 * fields and llmain under the given root. It fails on the first one absent, then wraps the found
 * views with the root in a final holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final RelativeLayout llmain;

  @NonNull
  public final AppCompatButton searchButton;

  /**
   * Filled from the child with id StartDate, and searchButton from btnSearch, so these two field
   * names differ from their layout ids.
   */
  @NonNull
  public final LinearLayout startDateLayout;

  private DateSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etEndDate,
      @NonNull EditText etStartDate, @NonNull RelativeLayout llmain,
      @NonNull AppCompatButton searchButton, @NonNull LinearLayout startDateLayout) {
    this.rootView = rootView;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.llmain = llmain;
    this.searchButton = searchButton;
    this.startDateLayout = startDateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSearchBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.StartDate;
      // The lookup order here, not the field or constructor order, decides which id is reported
      // when several are missing: StartDate is checked first.
      LinearLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      EditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      EditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.llmain;
      RelativeLayout llmain = ViewBindings.findChildViewById(rootView, id);
      if (llmain == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new DateSearchBinding((LinearLayout) rootView, etEndDate, etStartDate, llmain,
          searchButton, startDateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
