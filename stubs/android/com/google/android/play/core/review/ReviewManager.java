// Stand-in for Play Core's in-app review manager (the monolithic Play Core library is not served here and
// no store runs on this machine): the review flow is granted and completes, as Play's does without
// telling whether a review was left.
package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.play.core.tasks.Task;

public final class ReviewManager {
    ReviewManager() {}

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forResult(null);
    }
}
