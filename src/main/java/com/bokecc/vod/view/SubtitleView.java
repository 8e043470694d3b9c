/*
 * Holds two lists of timed entries and, on each refreshSubTitle call, finds the line covering the
 * given millisecond in each track. It then shows one line, both or neither, according to
 * selectedSubtitle. addEntries loads both tracks at once, resetSubtitle and getSubtitlesInfo empty
 * them, and setSubtitle changes the selection. The text only follows playback while the caller
 * keeps calling refreshSubTitle; loading entries or switching to selection 0–2 changes nothing on
 * screen until the next call.
 */
package com.bokecc.vod.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the subtitle line for the current position. Two subtitle tracks may be loaded (first,
 * second); the selection is 0 first, 1 second, 2 both, 3 none. The player SDK stand-in offers no
 * subtitle tracks, so the view stays empty until entries are added.
 */
public class SubtitleView extends AppCompatTextView {

    /** One timed line: from, to (ms), text. */
    public static class Entry {
        final long from;
        final long to;
        final String text;

        public Entry(long from, long to, String text) {
            this.from = from;
            this.to = to;
            this.text = text;
        }
    }

    private final List<Entry> first = new ArrayList<>();
    private final List<Entry> second = new ArrayList<>();
    private String firstSubName = "";
    private String secondSubName = "";
    private int selectedSubtitle = 0;

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the subtitle tracks of the video the player has loaded. */
    public void getSubtitlesInfo(DWIjkMediaPlayer player) {
        // The player argument is not read: both tracks and the text are emptied, while the names
        // and the selection are kept.
        first.clear();
        second.clear();
        setText("");
    }

    public void addEntries(String firstName, List<Entry> firstEntries, String secondName, List<Entry> secondEntries) {
        // Null names become empty strings, so the getters never return null. Both lists are
        // replaced, not appended to, and a null list leaves its track empty.
        firstSubName = firstName == null ? "" : firstName;
        secondSubName = secondName == null ? "" : secondName;
        first.clear();
        second.clear();
        if (firstEntries != null) {
            first.addAll(firstEntries);
        }
        if (secondEntries != null) {
            second.addAll(secondEntries);
        }
    }

    public int getSelectedSubtitle() {
        return selectedSubtitle;
    }

    public String getFirstSubName() {
        return firstSubName;
    }

    public String getSecondSubName() {
        return secondSubName;
    }

    public void setSubtitle(int selected) {
        // Only value 3 clears the text at once; any other value takes effect at the next
        // refreshSubTitle. Values above 3 fall to the default branch and show nothing.
        selectedSubtitle = selected;
        if (selected == 3) {
            setText("");
        }
    }

    /**
     * Unlike getSubtitlesInfo, this also clears both names; the selection stays.
     */
    public void resetSubtitle() {
        first.clear();
        second.clear();
        firstSubName = "";
        secondSubName = "";
        setText("");
    }

    public void refreshSubTitle(long positionMs) {
        String a = find(first, positionMs);
        String b = find(second, positionMs);
        String text;
        switch (selectedSubtitle) {
            case 0:
                text = a;
                break;
            case 1:
                text = b;
                break;
            case 2:
                // With both tracks selected, an empty line leaves the other alone: a = "Hi", b =
                // "" gives "Hi", while two lines are stacked as "Hi\nSalut".
                text = a.isEmpty() ? b : b.isEmpty() ? a : a + "\n" + b;
                break;
            default:
                text = "";
        }
        setText(text);
    }

    private static String find(List<Entry> entries, long positionMs) {
        for (Entry entry : entries) {
            // Both ends are inclusive and the first entry in list order wins, so with entries
            // 0–1000 and 1000–2000 the position 1000 shows the first. No match gives an empty
            // string, never null.
            if (positionMs >= entry.from && positionMs <= entry.to) {
                return entry.text;
            }
        }
        return "";
    }
}
