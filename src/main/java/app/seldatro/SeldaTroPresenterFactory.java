package app.seldatro;

import app.planner.SeldaTroContract;
import app.planner.SeldaTroPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no module or presenter, so get() cannot build anything and throws. Use the static create
 * instead.
 */
public final class SeldaTroPresenterFactory implements Factory<SeldaTroContract> {

	@Override
	public SeldaTroContract get() {
		throw new UnsupportedOperationException();
	}

	/**
	 * A null from providePresenter throws NullPointerException.
	 */
	public static SeldaTroContract create(SeldaTroModule instance, SeldaTroPresenter seldaTroPresenter) {
		return Preconditions.checkNotNullFromProvides(instance.providePresenter(seldaTroPresenter));
	}
}
