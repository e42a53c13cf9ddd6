package app.tickets2;

import android.content.res.Resources;

import app.booking2.JourneyInteractor;
import app.dialog.DialogPresenter;
import app.header.di.PaymentRepository;
import io.dortatia.connect.data.routes.BaseTicketMapper;
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel;
import io.dortatia.connect.mainScreen.features.tickets.view.TicketsView;
import java.util.List;
import kd.e_2;
import mainscreen.MainScreenView;
import vo.a_2;

/**
 * Builds a TicketsPresenter from seven providers; nothing from earlier calls is reused.
 */
public final class TicketsPresenterFactory implements e_2<TicketsPresenter> {
  private final a_2<TicketsView> viewProvider;

  private final a_2<JourneyInteractor> userProvider;

  private final a_2<MainScreenView> mainScreenViewProvider;

  private final a_2<PaymentRepository> paymentRepositoryProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<BaseTicketMapper<List<TicketModel>>> mapperProvider;

  private final a_2<DialogPresenter> dialogPresenterProvider;

  public TicketsPresenterFactory(
      a_2<TicketsView> viewProvider,
      a_2<JourneyInteractor> userProvider,
      a_2<MainScreenView> mainScreenViewProvider,
      a_2<PaymentRepository> paymentRepositoryProvider,
      a_2<Resources> resourcesProvider,
      a_2<BaseTicketMapper<List<TicketModel>>> mapperProvider,
      a_2<DialogPresenter> dialogPresenterProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.mainScreenViewProvider = mainScreenViewProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.mapperProvider = mapperProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  public static TicketsPresenterFactory create(
      a_2<TicketsView> viewProvider,
      a_2<JourneyInteractor> userProvider,
      a_2<MainScreenView> mainScreenViewProvider,
      a_2<PaymentRepository> paymentRepositoryProvider,
      a_2<Resources> resourcesProvider,
      a_2<BaseTicketMapper<List<TicketModel>>> mapperProvider,
      a_2<DialogPresenter> dialogPresenterProvider) {
    return new TicketsPresenterFactory(
        viewProvider,
        userProvider,
        mainScreenViewProvider,
        paymentRepositoryProvider,
        resourcesProvider,
        mapperProvider,
        dialogPresenterProvider);
  }

  /**
   * Always constructs a new TicketsPresenter. Arguments go to its constructor in the same order
   * they are received here.
   */
  public static TicketsPresenter provideTicketsPresenter(TicketsView ticketsView,
                                                         JourneyInteractor userInteractor,
                                                         MainScreenView mainRouter,
                                                         PaymentRepository paymentHelper,
                                                         Resources resources,
                                                         BaseTicketMapper<List<TicketModel>> ticketMapper,
                                              DialogPresenter notificationResultBuilder) {
    return new TicketsPresenter(ticketsView,
        userInteractor, mainRouter, paymentHelper, resources,
        ticketMapper, notificationResultBuilder);
  }

  @Override
  public TicketsPresenter get() {
    // Every get() resolves all seven providers anew and yields a separate presenter. Callers that
    // need one shared presenter must keep it themselves.
    return provideTicketsPresenter(viewProvider.get(),
            userProvider.get(), mainScreenViewProvider.get(), paymentRepositoryProvider.get(),
        resourcesProvider.get(), mapperProvider.get(), dialogPresenterProvider.get());
  }
}
