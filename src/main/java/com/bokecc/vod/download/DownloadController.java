/*
 * Keeps the app-wide download queue in two static lists and moves entries between them. The insert
 * methods save a new DownloadInfo and append a waiting wrapper. update() is called repeatedly: it
 * ticks every wrapper, moves finished ones across, and starts the first waiting one when none is
 * running. The delete and click methods pause or remove entries. Every mutator is synchronized on
 * the class and ends by posting a notification to the observers on the main thread. The entry
 * points call init() first, so the lists are loaded before anything reads or changes them.
 */
package com.bokecc.vod.download;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The download queue shared by the player, the download picker and the download screens.
 * downloadingList holds what is still to fetch, downloadedList what is done; both lists are
 * created once and only changed in place (several screens keep a reference to them). One download
 * runs at a time; DownloadService calls update() every second to move finished ones over, start
 * the next waiting one, keep DataSet (ObjectBox) current and tell the observers.
 */
public class DownloadController {

    /**
     * Screens read these lists directly; all changes go through the synchronized methods below,
     * and list order is queue order.
     */
    public static final List<DownloadWrapper> downloadingList = new ArrayList<>();
    public static final List<DownloadWrapper> downloadedList = new ArrayList<>();

    /**
     * Guarded by its own lock rather than the class lock, so attach/detach never wait for a
     * running update().
     */
    private static final List<Observer> observers = new ArrayList<>();
    /**
     * Observers are always called on the main thread, whatever thread changed the lists.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Makes init() a one-time load; it is never reset, so stored infos are read once per process.
     */
    private static boolean loaded;

    public interface Observer {
        void update();
    }

