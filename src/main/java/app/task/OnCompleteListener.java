/*
 * Single-method callback handed a Task whose result type is TResult.
 */
package app.task;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
