/*
 * Gives typed, direct access to the ten required child views of the phone-number edit screen and
 * its ScrollView root, so callers reach them without repeated id lookups. inflate builds the view
 * tree from R.layout.fragment_edit_phone_number, optionally adds it to a parent, and passes it to
 * bind. bind finds every child by id and calls the private constructor only when all of them
 * exist, so no instance can hold a missing view. If any lookup fails, bind throws a
 * NullPointerException naming the first id it could not find, in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

/**
 * All fields are final and set once in the constructor, so an instance is a fixed snapshot of one
 * inflated view tree; binding another tree needs another bind call.
 */
public final class EditPhoneNumberBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object bind received, cast to
     * ScrollView, so a layout whose root is another view type makes bind throw ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button changePhoneNumberNextButton;

    @NonNull
    public final TextView countryCodeTextView;

    @NonNull
    public final ImageView countryFlagImageView;

    @NonNull
    public final ConstraintLayout countryLayout;

    @NonNull
    public final TextView countryTextView;

    @NonNull
    public final View countryUnderlineView;

    @NonNull
    public final LinearLayout editPhoneNumberLayout;

    @NonNull
    public final EditText newPhoneNumberEditText;

    /**
     * Declared with a custom layout type, so bind's cast throws ClassCastException if the layout
     * places a different view type under this id.
     */
    @NonNull
    public final UserAccountFormTextInputLayout newPhoneNumberTextInputLayout;

    @NonNull
    public final TextView sendCodeHintTextView;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup returned non-null. The argument order in that call must match this parameter list,
     * because several parameters share the TextView type and a swap would still compile.
     */
    private EditPhoneNumberBinding(@NonNull ScrollView rootView,
            @NonNull Button changePhoneNumberNextButton, @NonNull TextView countryCodeTextView,
            @NonNull ImageView countryFlagImageView, @NonNull ConstraintLayout countryLayout,
            @NonNull TextView countryTextView, @NonNull View countryUnderlineView,
            @NonNull LinearLayout editPhoneNumberLayout, @NonNull EditText newPhoneNumberEditText,
            @NonNull UserAccountFormTextInputLayout newPhoneNumberTextInputLayout,
            @NonNull TextView sendCodeHintTextView) {
        this.rootView = rootView;
        this.changePhoneNumberNextButton = changePhoneNumberNextButton;
        this.countryCodeTextView = countryCodeTextView;
        this.countryFlagImageView = countryFlagImageView;
        this.countryLayout = countryLayout;
        this.countryTextView = countryTextView;
        this.countryUnderlineView = countryUnderlineView;
        this.editPhoneNumberLayout = editPhoneNumberLayout;
        this.newPhoneNumberEditText = newPhoneNumberEditText;
        this.newPhoneNumberTextInputLayout = newPhoneNumberTextInputLayout;
        this.sendCodeHintTextView = sendCodeHintTextView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static EditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than parent,
        // which is what bind needs. Passing parent still lets the root get layout params suited to
        // that parent's type.
        View root = inflater.inflate(R.layout.fragment_edit_phone_number, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, the root has already been added to parent when attachToParent was true.
        return bind(root);
    }

    @NonNull
    public static EditPhoneNumberBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when the chain stops it still names the view
        // that was missing. For example, with countryLayout and countryTextView both absent, the
        // chain stops at countryLayout and only that id is reported.
        int id;
        // Each successful lookup nests one level deeper. A null at any level skips the remaining
        // lookups, leaves every nested block and reaches the break, so only the innermost level
        // can return.
        missingId: {
            id = R.id.changePhoneNumberNextButton;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing matches. The cast throws ClassCastException if a view of another type
            // carries this id.
            Button changePhoneNumberNextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (changePhoneNumberNextButton != null) {
                id = R.id.countryCodeTextView;
                TextView countryCodeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (countryCodeTextView != null) {
                    id = R.id.countryFlagImageView;
                    ImageView countryFlagImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (countryFlagImageView != null) {
                        id = R.id.countryLayout;
                        ConstraintLayout countryLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (countryLayout != null) {
                            id = R.id.countryTextView;
                            TextView countryTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (countryTextView != null) {
                                id = R.id.countryUnderlineView;
                                // No cast here, because the field is a plain View: any view type
                                // under this id is accepted and only its presence is checked.
                                View countryUnderlineView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (countryUnderlineView != null) {
                                    id = R.id.editPhoneNumberLayout;
                                    LinearLayout editPhoneNumberLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (editPhoneNumberLayout != null) {
                                        id = R.id.newPhoneNumberEditText;
                                        EditText newPhoneNumberEditText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (newPhoneNumberEditText != null) {
                                            id = R.id.newPhoneNumberTextInputLayout;
                                            UserAccountFormTextInputLayout newPhoneNumberTextInputLayout = (UserAccountFormTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (newPhoneNumberTextInputLayout != null) {
                                                id = R.id.sendCodeHintTextView;
                                                TextView sendCodeHintTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (sendCodeHintTextView != null) {
                                                    // Reached only when all ten lookups succeeded. The
                                                    // root is cast here, after the children, so a
                                                    // non-ScrollView root with a missing child reports
                                                    // the missing child first.
                                                    return new EditPhoneNumberBinding((ScrollView) rootView,
                                                            changePhoneNumberNextButton, countryCodeTextView,
                                                            countryFlagImageView, countryLayout, countryTextView,
                                                            countryUnderlineView, editPhoneNumberLayout,
                                                            newPhoneNumberEditText, newPhoneNumberTextInputLayout,
                                                            sendCodeHintTextView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached from any failed check, whatever its depth; id still holds the value set just
            // before that check.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name for the message; it is
        // called only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
