/*
 * Loads every DownloadInfo from the box once, on the first call to any method, and keeps that list
 * in memory. Every write goes to the box, and adds and removes also change the list. All methods
 * are synchronized on the class, so the list and the box change together.
 */
package com.bokecc.vod.data;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/**
 * The stored download infos (ObjectBox box of DownloadInfo), with a copy in memory that
 * DownloadController's wrappers share.
 */
public class DataSet {

    /**
     * Null until the first load; afterwards it holds the same objects that callers receive, so
     * edits to a returned DownloadInfo show here without a reload.
     */
    private static List<DownloadInfo> downloadInfos;

    private static Box<DownloadInfo> box() {
        return ObjectBox.get().boxFor(DownloadInfo.class);
    }

    public static synchronized List<DownloadInfo> getDownloadInfos() {
        if (downloadInfos == null) {
            downloadInfos = new ArrayList<>(box().getAll());
        }
        // A fresh list on each call, so callers can sort or clear it without touching the cache.
        return new ArrayList<>(downloadInfos);
    }

    /** True when a stored download has this video id or this title. */
    public static synchronized boolean hasDownloadInfo(String key) {
        return getDownloadInfo(key) != null;
    }

    public static synchronized DownloadInfo getDownloadInfo(String key) {
        // Called only for its side effect of filling the cache.
        getDownloadInfos();
        for (DownloadInfo info : downloadInfos) {
            // The first match in stored order wins; a null key never matches, so the method
            // returns null.
            if (key != null && (key.equals(info.getVideoId()) || key.equals(info.getTitle()))) {
                return info;
            }
        }
        return null;
    }

    public static synchronized void addDownloadInfo(DownloadInfo info) {
        getDownloadInfos();
        // put assigns the new id that removeDownloadInfo uses later; no duplicate check is made
        // here.
        box().put(info);
        downloadInfos.add(info);
    }

    public static synchronized void updateDownloadInfo(DownloadInfo info) {
        getDownloadInfos();
        // Only the box is written; the cached list already holds this object when it came from
        // getDownloadInfos.
        box().put(info);
    }

    public static synchronized void removeDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return;
        }
        getDownloadInfos();
        // Removal is by reference, because DownloadInfo keeps Object's equals.
        downloadInfos.remove(info);
        // Id 0 means the object was never put, so there is no row to delete.
        if (info.getId() != 0) {
            box().remove(info.getId());
        }
    }
}
