/*
 * Adapts PlannerFieldModule.providePresenter to the factory shape. create takes the module and an
 * already built presenter, asks the module for the contract and null-checks the result.
 * DaggerPlannerFieldComponent calls only create.
 */
package app.plannerfield;

import app.planner.PlannerFieldContract;
import app.planner.PlannerFieldPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no module or presenter, so get() cannot build anything and throws. Use the static create
 * instead.
 */
public final class PlannerFieldPresenterFactory implements Factory<PlannerFieldContract> {

	@Override
	public PlannerFieldContract get() {
		throw new UnsupportedOperationException();
	}

	/**
	 * A null from providePresenter throws NullPointerException.
	 */
	public static PlannerFieldContract create(PlannerFieldModule instance, PlannerFieldPresenter plannerFieldPresenter) {
		return Preconditions.checkNotNullFromProvides(instance.providePresenter(plannerFieldPresenter));
	}
}
