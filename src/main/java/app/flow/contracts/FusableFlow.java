package app.flow.contracts;

import io.reactivex.disposables.Disposable;

/**
 * A fusion queue that can also be disposed.
 */
public interface FusableFlow<T> extends FusionQueue<T>, Disposable {
}
