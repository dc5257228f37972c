package com.drarezo;

/**
 * Whether BackgroundMusicService currently keeps the app in the foreground (its notification is
 * showing). LocationPlugin then reuses it instead of starting GuardService.
 */
public final class MusicServiceManager {

    private static volatile boolean sMusicServiceIsLive;

    private MusicServiceManager() {
    }

    public static boolean getMusicServiceIsLive() {
        return sMusicServiceIsLive;
    }

    static void setMusicServiceIsLive(boolean live) {
        sMusicServiceIsLive = live;
    }
}
