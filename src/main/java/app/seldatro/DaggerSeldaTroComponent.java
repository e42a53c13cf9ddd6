package app.seldatro;

import app.injection3.MainScreenComponent;
import app.planner.SeldaTroContract;
import app.planner.SeldaTroPresenter;
import app.planner.field.SeldaTroLayoutMembersInjector;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.planner.seldaTro.view.SeldaTroLayout;
import app.text.TextChangeWatcher;

/**
 * Builds the planner field graph. Both the module and the parent MainScreenComponent are required.
 */
public final class DaggerSeldaTroComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private SeldaTroModule seldaTroModule;
		private MainScreenComponent mainScreenComponent;

		/**
		 * A builder step that was never called makes this throw IllegalStateException. The setters
		 * already reject null.
		 */
		public SeldaTroComponent build() {
			Preconditions.checkBuilderRequirement(seldaTroModule, SeldaTroModule.class);
			Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
			return new SeldaTroComponentImpl(seldaTroModule, mainScreenComponent);
		}

		public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
			this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
			return this;
		}

		public Builder seldaTroModule(SeldaTroModule seldaTroModule) {
			this.seldaTroModule = Preconditions.checkNotNull(seldaTroModule);
			return this;
		}

		private Builder() {}
	}

	/**
	 * Nothing is cached here. Every inject builds a new presenter, so two layouts injected by one
	 * component never share a presenter.
	 */
	private static final class SeldaTroComponentImpl implements SeldaTroComponent {
		private final SeldaTroComponentImpl seldaTroComponentImpl = this;
		private final SeldaTroModule seldaTroModule;
		private final MainScreenComponent mainScreenComponent;

		private SeldaTroLayout injectSeldaTroLayout(SeldaTroLayout layout) {
			// Each call goes through seldaTroContract(), which constructs a new
			// SeldaTroPresenter and looks the view up from the module again.
			SeldaTroLayoutMembersInjector.injectSeldaTroPresenter(layout, seldaTroContract());
			SeldaTroLayoutMembersInjector.injectInputMethodManager(layout,
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getInputMethodManager()));
			// Every layout gets its own TextChangeWatcher.
			SeldaTroLayoutMembersInjector.injectTextWatcher(layout, new TextChangeWatcher());
			return layout;
		}

		private SeldaTroContract seldaTroContract() {
			return SeldaTroPresenterFactory.create(seldaTroModule, seldaTroPresenter());
		}

		private SeldaTroPresenter seldaTroPresenter() {
			// Each parent dependency is checked as it is fetched. A null from MainScreenComponent
			// throws NullPointerException before the presenter is constructed.
			return new SeldaTroPresenter(SeldaTroViewFactory.create(seldaTroModule),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenInteractor()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getVehicleSource()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper()));
		}

		@Override
		public void inject(SeldaTroLayout layout) {
			injectSeldaTroLayout(layout);
		}

		private SeldaTroComponentImpl(SeldaTroModule seldaTroModule, MainScreenComponent mainScreenComponent) {
			this.seldaTroModule = seldaTroModule;
			this.mainScreenComponent = mainScreenComponent;
		}
	}
}
