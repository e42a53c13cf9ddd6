package app.flow.contracts;

import org.reactivestreams.Subscription;

/**
 * Represents a Subscription with additional methods to indicate and control a fusion mode.
 */
public interface FusionSubscription<T> extends FusionQueue<T>, Subscription {
}
