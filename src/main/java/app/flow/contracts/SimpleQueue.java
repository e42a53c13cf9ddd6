package app.flow.contracts;

import android.content.IntentSender;

/**
 * Basic queue contract: offer, poll, emptiness check and clear.
 */
public interface SimpleQueue<T> {
  boolean offer(T value);

  /**
   * Declares a checked exception; callers must catch it unless they go through PollableQueue.
   */
  T poll() throws IntentSender.SendIntentException;

  boolean isEmpty();

  void clear();
}
