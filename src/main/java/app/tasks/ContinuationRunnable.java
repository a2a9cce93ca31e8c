/*
 * Runs a continuation on a finished task's result and links the task the continuation returns back
 * to the completer. A ContinuationException is unwrapped to its Exception cause, a
 * CancellationException maps to onCanceled, and any other exception or a null returned task maps
 * to onFailure. Otherwise the completer listens on the main-thread executor for the returned
 * task's success, failure or cancellation.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {

  private final ContinuationCompleter completer;
  private final Task task;

  ContinuationRunnable(ContinuationCompleter completer, Task task) {
    this.completer = completer;
    this.task = task;
  }

  @Override
  public final void run() {
    Task taskContinuationResult;
    try {
      // An exception thrown by task.getResult() goes through the same catch clauses as one thrown
      // by then().
      taskContinuationResult = completer.continuation.then(task.getResult());
    } catch (ContinuationException e) {
      if (e.getCause() instanceof Exception) {
        completer.onFailure((Exception) e.getCause());
      } else {
        completer.onFailure(e);
      }
      return;
    } catch (CancellationException e) {
      completer.onCanceled();
      return;
    } catch (Exception e) {
      completer.onFailure(e);
      return;
    }
    if (null == taskContinuationResult) {
      completer.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }
    Executor executor = TaskExecutors.mainThread;
    taskContinuationResult.addOnSuccessListener(executor, completer);
    taskContinuationResult.addOnFailureListener(executor, completer);
    taskContinuationResult.addOnCanceledListener(executor, completer);
  }
}
