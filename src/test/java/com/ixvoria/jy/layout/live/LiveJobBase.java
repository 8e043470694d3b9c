/*
 * Shared steps for the live-area tests on top of JobTest. signInWithProjects seeds the stored
 * project list that some fragments filter by. host attaches a fragment to a bare FragmentActivity
 * and lets it load. text and row find list rows by their visible text: row polls through waitFor
 * until text finds a match, then climbs from the TextView to the RecyclerView's direct child, so
 * callers get the whole row to click or search.
 */
package com.ixvoria.jy.layout.live;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import com.ixvoria.jy.JobTest;
import com.ixvoria.jy.base.Constants;

/** The moves the live jobs share: a screen hosting one of the area's fragments, rows found by their text. */
public abstract class LiveJobBase extends JobTest {

    /** Signs in and keeps the project list the home tab stores (project 1). */
    protected static String signInWithProjects() {
        // The list is written right after signIn, so it is stored before any fragment is hosted
        // and reads it.
        String token = signIn();
        sp().putString(Constants.PROJECTLIST, "[{\"id\":1,\"name\":\"会计\"}]");
        return token;
    }

    /** A screen showing the fragment, as its host tab does. */
    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously; idle(200) then gives its first requests
        // and layout time to run.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(200);
        return a;
    }

    /** The visible TextView showing exactly this text, or null. */
    protected static TextView text(View root, String text) {
        // A hidden view prunes its whole subtree, so text under a covered or collapsed panel is
        // never matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares with any CharSequence, so a styled (spanned) text still matches a
        // plain String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for the text to show under root and returns the list row holding it. */
    protected static View row(View root, String text) {
        TextView[] t = new TextView[1];
        // The match is stored in a one-element array because the lambda can only capture
        // effectively final locals.
        waitFor("a row showing " + text, () -> (t[0] = text(root, text)) != null);
        View v = t[0];
        // Climbs until the parent is a RecyclerView, so v ends as the row itself; the text must
        // sit inside a RecyclerView row.
        for (ViewParent p = v.getParent(); !(p instanceof RecyclerView); p = p.getParent()) v = (View) p;
        return v;
    }
}
