/*
 * Binds a form whose root is itself a UserAccountFormLayout holding one email EditText. There is
 * no inflate method, so callers pass an already inflated view to bind. bind finds the field by id
 * or throws an exception naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;

public final class EmailInputBinding implements ViewBinding {
    @NonNull
    private final UserAccountFormLayout rootFormLayout;

    @NonNull
    public final EditText emailEditText;

    /**
     * Refers to the same object as the root returned by getRoot, since bind passes rootView for
     * both.
     */
    @NonNull
    public final UserAccountFormLayout formLayout;

    private EmailInputBinding(@NonNull UserAccountFormLayout rootFormLayout, @NonNull
            EditText emailEditText, @NonNull UserAccountFormLayout formLayout) {
        this.rootFormLayout = rootFormLayout;
        this.emailEditText = emailEditText;
        this.formLayout = formLayout;
    }

    @Override
    @NonNull
    public UserAccountFormLayout getRoot() {
        return rootFormLayout;
    }

    @NonNull
    public static EmailInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.emailEditText;
            EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            // Cast after the field lookup succeeds; a root of another type fails with
            // ClassCastException, not with the missing-view exception.
            UserAccountFormLayout formLayout = (UserAccountFormLayout) rootView;

            return new EmailInputBinding((UserAccountFormLayout) rootView, emailEditText, formLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
