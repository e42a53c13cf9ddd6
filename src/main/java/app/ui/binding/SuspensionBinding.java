/*
 * Wraps a LinearLayout-rooted tree holding two TextViews under suspensionTitle and
 * suspensionMessage. No inflate method exists, so the caller builds the tree and hands its root to
 * bind. bind checks the message first, then the title, and throws NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cgc.citylink.R;

public final class SuspensionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView suspensionMessage;

    @NonNull
    public final TextView suspensionTitle;

    private SuspensionBinding(@NonNull LinearLayout rootView, @NonNull TextView suspensionMessage, @NonNull TextView suspensionTitle) {
        this.rootView = rootView;
        this.suspensionMessage = suspensionMessage;
        this.suspensionTitle = suspensionTitle;
    }

    @NonNull
    public static SuspensionBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.suspensionMessage;
            TextView suspensionMessage = ViewBindings.findChildViewById(rootView, id);
            if (suspensionMessage == null) {
                break missingId;
            }

            id = R.id.suspensionTitle;
            TextView suspensionTitle = ViewBindings.findChildViewById(rootView, id);
            if (suspensionTitle == null) {
                break missingId;
            }

            // Both TextViews were found; the root must itself be a LinearLayout or the cast
            // throws.
            return new SuspensionBinding((LinearLayout) rootView, suspensionMessage, suspensionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, already cast to LinearLayout there.
        return rootView;
    }
}
