/*
 * inflate creates the account suspension layout, optionally adds it to a parent, and hands the
 * root to bind. bind searches the root's children for eleven ids in a fixed order. It then either
 * returns a binding that holds every found view together with the root cast to ConstraintLayout,
 * or throws a NullPointerException naming the first id it could not find. The child views are
 * public final fields; the root is private and read through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

/**
 * Holds the views of the account suspension layout. bind fills every field or throws, so no field
 * is ever left unset.
 */
public final class AccountSuspensionBinding implements ViewBinding {
    /**
     * Private and typed ConstraintLayout; it is the same object bind received.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found by id accountSuspensionDescriptionTextView.
     */
    @NonNull
    public final TextView accountSuspensionDescriptionText;

    /**
     * Found by id accountSuspensionTitleTextView.
     */
    @NonNull
    public final TextView accountSuspensionTitleText;

    /**
     * Found by id closeAccountSuspensionButton.
     */
    @NonNull
    public final ImageButton closeButton;

    /**
     * A ConstraintLayout Group: visibility set on it is applied to every view it references.
     */
    @NonNull
    public final Group operatorContactGroup;

    /**
     * Found by id operatorEmailTextView.
     */
    @NonNull
    public final TextView operatorEmailText;

    /**
     * Found by id operatorPhoneTextView.
     */
    @NonNull
    public final TextView operatorPhoneText;

    /**
     * Found by id operatorTitleTextView.
     */
    @NonNull
    public final TextView operatorTitleText;

    /**
     * Found by id suspensionCode.
     */
    @NonNull
    public final TextView suspensionCodeText;

    /**
     * A plain View found by id suspensionCodeBottomDivider; no subtype is required.
     */
    @NonNull
    public final View suspensionCodeBottomDivider;

    /**
     * Found by id suspensionCodeTitle.
     */
    @NonNull
    public final TextView suspensionCodeTitleText;

    /**
     * A plain View found by id suspensionCodeTopDivider.
     */
    @NonNull
    public final View suspensionCodeTopDivider;

    /**
     * Private, so instances come only from bind, after every child view has been found.
     */
    private AccountSuspensionBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView
            accountSuspensionDescriptionText, @NonNull TextView accountSuspensionTitleText, @NonNull
            ImageButton closeButton, @NonNull Group operatorContactGroup, @NonNull TextView
            operatorEmailText, @NonNull TextView operatorPhoneText, @NonNull TextView operatorTitleText,
            @NonNull TextView suspensionCodeText, @NonNull View suspensionCodeBottomDivider,
            @NonNull TextView suspensionCodeTitleText, @NonNull View suspensionCodeTopDivider) {
        // Assigns each argument to the field of the same name with no null check; bind has already
        // rejected nulls.
        this.rootLayout = rootLayout;
        this.accountSuspensionDescriptionText = accountSuspensionDescriptionText;
        this.accountSuspensionTitleText = accountSuspensionTitleText;
        this.closeButton = closeButton;
        this.operatorContactGroup = operatorContactGroup;
        this.operatorEmailText = operatorEmailText;
        this.operatorPhoneText = operatorPhoneText;
        this.operatorTitleText = operatorTitleText;
        this.suspensionCodeText = suspensionCodeText;
        this.suspensionCodeBottomDivider = suspensionCodeBottomDivider;
        this.suspensionCodeTitleText = suspensionCodeTitleText;
        this.suspensionCodeTopDivider = suspensionCodeTopDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Always the rootView passed to bind, typed as ConstraintLayout.
        return rootLayout;
    }

    /**
     * Inflates against parent only to get layout params from it, then adds the view to parent if
     * asked. parent must not be null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static AccountSuspensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(cgc.citylink.R.layout.feature_account_suspension, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when a lookup fails, the exception leaves the new view
        // already attached to parent.
        return bind(root);
    }

    @NonNull
    public static AccountSuspensionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Views are looked up in field order and the block stops at the first miss. When several
        // ids are missing, only the first in this sequence is named.
        missingId: {
            // Example: if both the title text and the close button are missing, the description is
            // found, id is then set to accountSuspensionTitleTextView, and that is the only name
            // in the message.
            id = R.id.accountSuspensionDescriptionTextView;
            // The lookup searches the children of rootView, not rootView itself.
            TextView accountSuspensionDescriptionText = ViewBindings.findChildViewById(rootView, id);
            // findChildViewById returns null for an absent id, and null is the only case that
            // leaves the block early.
            if (accountSuspensionDescriptionText == null) {
                break missingId;
            }

            id = R.id.accountSuspensionTitleTextView;
            TextView accountSuspensionTitleText = ViewBindings.findChildViewById(rootView, id);
            if (accountSuspensionTitleText == null) {
                break missingId;
            }

            id = R.id.closeAccountSuspensionButton;
            // The generic lookup casts to the variable's type, so a view with this id but another
            // class throws ClassCastException rather than reaching the break.
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.operatorContactGroup;
            // A Group is itself a child view of the layout, so it is found the same way as the
            // others.
            Group operatorContactGroup = ViewBindings.findChildViewById(rootView, id);
            if (operatorContactGroup == null) {
                break missingId;
            }

            id = R.id.operatorEmailTextView;
            TextView operatorEmailText = ViewBindings.findChildViewById(rootView, id);
            if (operatorEmailText == null) {
                break missingId;
            }

            id = R.id.operatorPhoneTextView;
            TextView operatorPhoneText = ViewBindings.findChildViewById(rootView, id);
            if (operatorPhoneText == null) {
                break missingId;
            }

            id = R.id.operatorTitleTextView;
            TextView operatorTitleText = ViewBindings.findChildViewById(rootView, id);
            if (operatorTitleText == null) {
                break missingId;
            }

            id = R.id.suspensionCode;
            TextView suspensionCodeText = ViewBindings.findChildViewById(rootView, id);
            if (suspensionCodeText == null) {
                break missingId;
            }

            id = R.id.suspensionCodeBottomDivider;
            View suspensionCodeBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (suspensionCodeBottomDivider == null) {
                break missingId;
            }

            id = R.id.suspensionCodeTitle;
            TextView suspensionCodeTitleText = ViewBindings.findChildViewById(rootView, id);
            if (suspensionCodeTitleText == null) {
                break missingId;
            }

            // The eleventh and last lookup; getting past it means no id is missing.
            id = R.id.suspensionCodeTopDivider;
            View suspensionCodeTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (suspensionCodeTopDivider == null) {
                break missingId;
            }

            // Arguments are positional and eight of them are TextViews or plain Views, so a
            // swapped pair still compiles. The root cast runs only after every lookup succeeds. A
            // root that is not a ConstraintLayout throws ClassCastException here.
            return new AccountSuspensionBinding((ConstraintLayout) rootView, accountSuspensionDescriptionText,
                    accountSuspensionTitleText, closeButton, operatorContactGroup, operatorEmailText,
                    operatorPhoneText, operatorTitleText, suspensionCodeText, suspensionCodeBottomDivider,
                    suspensionCodeTitleText, suspensionCodeTopDivider);
        }
        // This is reached only through a break. id still holds the value set just before that
        // break, so the name matches the view that was not found. Callers get a
        // NullPointerException, never a binding with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form, and it throws
        // Resources.NotFoundException for an id the resources do not know.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
