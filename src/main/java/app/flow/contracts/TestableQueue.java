package app.flow.contracts;

import io.reactivex.FlowableSubscriber;

/**
 * Represents a support interface with a test method
 */
public interface TestableQueue<T> extends FlowableSubscriber<T> {
	/**
	 * Tests the given value.
	 *
	 * @param value the value to test
	 * @return the result of the test
	 */
	boolean test(T value);
}
