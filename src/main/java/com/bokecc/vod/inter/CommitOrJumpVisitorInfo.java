/*
 * Callback from the visitor-form dialog: form sent, or skipped.
 */
package com.bokecc.vod.inter;

/**
 * What the visitor-form dialog reports: the form was sent, or skipped.
 */
public interface CommitOrJumpVisitorInfo {
    void commit();

    void jump();
}
