package app.flow.contracts;

import tn.i_2;

/**
 * Represents a support interface with a test method
 */
public interface TestableQueue<T> extends i_2<T> {
	/**
	 * Tests the given value.
	 *
	 * @param value the value to test
	 * @return the result of the test
	 */
	boolean test(T value);
}
