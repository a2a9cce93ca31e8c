package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs a continuation when the source task completes, then copies the outcome of the task the
 * continuation returns into completionSource.
 */
final class ContinuationCompleter<TResult, TContinuationResult> implements
      OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>,
      OnCompleteListener<TResult> {
  private final Executor executor;

  /**
   * Package-visible so ContinuationRunnable can invoke the continuation directly.
   */
  final Continuation<TResult, TContinuationResult> continuation;

  private final TaskCompletionSource<TContinuationResult> completionSource;

  /** Creates a completer that will use the given continuation and completion source. */
  public ContinuationCompleter(
      @NonNull Executor executor,
      @NonNull Continuation<TResult, TContinuationResult> continuation,
      @NonNull TaskCompletionSource<TContinuationResult> completionSource) {
    this.executor = executor;
    this.continuation = continuation;
    this.completionSource = completionSource;
  }

  /**
   * Cancels the task completion source when the inner task is canceled.
   */
  @Override
  public final void onCanceled() {
    completionSource.cancel();
  }

  /**
   * Runs the continuation for the completed task using the configured executor. The method
   * called on the completion source depends on the outcome of the continuation.
   */
  @Override
  public final void onComplete(@NonNull Task<TResult> task) {
    // The continuation runs on the given executor, not on the thread that reported completion.
    executor.execute(new ContinuationRunnable(this, task));
  }

  /**
   * Fails the task completion source when the inner task fails.
   */
  @Override
  public final void onFailure(@NonNull Exception exception) {
    completionSource.setException(exception);
  }

  /**
   * Completes the task completion source with the given result when the inner task succeeds.
   */
  @Override
  public final void onSuccess(TContinuationResult result) {
    completionSource.setResult(result);
  }
}
