/*
 * Inflates or binds the external-auth screen layout and exposes its required children as typed
 * fields. Both inflate overloads end in bind. bind looks up each child by id under the given root
 * and wraps the three included sections in their own bindings. It returns a binding only when
 * every child is present, and otherwise throws naming the first missing id. Every field is final,
 * so a binding keeps the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

public final class ActivityExternalAuthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SlidingAnimationButton externalAuthActionButton;

    @NonNull
    public final ImageButton externalAuthBackButton;

    @NonNull
    public final TextView externalAuthSkipButton;

    /**
     * Binding of the included welcome section, built by ExternalAuthBinding.bind on the child
     * found under the externalWelcome id; the two fields below it wrap their included sections the
     * same way.
     */
    @NonNull
    public final ExternalAuthBinding externalWelcome;

    @NonNull
    public final InvitationCodeFormBinding formAddYourCode;

    @NonNull
    public final TermsPrivacyBinding termsAndCondition;

    private ActivityExternalAuthBinding(@NonNull ConstraintLayout rootView,
            @NonNull SlidingAnimationButton externalAuthActionButton,
            @NonNull ImageButton externalAuthBackButton, @NonNull TextView externalAuthSkipButton,
            @NonNull ExternalAuthBinding externalWelcome,
            @NonNull InvitationCodeFormBinding formAddYourCode,
            @NonNull TermsPrivacyBinding termsAndCondition) {
        this.rootView = rootView;
        this.externalAuthActionButton = externalAuthActionButton;
        this.externalAuthBackButton = externalAuthBackButton;
        this.externalAuthSkipButton = externalAuthSkipButton;
        this.externalWelcome = externalWelcome;
        this.formAddYourCode = formAddYourCode;
        this.termsAndCondition = termsAndCondition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExternalAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and the caller must add it to
        // a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExternalAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here because, with attach set, LayoutInflater returns the
        // parent instead of the layout root, and bind needs the layout root. When attachment is
        // asked for, the next line does it, so parent must then be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_external_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExternalAuthBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Every failed lookup breaks out of this labeled block with id still holding the failing
        // resource id. The code after the block uses it to name the missing child; e.g. if the
        // action button is found but the back button is not, id is R.id.externalAuthBackButton
        // when the block exits.
        missingId: {
            id = R.id.externalAuthActionButton;
            SlidingAnimationButton externalAuthActionButton = ViewBindings.findChildViewById(rootView, id);
            if (externalAuthActionButton == null) {
                break missingId;
            }

            id = R.id.externalAuthBackButton;
            ImageButton externalAuthBackButton = ViewBindings.findChildViewById(rootView, id);
            if (externalAuthBackButton == null) {
                break missingId;
            }

            id = R.id.externalAuthSkipButton;
            TextView externalAuthSkipButton = ViewBindings.findChildViewById(rootView, id);
            if (externalAuthSkipButton == null) {
                break missingId;
            }

            id = R.id.externalWelcome;
            View externalWelcome = ViewBindings.findChildViewById(rootView, id);
            if (externalWelcome == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children and throws its own
            // missing-view exception before the later lookups here run.
            ExternalAuthBinding binding_externalWelcome = ExternalAuthBinding.bind(externalWelcome);

            id = R.id.formAddYourCode;
            View formAddYourCode = ViewBindings.findChildViewById(rootView, id);
            if (formAddYourCode == null) {
                break missingId;
            }
            InvitationCodeFormBinding binding_formAddYourCode = InvitationCodeFormBinding.bind(formAddYourCode);

            id = R.id.termsAndCondition;
            View termsAndCondition = ViewBindings.findChildViewById(rootView, id);
            if (termsAndCondition == null) {
                break missingId;
            }
            TermsPrivacyBinding binding_termsAndCondition = TermsPrivacyBinding.bind(termsAndCondition);

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityExternalAuthBinding((ConstraintLayout) rootView, externalAuthActionButton, externalAuthBackButton, externalAuthSkipButton, binding_externalWelcome, binding_formAddYourCode, binding_termsAndCondition);
        }
        // getResourceName gives the qualified "package:id/name" form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
