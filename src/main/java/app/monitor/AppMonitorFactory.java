/*
 * Builds IncomingCallController instances for Dagger's dependency graph. The factory keeps nine
 * providers, and get() resolves each one and hands the results to newInstance, which calls the
 * controller constructor. The argument order (appConfig, sessionStore, eventBus, resources,
 * lifecycle, preferences, logger, accessibilityManager, powerManager) is the same in create, the
 * constructor, newInstance and get, and it differs from the order the fields are declared in.
 * Nothing is cached, so every get() call builds a new controller.
 */
package app.monitor;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.PowerManager;
import android.view.accessibility.AccessibilityManager;

import app.analytics.AnalyticsEvents;

import app.call2.CallManager;

import callnotification.AppConfig;

import io.dortatia.connect.utils.ApplicationLifecycleWrapper;

import dagger.internal.Factory;

import timepicker.Clock;

import javax.inject.Provider;

public final class AppMonitorFactory implements Factory<IncomingCallController> {
    /**
     * Each field holds a provider and not a value, so dependencies are resolved only when get()
     * runs.
     */
    private final Provider<AppConfig> appConfig;
    private final Provider<Resources> resources;
    private final Provider<AnalyticsEvents> logger;
    private final Provider<SharedPreferences> preferences;
    private final Provider<CallManager> sessionStore;

    private final Provider<Clock> eventBus;

    private final Provider<PowerManager> powerManager;

    private final Provider<AccessibilityManager> accessibilityManager;
	
	public AppMonitorFactory(Provider<AppConfig> appConfig, Provider<CallManager> sessionStore, Provider<Clock> eventBus, Provider<Resources> resources, Provider<ApplicationLifecycleWrapper> lifecycle, Provider<SharedPreferences> preferences, Provider<AnalyticsEvents> logger, Provider<AccessibilityManager> accessibilityManager, Provider<PowerManager> powerManager) {
	
		this.appConfig = appConfig;
		this.sessionStore = sessionStore;
		this.eventBus = eventBus;
		this.resources = resources;
		this.lifecycle = lifecycle;
		this.preferences = preferences;
		this.logger = logger;
		this.accessibilityManager = accessibilityManager;
		this.powerManager = powerManager;
	}

	/**
	 * Only wraps the constructor; it keeps the same parameter order, so a call passing arguments
	 * by position must follow it exactly.
	 */
	public static AppMonitorFactory create(Provider<AppConfig> appConfig, Provider<CallManager> sessionStore, Provider<Clock> eventBus, Provider<Resources> resources, Provider<ApplicationLifecycleWrapper> lifecycle, Provider<SharedPreferences> preferences, Provider<AnalyticsEvents> logger, Provider<AccessibilityManager> accessibilityManager, Provider<PowerManager> powerManager) {
		return new AppMonitorFactory(appConfig, sessionStore, eventBus, resources, lifecycle, preferences, logger, accessibilityManager, powerManager);
	}
	
	/**
	 * Lets callers that already hold resolved dependencies build a controller without going
	 * through providers.
	 */
	public static IncomingCallController newInstance(AppConfig appConfig, CallManager sessionStore, Clock eventBus, Resources resources, ApplicationLifecycleWrapper lifecycle, SharedPreferences preferences, AnalyticsEvents logger, AccessibilityManager accessibilityManager, PowerManager powerManager) {
		return new IncomingCallController(appConfig, sessionStore, eventBus, resources, lifecycle, preferences, logger, accessibilityManager, powerManager);
	}
	
	@Override
	public IncomingCallController get() {
		// Calls each provider's get() once per invocation, in parameter order, before the
		// controller is constructed.
		return newInstance(appConfig.get(), sessionStore.get(), eventBus.get(), resources.get(), lifecycle.get(), preferences.get(), logger.get(), accessibilityManager.get(), powerManager.get());
	}

    /**
     * Declared after the methods but still assigned in the constructor, which Java requires for a
     * final field.
     */
    private final Provider<ApplicationLifecycleWrapper> lifecycle;
}
