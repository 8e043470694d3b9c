/*
 * Chains a MarqueeView's animations one after another. Each time an animation ends, the listener
 * advances the marquee's index and starts the next animation from its animation list. Type 1 plays
 * on the text view and type 2 on the image view. After the last item it counts a finished loop,
 * wraps the index to 0 and starts over unless the repeat count has been reached.
 */
package com.bokecc.sdk.mobile.play;

import android.view.animation.Animation;

public class MarqueeAnimationListener implements Animation.AnimationListener {
    public final MarqueeView marqueeView;

    public MarqueeAnimationListener(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MarqueeView.incrementIndex(marqueeView);
        // The index is checked against the item list's size but is used to pick from the animation
        // list, so the animation list needs at least as many entries as the item list. Any type
        // other than 1 or 2 starts nothing, which ends the chain.
        if (MarqueeView.getIndex(marqueeView) < MarqueeView.getItemList(marqueeView).size()) {
            if (MarqueeView.getType(marqueeView) == 1) {
                MarqueeView.getTextView(marqueeView).startAnimation(MarqueeView.getAnimationList(marqueeView).get(MarqueeView.getIndex(marqueeView)));
            } else if (MarqueeView.getType(marqueeView) == 2) {
                MarqueeView.getImageView(marqueeView).startAnimation(MarqueeView.getAnimationList(marqueeView).get(MarqueeView.getIndex(marqueeView)));
            }
        } else {
            // The loop count is raised before the limit check. Example with repeat count 2: the
            // first pass makes it 1, 2 <= 1 is false, so it restarts; the second pass makes it 2
            // and it stops with the index left at 0.
            MarqueeView.incrementLoopCount(marqueeView);
            MarqueeView.setIndex(marqueeView, 0);
            // stop once the repeat limit (-1 means unlimited) is reached
            if (MarqueeView.getRepeatCount(marqueeView) != -1 && MarqueeView.getRepeatCount(marqueeView) <= MarqueeView.getLoopCount(marqueeView)) {
                return;
            }
            if (MarqueeView.getType(marqueeView) == 1) {
                MarqueeView.getTextView(marqueeView).startAnimation(MarqueeView.getAnimationList(marqueeView).get(MarqueeView.getIndex(marqueeView)));
            } else if (MarqueeView.getType(marqueeView) == 2) {
                MarqueeView.getImageView(marqueeView).startAnimation(MarqueeView.getAnimationList(marqueeView).get(MarqueeView.getIndex(marqueeView)));
            }
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
