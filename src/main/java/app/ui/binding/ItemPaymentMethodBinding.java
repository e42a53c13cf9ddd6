/*
 * Binds one payment-method row layout, giving typed access to its icon, name, extra-information
 * text, selection image and wallet-balance text. inflate always inflates detached and attaches by
 * hand when asked, then hands the layout root to bind. bind looks up each child by id and throws
 * on the first one missing. The row's root view is exposed twice, through getRoot and as
 * paymentMethodContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class ItemPaymentMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView paymentMethodExtraInformation;

    @NonNull
    public final ImageView paymentMethodIcon;

    @NonNull
    public final TextView paymentMethodName;

    @NonNull
    public final ImageView paymentMethodSelection;

    /**
     * Same object as rootView, because bind assigns the root itself here instead of looking up a
     * child.
     */
    @NonNull
    public final ConstraintLayout paymentMethodContainer;

    @NonNull
    public final TextView walletBalanceTextView;

    private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView paymentMethodExtraInformation, @NonNull ImageView paymentMethodIcon,
            @NonNull TextView paymentMethodName, @NonNull ImageView paymentMethodSelection,
            @NonNull ConstraintLayout paymentMethodContainer,
            @NonNull TextView walletBalanceTextView) {
        this.rootView = rootView;
        this.paymentMethodExtraInformation = paymentMethodExtraInformation;
        this.paymentMethodIcon = paymentMethodIcon;
        this.paymentMethodName = paymentMethodName;
        this.paymentMethodSelection = paymentMethodSelection;
        this.paymentMethodContainer = paymentMethodContainer;
        this.walletBalanceTextView = walletBalanceTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the layout root rather than the
        // parent. parent must be non-null when attachToParent is true, since addView is then
        // called on it.
        View root = inflater.inflate(R.layout.item_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out of the labeled block with id set to the missing view's id, and
        // the statements after the block turn that id into the exception message.
        missingId: {
            // The field names drop the TextView or ImageView suffix of these ids; the constructor
            // matches views to fields by position, not by name.
            id = R.id.paymentMethodExtraInformationTextView;
            TextView paymentMethodExtraInformationTextView = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodExtraInformationTextView == null) {
                break missingId;
            }

            id = R.id.paymentMethodIconImageView;
            ImageView paymentMethodIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodIconImageView == null) {
                break missingId;
            }

            id = R.id.paymentMethodNameTextView;
            TextView paymentMethodNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodNameTextView == null) {
                break missingId;
            }

            id = R.id.paymentMethodSelectionImageView;
            ImageView paymentMethodSelectionImageView = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodSelectionImageView == null) {
                break missingId;
            }

            // The root needs no lookup or null check because it is already in hand; the cast
            // throws ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout paymentMethodContainer = (ConstraintLayout) rootView;

            id = R.id.tvWalletBlance;
            TextView tvWalletBlance = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletBlance == null) {
                break missingId;
            }

            return new ItemPaymentMethodBinding((ConstraintLayout) rootView, paymentMethodExtraInformationTextView, paymentMethodIconImageView, paymentMethodNameTextView, paymentMethodSelectionImageView, paymentMethodContainer, tvWalletBlance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a row without tvWalletBlance fails with a message ending in that id's
        // qualified resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
