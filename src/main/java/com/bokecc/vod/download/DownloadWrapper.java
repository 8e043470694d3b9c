/*
 * Wraps one DownloadInfo and drives its transfer. start() marks it downloading and has the player
 * SDK resolve the play address asynchronously. The prepared callback passes that address to
 * download(), whose worker thread streams the HTTP body into the target file; finish() or a
 * failure then sets the final status. Status lives both in a volatile field and in the
 * DownloadInfo, so DownloadController can save it. worker names the one thread allowed to write,
 * and pause() clears it so that thread stops. DownloadController.update() drives tick() and
 * start().
 */
package com.bokecc.vod.download;

import android.content.Context;

import com.bokecc.vod.HuodeApplication;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.PlayInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * One download of the list: its DownloadInfo and the transfer behind it. The video's address is
 * resolved through the player SDK (as for playback); the file is fetched over HTTP, resuming
 * from the bytes already written, into createDownloadPath()/title+format.
 * Status: 100 waiting, 200 downloading, 300 paused, 400 finished.
 */
public class DownloadWrapper {

    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final DownloadInfo downloadInfo;
    private volatile int status;
    /**
     * The only thread allowed to write the file; null while idle or resolving.
     */
    private volatile Thread worker;
    /**
     * The byte count seen at the previous tick, used to work out speed.
     */
    private long lastBytes;
    /**
     * Bytes gained between the last two ticks.
     */
    private long speed;

    public DownloadWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        // A stored status of 0 is treated as WAIT.
        this.status = downloadInfo.getStatus() == 0 ? WAIT : downloadInfo.getStatus();
        // Starting from the saved byte count means the first tick after a restore does not count
        // old bytes as speed.
        this.lastBytes = downloadInfo.getStart();
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Writes both copies, so a later DataSet.updateDownloadInfo in the controller saves the new
     * status.
     */
    private void setStatus(int status) {
        this.status = status;
        downloadInfo.setStatus(status);
    }

    public File getFile() {
        // A null format falls back to ".mp4".
        String format = downloadInfo.getFormat() == null ? ".mp4" : downloadInfo.getFormat();
        return new File(MultiUtils.createDownloadPath(), downloadInfo.getTitle() + format);
    }

    /** Bytes per second over the last tick, as "N KB/s" or "N.N MB/s". */
    public String getSpeed(Context context) {
        // Example: a speed of 1,572,864 gives "1.5MB/s"; 512,000 gives 512000/1024 = "500KB/s"
        // (whole KB, rounded down).
        if (speed >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB/s", speed / 1024f / 1024f);
        }
        return speed / 1024 + "KB/s";
    }

    public String getDownloadProgressText(Context context) {
        // Example: start 5,242,880 and end 10,485,760 give "5.0M/10.0M".
        return String.format(Locale.US, "%.1fM/%.1fM", downloadInfo.getStart() / 1024f / 1024f,
                downloadInfo.getEnd() / 1024f / 1024f);
    }

    public float getDownloadProgressBarValue() {
        // End stays 0 before the size is known or when the server sends no length, so the bar
        // shows 0 instead of dividing by zero.
        if (downloadInfo.getEnd() <= 0) {
            return 0;
        }
        // Result is a percentage, 0 to 100; for example, 5,242,880 of 10,485,760 gives 50.
        return downloadInfo.getStart() * 100f / downloadInfo.getEnd();
    }

    /** Called once a second by DownloadController.update(): refreshes the speed. */
    void tick() {
        long now = downloadInfo.getStart();
        // Example: the count moves from 2,097,152 to 3,145,728 between ticks, so speed is
        // 1,048,576. Any non-downloading state reads 0, and a drop (such as a restart from 0) is
        // clamped to 0.
        speed = status == DOWNLOAD ? Math.max(0, now - lastBytes) : 0;
        lastBytes = now;
    }

    public synchronized void start() {
        // A finished download, or one whose worker is still alive, is not started again.
        if (status == FINISH || worker != null) {
            return;
        }
        setStatus(DOWNLOAD);
        resolveAndDownload();
    }

