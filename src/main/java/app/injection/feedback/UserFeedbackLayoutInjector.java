/*
 * Fills five fields of a UserFeedbackLayout from Dagger providers. injectMembers calls get once on
 * each provider and passes each value to a static setter that writes one field. The mapping is as
 * follows: injectNavigator writes userFeedbackPresenter from a ScreenView, injectPresenter writes
 * reasonPillsRecyclerViewAdapter, and injectEventBus writes textWatcher. The two manager setters
 * write the field of the same type.
 */
package app.injection.feedback;

import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import app.userfeedback2.ScreenView;

import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.text.TextChangeWatcher;

public final class UserFeedbackLayoutInjector implements MembersInjector<UserFeedbackLayout> {
	private final Provider<ScreenView> screenViewProvider;
	private final Provider<ReasonPillAdapter> reasonPillAdapterProvider;
	private final Provider<TextChangeWatcher> textChangeWatcherProvider;
	private final Provider<InputMethodManager> inputMethodManagerProvider;
	private final Provider<AccessibilityManager> accessibilityManagerProvider;

	/**
	 * The providers are stored but not called; nothing is fetched until injectMembers runs.
	 */
	public UserFeedbackLayoutInjector(Provider<ScreenView> screenViewProvider,
			Provider<ReasonPillAdapter> reasonPillAdapterProvider,
			Provider<TextChangeWatcher> textChangeWatcherProvider,
			Provider<InputMethodManager> inputMethodManagerProvider,
			Provider<AccessibilityManager> accessibilityManagerProvider) {
		this.screenViewProvider = screenViewProvider;
		this.reasonPillAdapterProvider = reasonPillAdapterProvider;
		this.textChangeWatcherProvider = textChangeWatcherProvider;
		this.inputMethodManagerProvider = inputMethodManagerProvider;
		this.accessibilityManagerProvider = accessibilityManagerProvider;
	}

	/**
	 * Takes the same arguments in the same order as the constructor and returns a new injector.
	 */
	public static MembersInjector<UserFeedbackLayout> create(Provider<ScreenView> screenViewProvider,
			Provider<ReasonPillAdapter> reasonPillAdapterProvider,
			Provider<TextChangeWatcher> textChangeWatcherProvider,
			Provider<InputMethodManager> inputMethodManagerProvider,
			Provider<AccessibilityManager> accessibilityManagerProvider) {
		return new UserFeedbackLayoutInjector(screenViewProvider, reasonPillAdapterProvider,
				textChangeWatcherProvider, inputMethodManagerProvider, accessibilityManagerProvider);
	}

	@Override
	public void injectMembers(UserFeedbackLayout instance) {
		// Each injection asks every provider again, so two layouts receive new or shared instances
		// depending on how each provider is bound. The get calls run in this order, starting with
		// the screen view.
		injectNavigator(instance, screenViewProvider.get());
		injectPresenter(instance, reasonPillAdapterProvider.get());
		injectEventBus(instance, textChangeWatcherProvider.get());
		injectInputMethodManager(instance, inputMethodManagerProvider.get());
		injectAccessibilityManager(instance, accessibilityManagerProvider.get());
	}


	/**
	 * Each setter is a plain field write with no check, so a null from a provider is stored as is.
	 */
	public static void injectAccessibilityManager(UserFeedbackLayout userFeedbackLayout, AccessibilityManager accessibilityManager) {
		userFeedbackLayout.accessibilityManager = accessibilityManager;
	}

	public static void injectInputMethodManager(UserFeedbackLayout userFeedbackLayout, InputMethodManager inputMethodManager) {
		userFeedbackLayout.inputMethodManager = inputMethodManager;
	}

	public static void injectPresenter(UserFeedbackLayout userFeedbackLayout, ReasonPillAdapter reasonPillAdapter) {
		// The ReasonPillAdapter lands in reasonPillsRecyclerViewAdapter, not in a presenter field.
		userFeedbackLayout.reasonPillsRecyclerViewAdapter = reasonPillAdapter;
	}

	public static void injectEventBus(UserFeedbackLayout userFeedbackLayout, TextChangeWatcher textChangeWatcher) {
		userFeedbackLayout.textWatcher = textChangeWatcher;
	}

	public static void injectNavigator(UserFeedbackLayout userFeedbackLayout, ScreenView screenView) {
		userFeedbackLayout.userFeedbackPresenter = screenView;
	}
}
