package app.flow.contracts;

import java.util.concurrent.Callable;

/**
 * A Callable whose call declares no checked exception.
 */
public interface CallableSupplier<T> extends Callable<T> {
	/**
	 * Redeclared without a throws clause, so callers need not catch Exception.
	 */
	@Override
	T call();
}
