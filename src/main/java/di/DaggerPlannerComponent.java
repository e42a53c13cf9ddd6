/*
 * Builds a PlannerLayoutBinder from a PlannerModule and the parent MainScreenComponent. bindLayout
 * creates a PlannerPresenter from the module's view and place mapper plus four parent lookups. It
 * then wraps the presenter through the module's provideLocationSetter and stores the result in the
 * layout. All fetching happens at bindLayout time, never in build().
 */
package di;

import app.injection3.MainScreenComponent;
import app.planner.di.PlannerLayoutBinder;
import app.planner.di.PlannerModule;
import app.view.LocationView;
import app.view.PlannerPresenter;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.planner.view.PlannerLayout;

/**
 * Builds the planner graph. Both the module and the parent MainScreenComponent are required.
 */
public final class DaggerPlannerComponent {
	/**
	 * The private constructor means only the static builder() is usable from outside.
	 */
	private DaggerPlannerComponent() {
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private PlannerModule plannerModule;
		private MainScreenComponent mainScreenComponent;

		/**
		 * A builder step that was never called makes this throw IllegalStateException. The setters
		 * already reject null.
		 */
		public PlannerLayoutBinder build() {
			Preconditions.checkBuilderRequirement(plannerModule, PlannerModule.class);
			Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
			return new PlannerComponentImpl(plannerModule, mainScreenComponent);
		}

		/**
		 * Null throws NullPointerException here, before build() runs.
		 */
		public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
			this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
			return this;
		}

		public Builder plannerModule(PlannerModule plannerModule) {
			this.plannerModule = Preconditions.checkNotNull(plannerModule);
			return this;
		}

		private Builder() {}
	}

	/**
	 * Nothing is cached: every bindLayout builds a new presenter and a new place mapper.
	 */
	private static final class PlannerComponentImpl implements PlannerLayoutBinder {
		private final PlannerModule plannerModule;
		private final MainScreenComponent mainScreenComponent;

		private PlannerComponentImpl(PlannerModule plannerModule, MainScreenComponent mainScreenComponent) {
			this.plannerModule = plannerModule;
			this.mainScreenComponent = mainScreenComponent;
		}

		private PlannerPresenter plannerPresenter() {
			// Each parent dependency is checked as it is fetched, in constructor order.
			return new PlannerPresenter(Preconditions.checkNotNullFromProvides(plannerModule.providePlannerView()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenInteractor()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getDefaultPlacesInteractor()),
					Preconditions.checkNotNullFromProvides(plannerModule.providePlaceMapper()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper()));
		}

		private LocationView locationView() {
			// The LocationView comes from provideLocationSetter applied to a freshly built
			// presenter, so two calls yield two separate presenters.
			return Preconditions.checkNotNullFromProvides(plannerModule.provideLocationSetter(plannerPresenter()));
		}

		@Override
		public void bindLayout(PlannerLayout layout) {
			// The layout's field is overwritten on each call. Binding the same layout twice leaves
			// it holding the second wrapped presenter and no reference to the first.
			layout.plannerPresenter = locationView();
		}
	}
}