    public synchronized void pause() {
        // FINISH and PAUSE keep their status, but any worker is still cleared.
        if (status == DOWNLOAD || status == WAIT) {
            setStatus(PAUSE);
        }
        // The worker is cleared before the interrupt because the read loop stops on the identity
        // check, not on the interrupt flag.
        Thread t = worker;
        worker = null;
        if (t != null) {
            t.interrupt();
        }
    }

    public void setToWait() {
        // A running download is not sent back to waiting, and a finished one stays finished.
        if (status != FINISH && status != DOWNLOAD) {
            setStatus(WAIT);
        }
    }

    private void resolveAndDownload() {
        final DWIjkMediaPlayer resolver = new DWIjkMediaPlayer();
        resolver.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                PlayInfo info = resolver.getPlayInfo();
                String url = info == null ? null : info.getPlayUrl();
                resolver.release();
                // If pause() ran while the address was resolving, no transfer starts. A missing
                // address moves DOWNLOAD to PAUSE, so update() does not keep retrying it.
                if (url == null || status != DOWNLOAD) {
                    if (status == DOWNLOAD) {
                        setStatus(PAUSE);
                    }
                    return;
                }
                download(url);
            }
        });
        resolver.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                resolver.release();
                if (status == DOWNLOAD) {
                    setStatus(PAUSE);
                }
                // Returning true marks the error as handled by this listener.
                return true;
            }
        });
        // Any exception while setting up the resolver leaves the download paused.
        try {
            resolver.setVideoPlayInfo(downloadInfo.getVideoId(), "YOUR_CC_USER_ID", "YOUR_CC_API_KEY",
                    null, HuodeApplication.getContext());
            resolver.prepareAsync();
        } catch (Exception e) {
            setStatus(PAUSE);
        }
    }

    private synchronized void download(final String url) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File file = getFile();
                    // Resumes from the length of the file on disk, not from the stored byte count.
                    long have = file.exists() ? file.length() : 0;
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (have > 0) {
                        conn.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    int code = conn.getResponseCode();
                    // 416 means the requested range starts at or past the end, so the file on disk
                    // is taken as complete at its current length.
                    if (code == 416) {
                        finish(have);
                        return;
                    }
                    if (code >= 400) {
                        setStatus(PAUSE);
                        return;
                    }
                    // Any other success code (such as 200) means the server sent the whole file,
                    // so writing restarts at 0.
                    if (code != 206) {
                        have = 0;
                    }
                    long length = conn.getContentLengthLong();
                    // Example: with 4,000,000 bytes on disk and a 206 reply of 6,000,000 bytes,
                    // end is 10,000,000. An unknown length gives 0.
                    downloadInfo.setEnd(length < 0 ? 0 : have + length);
                    try (InputStream in = conn.getInputStream();
                         RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                        // Cuts the file back to the resume point; after a 200 reply this empties
                        // it.
                        out.setLength(have);
                        out.seek(have);
                        byte[] buf = new byte[16 * 1024];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            // After pause() or a new worker, this thread returns without writing
                            // or finishing.
                            if (worker != Thread.currentThread()) {
                                return;
                            }
                            out.write(buf, 0, n);
                            have += n;
                            // Updated per 16 KB chunk; tick() and the progress getters read this
                            // value.
                            downloadInfo.setStart(have);
                        }
                    }
                    finish(have);
                } catch (Exception e) {
                    // Only the current worker reports failure, so a replaced or paused thread does
                    // not overwrite a later status.
                    if (worker == Thread.currentThread()) {
                        setStatus(PAUSE);
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // Clears the field only if it still names this thread, under the same lock
                    // download() uses, so a newer worker is never cleared.
                    synchronized (DownloadWrapper.this) {
                        if (worker == Thread.currentThread()) {
                            worker = null;
                        }
                    }
                }
            }
        });
        // Set before the thread starts, so its first identity check passes.
        worker = t;
        t.start();
    }

    private void finish(long bytes) {
        // End is set equal to start, so the bar shows 100 and the text shows two equal sizes.
        downloadInfo.setStart(bytes);
        downloadInfo.setEnd(bytes);
        setStatus(FINISH);
    }
}
