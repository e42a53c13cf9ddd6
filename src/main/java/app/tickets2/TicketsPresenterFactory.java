/*
 * Creates a TicketsPresenter from seven dependencies, each read from its own provider. get() reads
 * every provider once, in constructor order, and passes the values to provideTicketsPresenter.
 * That method calls the TicketsPresenter constructor directly, with no module method in between.
 * Nothing is cached, so each get() builds a new presenter and asks every provider again.
 */
package app.tickets2;

import android.content.res.Resources;

import app.booking2.JourneyInteractor;
import app.dialog.DialogPresenter;
import app.header.di.PaymentRepository;
import io.dortatia.connect.data.routes.BaseTicketMapper;
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel;
import io.dortatia.connect.mainScreen.features.tickets.view.TicketsView;
import java.util.List;
import dagger.internal.Factory;
import mainscreen.MainScreenView;
import javax.inject.Provider;

public final class TicketsPresenterFactory implements Factory<TicketsPresenter> {
  private final Provider<TicketsView> viewProvider;

  private final Provider<JourneyInteractor> userProvider;

  private final Provider<MainScreenView> mainScreenViewProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The mapper is typed over a List of TicketModel, so only a BaseTicketMapper with exactly that
   * type argument can be supplied.
   */
  private final Provider<BaseTicketMapper<List<TicketModel>>> mapperProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  public TicketsPresenterFactory(
      Provider<TicketsView> viewProvider,
      Provider<JourneyInteractor> userProvider,
      Provider<MainScreenView> mainScreenViewProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<BaseTicketMapper<List<TicketModel>>> mapperProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.mainScreenViewProvider = mainScreenViewProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.mapperProvider = mapperProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  public static TicketsPresenterFactory create(
      Provider<TicketsView> viewProvider,
      Provider<JourneyInteractor> userProvider,
      Provider<MainScreenView> mainScreenViewProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<BaseTicketMapper<List<TicketModel>>> mapperProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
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
   * Argument positions must match the TicketsPresenter constructor: the JourneyInteractor goes
   * second and the DialogPresenter last. Unlike the module-backed factories, this method checks
   * nothing for null, so a null from any provider reaches the constructor unchanged.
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
    // Providers are queried in parameter order. A provider that throws stops the call before any
    // presenter is built.
    return provideTicketsPresenter(viewProvider.get(),
            userProvider.get(), mainScreenViewProvider.get(), paymentRepositoryProvider.get(),
        resourcesProvider.get(), mapperProvider.get(), dialogPresenterProvider.get());
  }
}