    /** Fills both lists from the stored download infos, once. */
    public static synchronized void init() {
        // Every public entry calls init(), so all calls after the first return here.
        if (loaded) {
            return;
        }
        loaded = true;
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            DownloadWrapper wrapper = new DownloadWrapper(info);
            if (wrapper.getStatus() == DownloadWrapper.FINISH) {
                downloadedList.add(wrapper);
            } else {
                // A stored DOWNLOAD status has no worker thread behind it after a restart. If it
                // were kept, update() would count it as running and never start anything, so it is
                // turned into WAIT and the wrapper is rebuilt to pick up the new status.
                if (wrapper.getStatus() == DownloadWrapper.DOWNLOAD) {
                    info.setStatus(DownloadWrapper.WAIT);
                    wrapper = new DownloadWrapper(info);
                }
                downloadingList.add(wrapper);
            }
        }
        // Lets any observer attached before loading redraw with the restored lists.
        notifyObservers();
    }

    public static void attach(Observer observer) {
        // Attaching also triggers loading, so the first callback already sees the stored
        // downloads.
        init();
        synchronized (observers) {
            // Attaching the same observer twice keeps one entry, so each notification calls it
            // once.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static void detach(Observer observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public static synchronized void insertDownloadInfo(String videoId, String verificationCode, String title, int downloadMode, String cover) {
        init();
        // Queued as WAIT with definition 0; nothing starts here, and the next update() starts it
        // if no other download runs.
        DownloadInfo info = new DownloadInfo(videoId, title, downloadMode, cover, DownloadWrapper.WAIT, new Date(), 0);
        info.setFormat(".mp4");
        add(info);
    }

    public static synchronized void newinsertDownloadInfos(String videoId, String verificationCode, String title, int downloadMode,
                                                           String cover, int definition, String proTitle, String stuId, String proId,
                                                           String subject, String subjectId, String course, String courseId, String videoTime) {
        init();
        // Same as insertDownloadInfo, plus the chosen definition and the course fields saved with
        // the record.
        DownloadInfo info = new DownloadInfo(videoId, title, downloadMode, cover, DownloadWrapper.WAIT, new Date(), definition);
        info.setFormat(".mp4");
        info.setProTitle(proTitle);
        info.setStuId(stuId);
        info.setProId(proId);
        info.setSubject(subject);
        info.setSubjectId(subjectId);
        info.setCourse(course);
        info.setCourseId(courseId);
        info.setVideoTime(videoTime);
        add(info);
    }

    /**
     * The record is saved before the wrapper is appended at the end, so new downloads start after
     * every earlier waiting one.
     */
    private static void add(DownloadInfo info) {
        DataSet.addDownloadInfo(info);
        downloadingList.add(new DownloadWrapper(info));
        notifyObservers();
    }

    public static synchronized void deleteDownloadingInfo(int index) {
        if (index < 0 || index >= downloadingList.size()) {
            return;
        }
        // Index is the row position in downloadingList; an out-of-range index does nothing.
        DownloadWrapper wrapper = downloadingList.remove(index);
        // Pausing clears the wrapper's worker, so a running transfer stops writing before its
        // record is removed.
        wrapper.pause();
        DataSet.removeDownloadInfo(wrapper.getDownloadInfo());
        notifyObservers();
    }

    public static synchronized void deleteDownloadedInfo(int index) {
        if (index < 0 || index >= downloadedList.size()) {
            return;
        }
        DownloadWrapper wrapper = downloadedList.remove(index);
        DataSet.removeDownloadInfo(wrapper.getDownloadInfo());
        notifyObservers();
    }

    /** Drops the stored record and notifies; the caller's iterator takes the wrapper off downloadedList. */
    public static synchronized void deleteDownloadedWapper(DownloadWrapper wrapper) {
        DataSet.removeDownloadInfo(wrapper.getDownloadInfo());
        notifyObservers();
    }

    /** Saves the playback state of a downloaded video (schedule, current time). */
    public static synchronized void updateDownloadedWapper(int index, DownloadInfo info) {
        if (info == null) {
            return;
        }
        // If the caller passes a different object than the one held at that index, only the
        // playback fields are copied into the held one and it is saved, so the list and the store
        // stay the same object. Otherwise, or for a bad index, the passed info is saved as given.
        if (index >= 0 && index < downloadedList.size()
                && downloadedList.get(index).getDownloadInfo() != info) {
            DownloadInfo stored = downloadedList.get(index).getDownloadInfo();
            stored.setSchedule(info.getSchedule());
            stored.setCurrentTime(info.getCurrentTime());
            stored.setVideoTime(info.getVideoTime());
            DataSet.updateDownloadInfo(stored);
        } else {
            DataSet.updateDownloadInfo(info);
        }
    }

    /** A tap on a row of the downloading list: pause a running or waiting one, else queue it again. */
    public static synchronized void parseItemClick(int position) {
        if (position < 0 || position >= downloadingList.size()) {
            return;
        }
        DownloadWrapper wrapper = downloadingList.get(position);
        // A FINISH row is left as it is but is still saved and notified.
        if (wrapper.getStatus() == DownloadWrapper.DOWNLOAD || wrapper.getStatus() == DownloadWrapper.WAIT) {
            wrapper.pause();
        } else if (wrapper.getStatus() == DownloadWrapper.PAUSE) {
            wrapper.setToWait();
        }
        DataSet.updateDownloadInfo(wrapper.getDownloadInfo());
        notifyObservers();
    }

    /** Back on a network: paused downloads wait again; update() starts them one by one. */
    public static synchronized void resumeDownLoad() {
        // Only the in-memory status changes here; there is no save and no notification. The next
        // update() starts the first WAIT entry, saves it and notifies.
        for (DownloadWrapper wrapper : downloadingList) {
            if (wrapper.getStatus() == DownloadWrapper.PAUSE) {
                wrapper.setToWait();
            }
        }
    }

    public static synchronized void update() {
        init();
        boolean running = false;
        // Index loop rather than an iterator, because finished entries are removed while walking.
        for (int i = 0; i < downloadingList.size(); i++) {
            DownloadWrapper wrapper = downloadingList.get(i);
            wrapper.tick();
            if (wrapper.getStatus() == DownloadWrapper.FINISH) {
                // i-- makes the entry that slides into slot i be checked next, not skipped.
                downloadingList.remove(i--);
                downloadedList.add(wrapper);
                // The FINISH status set by the wrapper is saved as the entry moves to
                // downloadedList.
                DataSet.updateDownloadInfo(wrapper.getDownloadInfo());
            } else if (wrapper.getStatus() == DownloadWrapper.DOWNLOAD) {
                running = true;
            }
        }
        // Only one download runs at a time. For example, with [PAUSE, WAIT, WAIT] and none
        // downloading, entry 1 starts and entry 2 waits for a later call.
        if (!running) {
            for (DownloadWrapper wrapper : downloadingList) {
                if (wrapper.getStatus() == DownloadWrapper.WAIT) {
                    // start() sets DOWNLOAD at once while the address resolves asynchronously, so
                    // the next update() already counts it as running.
                    wrapper.start();
                    DataSet.updateDownloadInfo(wrapper.getDownloadInfo());
                    break;
                }
            }
        }
        notifyObservers();
    }

    /**
     * Posted rather than called, so observers run on the main thread after the controller's lock
     * is released.
     */
    private static void notifyObservers() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Observer> copy;
                synchronized (observers) {
                    // A copy is iterated, so an observer that detaches inside update() does not
                    // change the list being walked.
                    copy = new ArrayList<>(observers);
                }
                for (Observer observer : copy) {
                    observer.update();
                }
            }
        });
    }
}
