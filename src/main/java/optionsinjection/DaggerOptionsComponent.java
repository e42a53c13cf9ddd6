/*
 * Wires the trip options layout. The builder collects an OptionsModule and the parent
 * MainScreenComponent, and build() returns a binder whose bind() writes a presenter and an adapter
 * into an OptionsLayout. The presenter is assembled from the parent's route items, interactor,
 * router, places and data mapper, together with the module's view and a new
 * AccessibilityOptionMapper. It then passes through the module's providePresenter.
 */
package optionsinjection;

import app.injection3.MainScreenComponent;
import app.options.factory.OptionsPresenter;
import app.options.factory.OptionsPresenterFactory;
import app.options.inject.OptionsAdapter;
import app.options.inject.OptionsLayoutMembersInjector;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.options.view.OptionsLayout;
import options.AccessibilityOptionMapper;
import ui.options.di.OptionsLayoutBinder;
import ui.options.di.OptionsModule;

/**
 * Builds the trip options graph. Both the module and the parent MainScreenComponent are required.
 */
public final class DaggerOptionsComponent {
	/**
	 * Private, so the class is reached only through builder().
	 */
	private DaggerOptionsComponent() {
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private OptionsModule optionsModule;
		private MainScreenComponent mainScreenComponent;

		/**
		 * A builder step that was never called makes this throw IllegalStateException. The setters
		 * already reject null.
		 */
		public OptionsLayoutBinder build() {
			Preconditions.checkBuilderRequirement(optionsModule, OptionsModule.class);
			Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
			// The component keeps both references and reads from them again on every bind.
			return new OptionsComponentImpl(optionsModule, mainScreenComponent);
		}

		public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
			this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
			return this;
		}

		/**
		 * Rejects null at once with NullPointerException, like the other setter.
		 */
		public Builder optionsModule(OptionsModule optionsModule) {
			this.optionsModule = Preconditions.checkNotNull(optionsModule);
			return this;
		}

		private Builder() {}
	}

	/**
	 * Nothing is cached: every bind builds a new presenter, mapper and adapter.
	 */
	private static final class OptionsComponentImpl implements OptionsLayoutBinder {
		private final OptionsModule optionsModule;
		private final MainScreenComponent mainScreenComponent;

		private OptionsComponentImpl(OptionsModule optionsModule, MainScreenComponent mainScreenComponent) {
			this.optionsModule = optionsModule;
			this.mainScreenComponent = mainScreenComponent;
		}

		/**
		 * Each call fetches anew from the parent and the module. The mapper is created here with
		 * new and then passed through provideOptionMapper.
		 */
		private OptionsPresenter optionsPresenter() {
			// The arguments follow OptionsPresenter2's constructor; each is checked as it is fetched.
			return Preconditions.checkNotNullFromProvides(optionsModule.providePresenter(OptionsPresenterFactory.newInstance(
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getRouteMapItemsSource()),
					Preconditions.checkNotNullFromProvides(optionsModule.provideOptionsView()),
					Preconditions.checkNotNullFromProvides(optionsModule.provideOptionMapper(new AccessibilityOptionMapper())),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenInteractor()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getPlacesSource()),
					Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper()))));
		}

		@Override
		public void bind(OptionsLayout layout) {
			// The presenter is injected before the adapter, and both are new for this call.
			OptionsLayoutMembersInjector.injectOptionsPresenter(layout, optionsPresenter());
			OptionsLayoutMembersInjector.injectOptionsAdapter(layout, new OptionsAdapter());
		}
	}
}
