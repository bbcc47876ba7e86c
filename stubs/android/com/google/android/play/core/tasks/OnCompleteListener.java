// Stand-in for Play Core's task completion listener (the monolithic Play Core library is not served here).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
