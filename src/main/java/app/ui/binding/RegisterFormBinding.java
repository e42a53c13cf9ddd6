/*
 * Binds a registration form rooted in a UserAccountFormLayout, with email and password fields,
 * their input layouts and a generic error text. Only bind is offered, so the caller supplies the
 * inflated root. bind casts that root first, then resolves five children by id in order. It throws
 * with the name of the first child that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;
import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    private final UserAccountFormLayout rootFormLayout;

    /**
     * The same object as the private root, since both are filled from rootView.
     */
    @NonNull
    public final UserAccountFormLayout formLayout;

    @NonNull
    public final EditText emailEditText;

    /**
     * Field names differ from their ids: emailInputLayout comes from emailTextInputLayout,
     * passwordInputLayout from passwordTextInputLayout, and registerErrorText from
     * registerGenericErrorTextView.
     */
    @NonNull
    public final UserAccountFormTextInputLayout emailInputLayout;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final UserAccountFormTextInputLayout passwordInputLayout;

    @NonNull
    public final TextView registerErrorText;

    private RegisterFormBinding(@NonNull UserAccountFormLayout rootFormLayout, @NonNull
            UserAccountFormLayout formLayout, @NonNull EditText emailEditText, @NonNull
            UserAccountFormTextInputLayout emailInputLayout, @NonNull EditText passwordEditText,
            @NonNull UserAccountFormTextInputLayout passwordInputLayout, @NonNull TextView
            registerErrorText) {
        this.rootFormLayout = rootFormLayout;
        this.formLayout = formLayout;
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.passwordEditText = passwordEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.registerErrorText = registerErrorText;
    }

    @Override
    @NonNull
    public UserAccountFormLayout getRoot() {
        return rootFormLayout;
    }

    @NonNull
    public static RegisterFormBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails with
            // ClassCastException even when all children exist; most bindings here cast at the end
            // instead.
            UserAccountFormLayout formLayout = (UserAccountFormLayout) rootView;

            id = R.id.emailEditText;
            EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            // If the email field exists but this layout is missing, id now holds
            // R.id.emailTextInputLayout, the password lookups are skipped, and that id is named in
            // the exception.
            id = R.id.emailTextInputLayout;
            UserAccountFormTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInputLayout == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.passwordTextInputLayout;
            UserAccountFormTextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputLayout == null) {
                break missingId;
            }

            id = R.id.registerGenericErrorTextView;
            TextView registerErrorText = ViewBindings.findChildViewById(rootView, id);
            if (registerErrorText == null) {
                break missingId;
            }

            return new RegisterFormBinding((UserAccountFormLayout) rootView, formLayout, emailEditText,
                    emailInputLayout, passwordEditText, passwordInputLayout, registerErrorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
