/*
 * Holds typed references to the views of a phone-number confirmation screen rooted in a
 * ScrollView. inflate creates the tree without attaching it, optionally adds it to the parent, and
 * hands it to bind. bind looks up eleven child views by id in a fixed order. If all are found,
 * they go to the private constructor; otherwise the first one missing ends the lookup and an
 * exception naming its resource is thrown. Every field is final and set once, so a binding refers
 * only to the views of the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.userAccount.base.view.UserAccountFormLayout;
import io.dortatia.connect.userAccount.base.view.UserAccountFormTextInputLayout;

public final class ConfirmNewPhoneNumberBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot with its ScrollView
     * type.
     */
    @NonNull
    private final ScrollView rootScrollView;

    @NonNull
    public final Button changePhoneNumberNextButton;

    /**
     * A form container found by id among the root's descendants; it is a separate view from the
     * root itself.
     */
    @NonNull
    public final UserAccountFormLayout confirmPhoneNumberFormLayout;

    @NonNull
    public final TextView confirmPhoneNumberSubtitleLabel;

    @NonNull
    public final TextView confirmPhoneNumberUsedNumberText;

    /**
     * The code entry field and its wrapping input layout are looked up under separate ids, so both
     * must exist in the layout for bind to succeed.
     */
    @NonNull
    public final EditText confirmationCodeEditText;

    @NonNull
    public final UserAccountFormTextInputLayout confirmationCodeInputLayout;

    @NonNull
    public final TextView enterPasswordTextView;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final UserAccountFormTextInputLayout passwordEditTextInputLayout;

    /**
     * Typed as AppCompatButton while the next button is a plain Button; the generic lookup result
     * is cast to the declared type on assignment, so a view of another class under this id fails
     * with ClassCastException.
     */
    @NonNull
    public final AppCompatButton resendCodeButton;

    @NonNull
    public final TextView resendCodeTimeText;

    private ConfirmNewPhoneNumberBinding(@NonNull ScrollView rootScrollView, @NonNull Button
            changePhoneNumberNextButton, @NonNull UserAccountFormLayout confirmPhoneNumberFormLayout,
            @NonNull TextView confirmPhoneNumberSubtitleLabel, @NonNull TextView confirmPhoneNumberUsedNumberText,
            @NonNull EditText confirmationCodeEditText, @NonNull UserAccountFormTextInputLayout
            confirmationCodeInputLayout, @NonNull TextView enterPasswordTextView, @NonNull EditText
            passwordEditText, @NonNull UserAccountFormTextInputLayout passwordEditTextInputLayout,
            @NonNull AppCompatButton resendCodeButton, @NonNull TextView resendCodeTimeText) {
        this.rootScrollView = rootScrollView;
        this.changePhoneNumberNextButton = changePhoneNumberNextButton;
        this.confirmPhoneNumberFormLayout = confirmPhoneNumberFormLayout;
        this.confirmPhoneNumberSubtitleLabel = confirmPhoneNumberSubtitleLabel;
        this.confirmPhoneNumberUsedNumberText = confirmPhoneNumberUsedNumberText;
        this.confirmationCodeEditText = confirmationCodeEditText;
        this.confirmationCodeInputLayout = confirmationCodeInputLayout;
        this.enterPasswordTextView = enterPasswordTextView;
        this.passwordEditText = passwordEditText;
        this.passwordEditTextInputLayout = passwordEditTextInputLayout;
        this.resendCodeButton = resendCodeButton;
        this.resendCodeTimeText = resendCodeTimeText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static ConfirmNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the parent only supplies layout parameters; the addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(cgc.citylink.R.layout.fragment_confrim_new_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmNewPhoneNumberBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // For example, if the first three views exist but confirmPhoneNumberUsedNumberText
            // does not, id still holds R.id.confirmPhoneNumberUsedNumberText when the block is
            // left, and the remaining seven lookups are skipped.
            id = R.id.changePhoneNumberNextButton;
            Button changePhoneNumberNextButton = ViewBindings.findChildViewById(rootView, id);
            if (changePhoneNumberNextButton == null) {
                break missingId;
            }

            id = R.id.confirmPhoneNumberFormLayout;
            UserAccountFormLayout confirmPhoneNumberFormLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmPhoneNumberFormLayout == null) {
                break missingId;
            }

            id = R.id.confirmPhoneNumberSubtitleLabel;
            TextView confirmPhoneNumberSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (confirmPhoneNumberSubtitleLabel == null) {
                break missingId;
            }

            id = R.id.confirmPhoneNumberUsedNumberText;
            TextView confirmPhoneNumberUsedNumberText = ViewBindings.findChildViewById(rootView, id);
            if (confirmPhoneNumberUsedNumberText == null) {
                break missingId;
            }

            id = R.id.confirmationCodeEditText;
            EditText confirmationCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (confirmationCodeEditText == null) {
                break missingId;
            }

            id = R.id.confirmationCodeInputLayout;
            UserAccountFormTextInputLayout confirmationCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmationCodeInputLayout == null) {
                break missingId;
            }

            id = R.id.enterPasswordTextView;
            TextView enterPasswordTextView = ViewBindings.findChildViewById(rootView, id);
            if (enterPasswordTextView == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.passwordEditTextInputLayout;
            UserAccountFormTextInputLayout passwordEditTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditTextInputLayout == null) {
                break missingId;
            }

            id = R.id.resendCodeButton;
            AppCompatButton resendCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (resendCodeButton == null) {
                break missingId;
            }

            id = R.id.resendCodeTimeText;
            TextView resendCodeTimeText = ViewBindings.findChildViewById(rootView, id);
            if (resendCodeTimeText == null) {
                break missingId;
            }

            // The root is cast to ScrollView only after every child is found, so a root of another
            // type throws ClassCastException here rather than the missing-view exception.
            return new ConfirmNewPhoneNumberBinding((ScrollView) rootView, changePhoneNumberNextButton,
                    confirmPhoneNumberFormLayout, confirmPhoneNumberSubtitleLabel, confirmPhoneNumberUsedNumberText,
                    confirmationCodeEditText, confirmationCodeInputLayout, enterPasswordTextView, passwordEditText,
                    passwordEditTextInputLayout, resendCodeButton, resendCodeTimeText);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message
        // names the layout entry that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
