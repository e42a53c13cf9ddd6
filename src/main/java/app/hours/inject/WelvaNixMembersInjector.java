package app.hours.inject;

import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.welvaNix.view.WelvaNixLayout;
import tortetra.BottomSheetCallback;

/**
 * Sets the presenter on an WelvaNixLayout.
 */
public final class WelvaNixMembersInjector
    implements MembersInjector<WelvaNixLayout> {
  @Override
  public void injectMembers(WelvaNixLayout instance) {
    // Injection goes through the static injectPresenter method only.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(
      WelvaNixLayout instance, BottomSheetCallback presenter) {
    // Direct field write from another package, so the field must stay public. The presenter is not
    // checked for null.
    instance.welvaNixPresenter = presenter;
  }
}
