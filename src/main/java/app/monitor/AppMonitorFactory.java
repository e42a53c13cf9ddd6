package app.monitor;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.PowerManager;
import android.view.accessibility.AccessibilityManager;

import app.analytics.AnalyticsEvents;

import app.call2.CallManager;

import config.AppConfig;

import io.dortatia.connect.utils.ApplicationLifecycleWrapper;

import kd.e_2;

import timepicker.Clock;

import vo.a_2;

/**
 * Holds providers rather than instances, so no dependency is resolved until get() runs.
 */
public final class AppMonitorFactory implements e_2<IncomingCallController> {
    private final a_2<AppConfig> appConfig;
    private final a_2<Resources> resources;
    private final a_2<AnalyticsEvents> logger;
    private final a_2<SharedPreferences> preferences;
    private final a_2<CallManager> sessionStore;

    private final a_2<Clock> eventBus;

    private final a_2<PowerManager> powerManager;

    private final a_2<AccessibilityManager> accessibilityManager;
	
	/**
	 * Only stores the providers and calls none of them; the parameter order is shared with
	 * create().
	 */
	public AppMonitorFactory(a_2<AppConfig> appConfig, a_2<CallManager> sessionStore, a_2<Clock> eventBus, a_2<Resources> resources, a_2<ApplicationLifecycleWrapper> lifecycle, a_2<SharedPreferences> preferences, a_2<AnalyticsEvents> logger, a_2<AccessibilityManager> accessibilityManager, a_2<PowerManager> powerManager) {
	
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

	public static AppMonitorFactory create(a_2<AppConfig> appConfig, a_2<CallManager> sessionStore, a_2<Clock> eventBus, a_2<Resources> resources, a_2<ApplicationLifecycleWrapper> lifecycle, a_2<SharedPreferences> preferences, a_2<AnalyticsEvents> logger, a_2<AccessibilityManager> accessibilityManager, a_2<PowerManager> powerManager) {
		return new AppMonitorFactory(appConfig, sessionStore, eventBus, resources, lifecycle, preferences, logger, accessibilityManager, powerManager);
	}
	
	/**
	 * Arguments follow the IncomingCallController constructor order. All nine types differ, so a
	 * swapped pair fails to compile instead of miswiring.
	 */
	public static IncomingCallController newInstance(AppConfig appConfig, CallManager sessionStore, Clock eventBus, Resources resources, ApplicationLifecycleWrapper lifecycle, SharedPreferences preferences, AnalyticsEvents logger, AccessibilityManager accessibilityManager, PowerManager powerManager) {
		return new IncomingCallController(appConfig, sessionStore, eventBus, resources, lifecycle, preferences, logger, accessibilityManager, powerManager);
	}
	
	@Override
	public IncomingCallController get() {
		return newInstance(appConfig.get(), sessionStore.get(), eventBus.get(), resources.get(), lifecycle.get(), preferences.get(), logger.get(), accessibilityManager.get(), powerManager.get());
	}

    private final a_2<ApplicationLifecycleWrapper> lifecycle;
}
