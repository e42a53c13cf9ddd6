package app.injection.feedback;

import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import app.userfeedback2.ScreenView;

import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackLayout;

import dagger.MembersInjector;

import app.text.TextChangeWatcher;

/**
 * Writes UserFeedbackLayout fields directly, so those fields must stay public, because this class
 * is in a different package.
 */
public final class UserFeedbackLayoutInjector implements MembersInjector<UserFeedbackLayout> {

	public static void injectAccessibilityManager(UserFeedbackLayout userFeedbackLayout, AccessibilityManager accessibilityManager) {
		userFeedbackLayout.accessibilityManager = accessibilityManager;
	}

	public static void injectInputMethodManager(UserFeedbackLayout userFeedbackLayout, InputMethodManager inputMethodManager) {
		userFeedbackLayout.inputMethodManager = inputMethodManager;
	}

	/**
	 * Stores the adapter in reasonPillsRecyclerViewAdapter.
	 */
	public static void injectPresenter(UserFeedbackLayout userFeedbackLayout, ReasonPillAdapter reasonPillAdapter) {
		userFeedbackLayout.reasonPillsRecyclerViewAdapter = reasonPillAdapter;
	}

	public static void injectEventBus(UserFeedbackLayout userFeedbackLayout, TextChangeWatcher textChangeWatcher) {
		userFeedbackLayout.textWatcher = textChangeWatcher;
	}

	/**
	 * Stores the ScreenView as userFeedbackPresenter.
	 */
	public static void injectNavigator(UserFeedbackLayout userFeedbackLayout, ScreenView screenView) {
		userFeedbackLayout.userFeedbackPresenter = screenView;
	}
}
