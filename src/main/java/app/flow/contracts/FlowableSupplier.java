package app.flow.contracts;

import tn.f_2;

/**
 * Supplies an upstream source.
 */
public interface FlowableSupplier<T> {
	/**
	 * @return the source instance
	 */
	f_2<T> getFlowable();
}
