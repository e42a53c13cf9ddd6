/*
 * Fills an AutocompleteLayout with a presenter, a new AutocompleteAdapter and the parent's
 * InputMethodManager. Callers go through builder(), set the module and the parent component in any
 * order, then call build(). inject then builds the presenter from two sources. The module supplies
 * the view and the place-list mapper. Every other argument is fetched from the parent at that
 * moment.
 */
package ui.autocomplete;

import app.autocomplete2.AutocompletePresenter;
import app.injection3.MainScreenComponent;
import autocomplete.AutocompleteAdapter;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.autocomplete.view.AutocompleteLayout;

/**
 * Builds the autocomplete graph. Both the module and the parent MainScreenComponent are required.
 */
public final class DaggerAutocompleteComponent {
	/**
	 * Private, so the graph is reached only through builder().
	 */
	private DaggerAutocompleteComponent() {
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		/**
		 * Both fields stay null until their setters run, and build() refuses the builder while
		 * either is still null.
		 */
		private AutocompleteModule module;
		private MainScreenComponent mainScreenComponent;

		/**
		 * A builder step that was never called makes this throw IllegalStateException. The setters
		 * already reject null.
		 */
		public AutocompleteComponent build() {
			Preconditions.checkBuilderRequirement(module, AutocompleteModule.class);
			Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
			return new AutocompleteComponentImpl(module, mainScreenComponent);
		}

		public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
			this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
			return this;
		}

		public Builder module(AutocompleteModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

		private Builder() {}
	}

	/**
	 * Nothing is cached: every inject builds a new presenter, mapper and adapter.
	 */
	private static final class AutocompleteComponentImpl implements AutocompleteComponent {
		private final AutocompleteModule module;
		private final MainScreenComponent mainScreenComponent;

		private AutocompleteComponentImpl(AutocompleteModule module, MainScreenComponent mainScreenComponent) {
			this.module = module;
			this.mainScreenComponent = mainScreenComponent;
		}

		/**
		 * The mapper argument is built inside the argument list, so the parent's Resources are
		 * fetched and null-checked before providePlaceListMapper runs.
		 */
		private AutocompletePresenter autocompletePresenter() {
			// Each parent dependency is checked as it is fetched, in constructor order.
			return new AutocompletePresenter(Preconditions.checkNotNullFromProvides(module.provideView()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenInteractor()),
					Preconditions.checkNotNullFromProvides(module.providePlaceListMapper(
							Preconditions.checkNotNullFromComponent(mainScreenComponent.getResources()))),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMapStyleProvider()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getVehicleSource()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getRouteMapItemsSource()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper()));
		}

		@Override
		public void inject(AutocompleteLayout layout) {
			// The presenter is built first, so a null from the module or the parent while building
			// it throws before any of the three fields is written.
			layout.autocompletePresenter = autocompletePresenter();
			layout.autocompleteAdapter = new AutocompleteAdapter();
			// Fetched from the parent on every inject. A null here throws NullPointerException
			// after the presenter and adapter fields have already been set.
			layout.inputMethodManager = Preconditions.checkNotNullFromComponent(mainScreenComponent.getInputMethodManager());
		}
	}
}
