/*
 * Puts an EditEmailListener into a SelleLixFragment's selleLixPresenter field. create wraps a
 * provider in a new injector. injectMembers asks that provider for a value on each call and passes
 * it to the static setter, which can also be called directly with a listener already in hand.
 */
package emailsuccess;

import app.editemail2.EditEmailListener;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view.SelleLixFragment;
import javax.inject.Provider;

public final class EditEmailSuccessMembersInjector implements MembersInjector<SelleLixFragment> {
  /**
   * The value this provider yields is an EditEmailListener, even though the field and parameter
   * names speak of a presenter.
   */
  private final Provider<EditEmailListener> selleLixPresenterProvider;

  public EditEmailSuccessMembersInjector(Provider<EditEmailListener> selleLixPresenterProvider) {
    this.selleLixPresenterProvider = selleLixPresenterProvider;
  }

  /**
   * Does the same as the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<SelleLixFragment> create(Provider<EditEmailListener> selleLixPresenterProvider) {
    return new EditEmailSuccessMembersInjector(selleLixPresenterProvider);
  }

  @Override
  public void injectMembers(SelleLixFragment instance) {
    injectListener(instance, selleLixPresenterProvider.get());
  }

  /**
   * Writes the fragment's public lateinit field directly; a later call replaces the value.
   */
  public static void injectListener(SelleLixFragment instance, EditEmailListener selleLixPresenter) {
    instance.selleLixPresenter = selleLixPresenter;
  }
}
