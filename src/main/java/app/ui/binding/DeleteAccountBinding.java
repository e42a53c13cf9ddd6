/*
 * Binds the views of an account deletion screen rooted in a ScrollView: a sliding confirm button,
 * two text labels, and a password field with its input layout. inflate builds the tree unattached,
 * adds it to the parent only when asked, and passes it to bind. bind resolves the five children by
 * id in order. It stops at the first child that is absent and throws an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;
import io.dortatia.connect.utils.ui.SlidingAnimationButton;

public final class DeleteAccountBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootScrollView;

    /**
     * Custom SlidingAnimationButton type; the view under this id must be of that class, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SlidingAnimationButton deleteAccountConfirmButton;

    /**
     * Field names drop the TextView suffix of their ids, deleteAccountDisclaimerTextView and
     * deleteAccountEnterPasswordTextView, so searches in the layout must use the longer names.
     */
    @NonNull
    public final TextView deleteAccountDisclaimerText;

    @NonNull
    public final TextView deleteAccountEnterPasswordText;

    @NonNull
    public final EditText deleteAccountPasswordEditText;

    @NonNull
    public final UserAccountFormTextInputLayout deleteAccountPasswordInputLayout;

    private DeleteAccountBinding(@NonNull ScrollView rootScrollView, @NonNull
            SlidingAnimationButton deleteAccountConfirmButton, @NonNull TextView
            deleteAccountDisclaimerText, @NonNull TextView deleteAccountEnterPasswordText, @NonNull
            EditText deleteAccountPasswordEditText, @NonNull UserAccountFormTextInputLayout
            deleteAccountPasswordInputLayout) {
        this.rootScrollView = rootScrollView;
        this.deleteAccountConfirmButton = deleteAccountConfirmButton;
        this.deleteAccountDisclaimerText = deleteAccountDisclaimerText;
        this.deleteAccountEnterPasswordText = deleteAccountEnterPasswordText;
        this.deleteAccountPasswordEditText = deleteAccountPasswordEditText;
        this.deleteAccountPasswordInputLayout = deleteAccountPasswordInputLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout parameters; when attachToParent
        // is true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(cgc.citylink.R.layout.fragment_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteAccountBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.deleteAccountConfirmButton;
            SlidingAnimationButton deleteAccountConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountConfirmButton == null) {
                break missingId;
            }

            // Lookup order decides which id is reported: if both text views are absent, the
            // disclaimer id is named because it is checked first.
            id = R.id.deleteAccountDisclaimerTextView;
            TextView deleteAccountDisclaimerText = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountDisclaimerText == null) {
                break missingId;
            }

            id = R.id.deleteAccountEnterPasswordTextView;
            TextView deleteAccountEnterPasswordText = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountEnterPasswordText == null) {
                break missingId;
            }

            id = R.id.deleteAccountPasswordEditText;
            EditText deleteAccountPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountPasswordEditText == null) {
                break missingId;
            }

            id = R.id.deleteAccountPasswordInputLayout;
            UserAccountFormTextInputLayout deleteAccountPasswordInputLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountPasswordInputLayout == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, so a wrong root type surfaces
            // as ClassCastException here.
            return new DeleteAccountBinding((ScrollView) rootView, deleteAccountConfirmButton,
                    deleteAccountDisclaimerText, deleteAccountEnterPasswordText, deleteAccountPasswordEditText,
                    deleteAccountPasswordInputLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
