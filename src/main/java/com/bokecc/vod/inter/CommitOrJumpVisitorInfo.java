package com.bokecc.vod.inter;

/**
 * What the visitor-form dialog reports: the form was filled in and committed, or skipped.
 */
public interface CommitOrJumpVisitorInfo {
    void commit();

    void jump();
}
