/*
 * Two independent static setters write straight into the layout's fields, with no null check and
 * no provider, so callers supply ready values in any order.
 */
package app.tickets.adapter;

import app.tickets2.TicketsActions;
import io.dortatia.connect.mainScreen.features.tickets.view.TicketsLayout;

/**
 * Sets the tickets layout's injected members.
 */
public final class TicketsLayoutBinder {
  private TicketsLayoutBinder() {
  }

  public static void bindAdapter(TicketsLayout instance, TicketsAdapter adapter) {
    instance.ticketsAdapter = adapter;
  }

  public static void bindPresenter(TicketsLayout instance, TicketsActions presenter) {
    instance.ticketsPresenter = presenter;
  }
}
