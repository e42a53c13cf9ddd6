/*
 * Sets the bubbles presenter on a BubblesLayout by assigning its field directly in a static
 * helper; the instance-level injectMembers leaves the target unchanged.
 */
package app.bubbles2;

import app.bubbles.BubblesContract;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.bubbles.view.BubblesLayout;

public final class BubblesLayoutInjector implements MembersInjector<BubblesLayout> {

	@Override
	public void injectMembers(BubblesLayout targetInstance) {
	}

	public static void injectBubblesPresenter(BubblesLayout instance, BubblesContract bubblesPresenter) {
		instance.bubblesPresenter = bubblesPresenter;
	}
}
