package app.flow.contracts;

import io.reactivex.Flowable;

/**
 * Supplies an upstream source.
 */
public interface FlowableSupplier<T> {
	/**
	 * @return the source instance
	 */
	Flowable<T> getFlowable();
}
