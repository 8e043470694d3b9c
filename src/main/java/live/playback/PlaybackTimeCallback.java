/*
 * Implements PlaybackTimeTwoAdapter.ViewCallback while holding the LivePlaybackTimeAdapter passed
 * to its constructor; it defines no callback methods of its own.
 */
package live.playback;

import com.ixvoria.jy.adapter.live.LivePlaybackTimeAdapter;
import com.ixvoria.jy.adapter.live.PlaybackTimeTwoAdapter;

public final  class PlaybackTimeCallback implements PlaybackTimeTwoAdapter.ViewCallback{
    private final LivePlaybackTimeAdapter adapter;


    public PlaybackTimeCallback(LivePlaybackTimeAdapter adapter) {
        this.adapter=adapter;


    }

}
