/*
 * Reads the view held by PlannerFieldModule and null-checks it. DaggerPlannerFieldComponent calls
 * create each time it builds a presenter, and the module's view is a val, so every presenter gets
 * the same view object.
 */
package app.plannerfield;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.planner.plannerField.view.PlannerFieldView;

/**
 * Holds no module, so get() throws UnsupportedOperationException. Use create with a module
 * instead. A null view from the module throws NullPointerException.
 */
public final class PlannerFieldViewFactory implements Factory<PlannerFieldView> {

    @Override public PlannerFieldView get() {
        throw new UnsupportedOperationException();
    }

    public static PlannerFieldView create(PlannerFieldModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getPlannerFieldView());
    }
}
