package app.mapinput;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.audio.MicrophonePermissionHelper;
import app.booking.RideRepository;
import app.booking2.JourneyInteractor;
import app.booking2.RideBookingInteractor;
import app.call2.CallManager;
import app.config.AppConfiguration;
import app.connect.api.ConnectService;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.ride.mapper.RideModelMapper;
import app.support.IntentFactory;
import io.dortatia.connect.mainScreen.features.ride.view.RideView;
import kd.e_2;
import mainscreen.MainScreenView;
import vo.a_2;

/**
 * Builds a RidePresenter from fifteen a_2 holders. The holders are kept, not their values, so
 * every get() reads all of them again.
 */
public final class RidePresenterFactory implements e_2<RidePresenter> {
  private final a_2<RideView> view;

  private final a_2<MainScreenView> mainScreenView;

  private final a_2<RideRepository> rideRepository;

  private final a_2<RideBookingInteractor> rideBookingInteractor;

  private final a_2<JourneyInteractor> journeyInteractor;

  private final a_2<CallManager> callManager;

  private final a_2<ConnectService> connectService;

  private final a_2<RideModelMapper> rideModelMapper;

  private final a_2<Resources> resources;

  private final a_2<AnalyticsEvents> analyticsEvents;

  private final a_2<IntentFactory> intentFactory;

  private final a_2<ErrorMapper> errorMapper;

  private final a_2<AppConfiguration> appConfiguration;

  private final a_2<MicrophonePermissionHelper> microphonePermissionHelper;

  private final a_2<DialogPresenter> dialogPresenter;

  /**
   * All fifteen parameter types differ, so swapping two arguments fails to compile instead of
   * wiring the wrong dependency.
   */
  public RidePresenterFactory(a_2<RideView> view,
      a_2<MainScreenView> mainScreenView, a_2<RideRepository> rideRepository,
      a_2<RideBookingInteractor> rideBookingInteractor,
      a_2<JourneyInteractor> journeyInteractor, a_2<CallManager> callManager,
      a_2<ConnectService> connectService, a_2<RideModelMapper> rideModelMapper,
      a_2<Resources> resources, a_2<AnalyticsEvents> analyticsEvents,
      a_2<IntentFactory> intentFactory, a_2<ErrorMapper> errorMapper,
      a_2<AppConfiguration> appConfiguration,
      a_2<MicrophonePermissionHelper> microphonePermissionHelper,
      a_2<DialogPresenter> dialogPresenter) {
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
   * Static entry point that does the same as the constructor. It adds no checks and no caching.
   */
  public static RidePresenterFactory create(a_2<RideView> view,
      a_2<MainScreenView> mainScreenView, a_2<RideRepository> rideRepository,
      a_2<RideBookingInteractor> rideBookingInteractor,
      a_2<JourneyInteractor> journeyInteractor, a_2<CallManager> callManager,
      a_2<ConnectService> connectService, a_2<RideModelMapper> rideModelMapper,
      a_2<Resources> resources, a_2<AnalyticsEvents> analyticsEvents,
      a_2<IntentFactory> intentFactory, a_2<ErrorMapper> errorMapper,
      a_2<AppConfiguration> appConfiguration,
      a_2<MicrophonePermissionHelper> microphonePermissionHelper,
      a_2<DialogPresenter> dialogPresenter) {
    return new RidePresenterFactory(view, mainScreenView, rideRepository, rideBookingInteractor, journeyInteractor, callManager, connectService, rideModelMapper, resources, analyticsEvents, intentFactory, errorMapper, appConfiguration, microphonePermissionHelper, dialogPresenter);
  }

  /**
   * Path for callers that already hold the values and no a_2 holders. Its argument order follows
   * the RidePresenter constructor, and each call returns a new presenter.
   */
  public static RidePresenter newInstance(RideView view, MainScreenView mainScreenView,
      RideRepository rideRepository, RideBookingInteractor rideBookingInteractor,
      JourneyInteractor journeyInteractor, CallManager callManager,
      ConnectService connectService, RideModelMapper rideModelMapper, Resources resources,
      AnalyticsEvents analyticsEvents, IntentFactory intentFactory, ErrorMapper errorMapper,
      AppConfiguration appConfiguration,
      MicrophonePermissionHelper microphonePermissionHelper, DialogPresenter dialogPresenter) {
    return new RidePresenter(view, mainScreenView, rideRepository, rideBookingInteractor, journeyInteractor, callManager, connectService, rideModelMapper, resources, analyticsEvents, intentFactory, errorMapper, appConfiguration, microphonePermissionHelper, dialogPresenter);
  }

  /**
   * Each call returns a new RidePresenter; nothing is reused here. Arguments are read left to
   * right, so if one holder's get() throws, the holders after it are never read and no presenter
   * is built.
   */
  @Override
  public RidePresenter get() {
    return newInstance(view.get(), mainScreenView.get(), rideRepository.get(), rideBookingInteractor.get(), journeyInteractor.get(), callManager.get(), connectService.get(), rideModelMapper.get(), resources.get(), analyticsEvents.get(), intentFactory.get(), errorMapper.get(), appConfiguration.get(), microphonePermissionHelper.get(), dialogPresenter.get());
  }
}
