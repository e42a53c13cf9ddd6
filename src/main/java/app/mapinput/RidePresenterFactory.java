/*
 * Turns fifteen Provider holders into RidePresenter objects for the injection graph. The
 * constructor and create() only store the holders. get() pulls one value from each holder, in
 * parameter order, and hands them to newInstance(), which calls the RidePresenter constructor.
 * Nothing is cached here, so every get() gives a new presenter. Whether its dependencies are
 * shared with earlier presenters depends only on what each holder's get() returns.
 */
package app.mapinput;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.audio.MicrophonePermissionHelper;
import app.booking.RideRepository;
import app.booking2.JourneyInteractor;
import app.booking2.RideBookingInteractor;
import app.call2.CallManager;
import config.AppConfiguration;
import app.connect.api.ConnectService;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.ride.mapper.RideModelMapper;
import app.support.IntentFactory;
import io.dortatia.connect.mainScreen.features.ride.view.RideView;
import dagger.internal.Factory;
import mainscreen.MainScreenView;
import javax.inject.Provider;

/**
 * Builds a RidePresenter from fifteen Provider holders. The holders are kept, not their values, so
 * every get() reads all of them again.
 */
public final class RidePresenterFactory implements Factory<RidePresenter> {
  /**
   * Adding a dependency means editing the field list, the constructor, create(), newInstance() and
   * get() together, since each of them spells out all fifteen in the same order.
   */
  private final Provider<RideView> view;

  private final Provider<MainScreenView> mainScreenView;

  private final Provider<RideRepository> rideRepository;

  private final Provider<RideBookingInteractor> rideBookingInteractor;

  private final Provider<JourneyInteractor> journeyInteractor;

  private final Provider<CallManager> callManager;

  private final Provider<ConnectService> connectService;

  private final Provider<RideModelMapper> rideModelMapper;

  private final Provider<Resources> resources;

  private final Provider<AnalyticsEvents> analyticsEvents;

  private final Provider<IntentFactory> intentFactory;

  private final Provider<ErrorMapper> errorMapper;

  private final Provider<AppConfiguration> appConfiguration;

  private final Provider<MicrophonePermissionHelper> microphonePermissionHelper;

  private final Provider<DialogPresenter> dialogPresenter;

  /**
   * Stores the holders as given, with no null check, so a null holder shows up only as a
   * NullPointerException on the first get().
   */
  public RidePresenterFactory(Provider<RideView> view,
      Provider<MainScreenView> mainScreenView, Provider<RideRepository> rideRepository,
      Provider<RideBookingInteractor> rideBookingInteractor,
      Provider<JourneyInteractor> journeyInteractor, Provider<CallManager> callManager,
      Provider<ConnectService> connectService, Provider<RideModelMapper> rideModelMapper,
      Provider<Resources> resources, Provider<AnalyticsEvents> analyticsEvents,
      Provider<IntentFactory> intentFactory, Provider<ErrorMapper> errorMapper,
      Provider<AppConfiguration> appConfiguration,
      Provider<MicrophonePermissionHelper> microphonePermissionHelper,
      Provider<DialogPresenter> dialogPresenter) {
    this.view = view;
    this.mainScreenView = mainScreenView;
    this.rideRepository = rideRepository;
    this.rideBookingInteractor = rideBookingInteractor;
    this.journeyInteractor = journeyInteractor;
    this.callManager = callManager;
    this.connectService = connectService;
    this.rideModelMapper = rideModelMapper;
    this.resources = resources;
    this.analyticsEvents = analyticsEvents;
    this.intentFactory = intentFactory;
    this.errorMapper = errorMapper;
    this.appConfiguration = appConfiguration;
    this.microphonePermissionHelper = microphonePermissionHelper;
    this.dialogPresenter = dialogPresenter;
  }

  /**
   * Static equivalent of the constructor that returns a fresh factory on each call. Two factories
   * built from the same holders behave the same.
   */
  public static RidePresenterFactory create(Provider<RideView> view,
      Provider<MainScreenView> mainScreenView, Provider<RideRepository> rideRepository,
      Provider<RideBookingInteractor> rideBookingInteractor,
      Provider<JourneyInteractor> journeyInteractor, Provider<CallManager> callManager,
      Provider<ConnectService> connectService, Provider<RideModelMapper> rideModelMapper,
      Provider<Resources> resources, Provider<AnalyticsEvents> analyticsEvents,
      Provider<IntentFactory> intentFactory, Provider<ErrorMapper> errorMapper,
      Provider<AppConfiguration> appConfiguration,
      Provider<MicrophonePermissionHelper> microphonePermissionHelper,
      Provider<DialogPresenter> dialogPresenter) {
    return new RidePresenterFactory(view, mainScreenView, rideRepository, rideBookingInteractor, journeyInteractor, callManager, connectService, rideModelMapper, resources, analyticsEvents, intentFactory, errorMapper, appConfiguration, microphonePermissionHelper, dialogPresenter);
  }

  /**
   * Path for callers that already hold the values and no Provider holders. Its argument order follows
   * the RidePresenter constructor, and each call returns a new presenter.
   */
  public static RidePresenter newInstance(RideView view, MainScreenView mainScreenView,
      RideRepository rideRepository, RideBookingInteractor rideBookingInteractor,
      JourneyInteractor journeyInteractor, CallManager callManager,
      ConnectService connectService, RideModelMapper rideModelMapper, Resources resources,
      AnalyticsEvents analyticsEvents, IntentFactory intentFactory, ErrorMapper errorMapper,
      AppConfiguration appConfiguration,
      MicrophonePermissionHelper microphonePermissionHelper, DialogPresenter dialogPresenter) {
    // Positional call: view, mainScreenView and the rest reach the RidePresenter constructor in
    // exactly the order of this method's parameters.
    return new RidePresenter(view, mainScreenView, rideRepository, rideBookingInteractor, journeyInteractor, callManager, connectService, rideModelMapper, resources, analyticsEvents, intentFactory, errorMapper, appConfiguration, microphonePermissionHelper, dialogPresenter);
  }

  /**
   * Implements Factory, so the injection graph calls this each time it needs a RidePresenter from
   * this factory.
   */
  @Override
  public RidePresenter get() {
    // Makes fifteen get() calls per presenter, evaluated left to right from view to
    // dialogPresenter. If one of them throws, the holders after it are not read and no presenter
    // is returned. Holders that build fresh objects give each presenter its own copy, while
    // caching holders hand every presenter the same instance.
    return newInstance(view.get(), mainScreenView.get(), rideRepository.get(), rideBookingInteractor.get(), journeyInteractor.get(), callManager.get(), connectService.get(), rideModelMapper.get(), resources.get(), analyticsEvents.get(), intentFactory.get(), errorMapper.get(), appConfiguration.get(), microphonePermissionHelper.get(), dialogPresenter.get());
  }
}
