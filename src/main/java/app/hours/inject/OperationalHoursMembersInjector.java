/*
 * Writes a BottomSheetCallback into an OperationalHoursLayout's operationalHoursPresenter field;
 * used through the MembersInjector interface, it always throws UnsupportedOperationException
 * instead.
 */
package app.hours.inject;

import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.operationalHours.view.OperationalHoursLayout;
import tortetra.BottomSheetCallback;

/**
 * Sets the presenter on an OperationalHoursLayout.
 */
public final class OperationalHoursMembersInjector
    implements MembersInjector<OperationalHoursLayout> {
  /**
   * Any code handed this as a MembersInjector fails on its first injection.
   */
  @Override
  public void injectMembers(OperationalHoursLayout instance) {
    // Injection goes through the static injectPresenter method only.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(
      OperationalHoursLayout instance, BottomSheetCallback presenter) {
    // Direct field write from another package, so the field must stay public. The presenter is not
    // checked for null.
    instance.operationalHoursPresenter = presenter;
  }
}
