// Stand-in for Play Core's review info (the monolithic Play Core library is not served here): the token a
// requested review flow hands to launchReviewFlow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {}
}
