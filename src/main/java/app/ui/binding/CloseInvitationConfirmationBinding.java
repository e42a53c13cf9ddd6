/*
 * Wraps a layout whose root is a LinearLayout holding one required image view. bind finds that
 * image by id and reuses the root itself as rootContainer, so getRoot and rootContainer return the
 * same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cgc.citylink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CloseInvitationConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeLorvoNiaConfirmationImageView;

  @NonNull
  public final LinearLayout rootContainer;

  private CloseInvitationConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeLorvoNiaConfirmationImageView,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.closeLorvoNiaConfirmationImageView = closeLorvoNiaConfirmationImageView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory here, so callers must pass a view already inflated from the matching layout.
   * A missing image gives NullPointerException naming its id; a root that is not a LinearLayout
   * gives ClassCastException.
   */
  @NonNull
  public static CloseInvitationConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeLorvoNiaConfirmationImageView;
      ImageView closeLorvoNiaConfirmationImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeLorvoNiaConfirmationImageView == null) {
        break missingId;
      }

      final LinearLayout rootContainer = (LinearLayout) rootView;

      return new CloseInvitationConfirmationBinding(
          rootContainer,
          closeLorvoNiaConfirmationImageView,
          rootContainer
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
