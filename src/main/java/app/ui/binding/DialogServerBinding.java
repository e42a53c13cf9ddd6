/*
 * Gives typed access to the views of the dialog_server layout: a text view, an edit text and four
 * buttons under a LinearLayout root. Either inflate variant creates the tree and passes its root
 * to bind. bind checks the six ids in turn and throws a NullPointerException naming the first
 * missing one. Only when all six are found is the final holder built.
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

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentServerTextView;

  @NonNull
  public final EditText customServerEditText;

  /**
   * Declared as Button, as are productionTextView and stagingTextView. bind assigns the looked-up
   * view to a Button, so a layout element of another type fails there with ClassCastException.
   */
  @NonNull
  public final Button devTextView;

  @NonNull
  public final Button productionTextView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button stagingTextView;

  private DialogServerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentServerTextView, @NonNull EditText customServerEditText,
      @NonNull Button devTextView, @NonNull Button productionTextView,
      @NonNull Button saveButton, @NonNull Button stagingTextView) {
    this.rootView = rootView;
    this.currentServerTextView = currentServerTextView;
    this.customServerEditText = customServerEditText;
    this.devTextView = devTextView;
    this.productionTextView = productionTextView;
    this.saveButton = saveButton;
    this.stagingTextView = stagingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root-level layout attributes in the XML are dropped and the host
    // decides the root's size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root. Attaching is done separately,
    // so bind always sees that root and not parent.
    View root = inflater.inflate(R.layout.dialog_server, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.currentServerTextView;
      TextView currentServerTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentServerTextView == null) {
        break missingId;
      }

      id = R.id.customServerEditText;
      EditText customServerEditText = ViewBindings.findChildViewById(rootView, id);
      if (customServerEditText == null) {
        break missingId;
      }

      id = R.id.devTextView;
      Button devTextView = ViewBindings.findChildViewById(rootView, id);
      if (devTextView == null) {
        break missingId;
      }

      id = R.id.productionTextView;
      Button productionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productionTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.stagingTextView;
      Button stagingTextView = ViewBindings.findChildViewById(rootView, id);
      if (stagingTextView == null) {
        break missingId;
      }

      return new DialogServerBinding((LinearLayout) rootView, currentServerTextView,
          customServerEditText, devTextView, productionTextView, saveButton, stagingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
