package app.flow.contracts;

/**
 * Simple polling interface which does not throw an exception.
 */
public interface PollableQueue<T> extends SimpleQueue<T> {
	/**
	 * Drops the checked SendIntentException that SimpleQueue.poll declares, so no try/catch is
	 * needed.
	 */
	@Override
	T poll();
}
