/*
 * Assembles the planner field graph. The builder collects a PlannerFieldModule and a parent
 * MainScreenComponent, and build yields a component whose inject fills a PlannerFieldLayout.
 * Injection sets the presenter, then the input method manager, then the text watcher. The
 * presenter is built from the module's view plus four objects fetched from the parent, then passed
 * through PlannerFieldPresenterFactory so that it reaches the layout as a PlannerFieldContract.
 * The input method manager is the only field taken straight from the parent.
 */
package app.plannerfield;

import app.injection3.MainScreenComponent;
import app.planner.PlannerFieldContract;
import app.planner.PlannerFieldPresenter;
import app.planner.field.PlannerFieldLayoutMembersInjector;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.planner.plannerField.view.PlannerFieldLayout;
import app.text.TextChangeWatcher;

/**
 * Builds the planner field graph. Both the module and the parent MainScreenComponent are required.
 */
public final class DaggerPlannerFieldComponent {
	/**
	 * Returns a fresh Builder on each call; the Builder constructor is private, so this is the
	 * only way to get one.
	 */
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private PlannerFieldModule plannerFieldModule;
		private MainScreenComponent mainScreenComponent;

		/**
		 * A builder step that was never called makes this throw IllegalStateException. The setters
		 * already reject null.
		 */
		public PlannerFieldComponent build() {
			Preconditions.checkBuilderRequirement(plannerFieldModule, PlannerFieldModule.class);
			Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
			return new PlannerFieldComponentImpl(plannerFieldModule, mainScreenComponent);
		}

		/**
		 * Calling a setter again replaces the earlier value, so the last value given is the one
		 * build uses.
		 */
		public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
			this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
			return this;
		}

		public Builder plannerFieldModule(PlannerFieldModule plannerFieldModule) {
			this.plannerFieldModule = Preconditions.checkNotNull(plannerFieldModule);
			return this;
		}

		private Builder() {}
	}

	/**
	 * Nothing is cached here. Every inject builds a new presenter, so two layouts injected by one
	 * component never share a presenter.
	 */
	private static final class PlannerFieldComponentImpl implements PlannerFieldComponent {
		private final PlannerFieldComponentImpl plannerFieldComponentImpl = this;
		private final PlannerFieldModule plannerFieldModule;
		private final MainScreenComponent mainScreenComponent;

		private PlannerFieldLayout injectPlannerFieldLayout(PlannerFieldLayout layout) {
			// Each call goes through plannerFieldContract(), which constructs a new
			// PlannerFieldPresenter and looks the view up from the module again.
			PlannerFieldLayoutMembersInjector.injectPlannerFieldPresenter(layout, plannerFieldContract());
			// Fetched from the parent on every inject rather than stored; a null from the parent
			// throws NullPointerException.
			PlannerFieldLayoutMembersInjector.injectInputMethodManager(layout,
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getInputMethodManager()));
			// Every layout gets its own TextChangeWatcher.
			PlannerFieldLayoutMembersInjector.injectTextWatcher(layout, new TextChangeWatcher());
			return layout;
		}

		/**
		 * Routes the new presenter through the module's providePresenter, so a module that returns
		 * null fails here, before the layout is touched.
		 */
		private PlannerFieldContract plannerFieldContract() {
			return PlannerFieldPresenterFactory.create(plannerFieldModule, plannerFieldPresenter());
		}

		private PlannerFieldPresenter plannerFieldPresenter() {
			// Each parent dependency is checked as it is fetched. A null from MainScreenComponent
			// throws NullPointerException before the presenter is constructed.
			return new PlannerFieldPresenter(PlannerFieldViewFactory.create(plannerFieldModule),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenInteractor()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getVehicleSource()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper()));
		}

		@Override
		public void inject(PlannerFieldLayout layout) {
			injectPlannerFieldLayout(layout);
		}

		/**
		 * Stores values the Builder has already checked for null; no further checks happen here.
		 */
		private PlannerFieldComponentImpl(PlannerFieldModule plannerFieldModule, MainScreenComponent mainScreenComponent) {
			this.plannerFieldModule = plannerFieldModule;
			this.mainScreenComponent = mainScreenComponent;
		}
	}
}
