/*
 * Binds the activity_request_invitation layout: a RelativeLayout root holding a back button, an
 * action button and two included forms. Each included form is found by its id and then handed to
 * that form's own bind. The fields for those forms are therefore nested binding objects rather
 * than plain views. Both inflate overloads end in bind, which either returns a full binding or
 * throws with the resource name of the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

import io.dortatia.connect.utils.ui.SlidingAnimationButton;

public final class LorvoNiaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmailFormBinding lorvoNiaForm;

  @NonNull
  public final SlidingAnimationButton lorvoNiaActionButton;

  @NonNull
  public final CloseInvitationConfirmationBinding confirmationForm;

  @NonNull
  public final ImageButton formBackButton;

  private LorvoNiaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EmailFormBinding lorvoNiaForm,
      @NonNull SlidingAnimationButton lorvoNiaActionButton,
      @NonNull CloseInvitationConfirmationBinding confirmationForm,
      @NonNull ImageButton formBackButton) {
    this.rootView = rootView;
    this.lorvoNiaForm = lorvoNiaForm;
    this.lorvoNiaActionButton = lorvoNiaActionButton;
    this.confirmationForm = confirmationForm;
    this.formBackButton = formBackButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorvoNiaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters derived from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorvoNiaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_request_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorvoNiaActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here mix snake_case and camelCase and differ from the field names, for example
      // form_request_invitation for lorvoNiaForm. Lookups use the ids exactly as
      // declared.
      id = R.id.form_request_invitation;
      View lorvoNiaForm = ViewBindings.findChildViewById(rootView, id);
      if (lorvoNiaForm == null) {
        break missingId;
      }
      // Runs right after the include is found and before the next lookup. A view missing inside
      // the included form therefore throws from EmailFormBinding.bind with that form's id, and the
      // remaining views here are never checked.
      EmailFormBinding binding_lorvoNiaForm = EmailFormBinding.bind(lorvoNiaForm);

      id = R.id.lorvoNiaActionButton;
      SlidingAnimationButton lorvoNiaActionButton = ViewBindings.findChildViewById(rootView, id);
      if (lorvoNiaActionButton == null) {
        break missingId;
      }

      id = R.id.request_invitation_confirmation;
      View confirmationForm = ViewBindings.findChildViewById(rootView, id);
      if (confirmationForm == null) {
        break missingId;
      }
      CloseInvitationConfirmationBinding binding_confirmationForm = CloseInvitationConfirmationBinding.bind(confirmationForm);

      id = R.id.lorvoNiaFormBackImageButton;
      ImageButton formBackButton = ViewBindings.findChildViewById(rootView, id);
      if (formBackButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new LorvoNiaActivityBinding((RelativeLayout) rootView,
          binding_lorvoNiaForm, lorvoNiaActionButton, binding_confirmationForm,
          formBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
