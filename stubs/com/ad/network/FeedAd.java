/*
 * Stand-in for the ad network's feed ads (an ad service, not rebuilt here): it takes the slot and the
 * personalised-ads setting and never fills the slot.
 */
package com.ad.network;

import android.view.View;
import android.widget.FrameLayout;

public final class FeedAd {

    private FeedAd() {
    }

    public static void load(FrameLayout slot, boolean personalised) {
        slot.removeAllViews();
        slot.setVisibility(View.GONE);
    }
}
