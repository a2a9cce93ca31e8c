/*
 * Callback that receives a finished Google Play services Task.
 */
package app.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

interface OnCompleteListener<TResult> {
  void onComplete(@NonNull Task<TResult> task);
}
