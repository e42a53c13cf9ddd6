/*
 * Binds the operational-hours screen: a CoordinatorLayout root, a bottom-sheet container, and the
 * included hours card wrapped by OperationalHoursCardBinding. inflate builds the tree unattached
 * and calls bind on its top view. bind checks the container, casts the root, then finds and binds
 * the card. It returns a binding only when every step succeeds. Each failed lookup falls through
 * to a single throw that names the ID last assigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cgc.citylink.R;

/**
 * View binding for feature_operational_hours. The CoordinatorLayout root is also exposed as
 * coordinatorLayout. The included card is wrapped in its own binding rather than exposed as a raw
 * view.
 */
public final class OperationalHoursBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout bottomSheetContainerLayout;

    /**
     * This is the same object as rootView, since both come from casting the view given to bind.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * This nested binding is built by OperationalHoursCardBinding.bind, which can throw on its own
     * for views missing inside the card.
     */
    @NonNull
    public final OperationalHoursCardBinding operationalHour;

    private OperationalHoursBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout bottomSheetContainerLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull OperationalHoursCardBinding operationalHour) {
        this.rootView = rootView;
        this.bottomSheetContainerLayout = bottomSheetContainerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.operationalHour = operationalHour;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater sees parent for layout params but does not attach to it. Attaching happens
     * through addView, which throws NullPointerException if attachToParent is true and parent is
     * null.
     */
    @NonNull
    public static OperationalHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.feature_operational_hours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperationalHoursBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the first ID checked, so a root missing both the container and the card
            // reports bottomSheetContainerLayout.
            id = R.id.bottomSheetContainerLayout;
            LinearLayout bottomSheetContainerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContainerLayout != null) {
                // This cast runs after the bottomSheetContainerLayout lookup. A missing container
                // is therefore reported before a root of the wrong type is noticed.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                // The ID is operationalhour in lower case, while the field is operationalHour.
                id = R.id.operationalhour;
                // The included view is kept as a plain View. OperationalHoursCardBinding.bind then
                // builds the nested binding from it, so that binding holds the fields for the
                // card's subtree.
                View operationalHour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (operationalHour != null) {
                    // A view missing inside the card throws from OperationalHoursCardBinding.bind,
                    // with that binding's ID, not from the throw below.
                    OperationalHoursCardBinding operationalHourBinding = OperationalHoursCardBinding.bind(operationalHour);
                    return new OperationalHoursBinding((CoordinatorLayout) rootView, bottomSheetContainerLayout,
                            coordinatorLayout, operationalHourBinding);
                }
            }
            // This is reached only when one of the two lookups returned null, since success
            // returns above. Example: the container is found and the card is absent, so id already
            // holds R.id.operationalhour and that name is reported.
            break missingId;
        }
        // The message uses getResourceName, so it carries the package:type/entry form of the
        // missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
