/*
 * Adapts a Play services PendingResult into an Observable source. subscribe registers a callback
 * that emits the result and then completes. A dispose action cancels the pending call only if no
 * result has arrived yet. resultReceived is the state the callback and the dispose action share.
 */
package app.location.observables;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.disposables.Disposables;

public class PendingResultSingle<T extends Result> implements ObservableOnSubscribe<T> {

  private final PendingResult<T> pendingResult;

  /**
   * Set by the callback even when the emitter was already disposed, so any dispose that comes
   * after delivery skips the cancel.
   */
  private boolean resultReceived = false;

  public PendingResultSingle(PendingResult<T> pendingResult) {
    this.pendingResult = pendingResult;
  }

  @Override
  public void subscribe(ObservableEmitter<T> e) {

    ResultCallback<T> resultCallback = new ResultCallback<T>() {
      @Override
      public void onResult(T result) {
        // A result that arrives after dispose is dropped, not emitted.
        if (!e.isDisposed()) {
          e.onNext(result);
          e.onComplete();
        }

        resultReceived = true;
      }
    };

    pendingResult.setResultCallback(resultCallback);

    // Cancel the pending result on dispose unless it has already delivered
    e.setDisposable(Disposables.fromAction(new io.reactivex.functions.Action() {
      @Override
      public void run() {
        // Cancels only while the result is still pending; once onResult has run, nothing is
        // cancelled.
        if (!resultReceived) {
          pendingResult.cancel();
        }
      }
    }));
  }
}
