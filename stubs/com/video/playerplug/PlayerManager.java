/*
 * Stand-in for the video player library com.video.playerplug (PlayerManager), which no registry
 * serves: it keeps the player that plays now, so that it can be released.
 */
package com.video.playerplug;

public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private NiceVideoPlayer current;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** A player that starts replaces, and releases, the one that played before. */
    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void release() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
