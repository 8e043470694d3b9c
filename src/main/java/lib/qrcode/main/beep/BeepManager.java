/*
 * Gives scan feedback: each call plays a short bundled sound, but only when the ringer is in
 * normal mode, and then always tries to vibrate. The MediaPlayer is built on the first audible
 * call and kept for all later calls. If building it fails, the field stays null, so the next
 * audible call tries again while the vibration still happens.
 */
package lib.qrcode.main.beep;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.ixvoria.jy.R;

import java.io.IOException;

/**
 * Plays the scan beep (R.raw.beep, only while the ringer is in normal mode) and vibrates for 200 ms.
 */
public final class BeepManager {

    private static final float BEEP_VOLUME = 0.1f;
    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private MediaPlayer mediaPlayer;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void playBeepSoundAndVibrate() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // When no audio service is available the sound still plays; silent or vibrate ringer modes
        // mute the sound but never the vibration.
        boolean playBeep = audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (playBeep) {
            if (mediaPlayer == null) {
                mediaPlayer = buildMediaPlayer();
            }
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private MediaPlayer buildMediaPlayer() {
        // Sends the activity's volume keys to the music stream, which is the stream the player
        // uses.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinds after each play, so the kept player starts from the beginning on the
                // next start().
                mp.seekTo(0);
            }
        });
        try {
            AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
            try {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // The descriptor is closed once setDataSource has run, whether or not that call
                // succeeded.
                file.close();
            }
            player.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            player.prepare();
            return player;
        } catch (IOException | RuntimeException e) {
            player.release();
            return null;
        }
    }
}
