package com.zeus.user.api;

/**
 * Stand-in for the Zeus platform SDK's user part: it notes each request for the more-games page.
 */
public class ZeusUser {
    private static final ZeusUser sInstance = new ZeusUser();
    public int moreGamesRequests;

    public static ZeusUser getInstance() {
        return sInstance;
    }

    public void leisureGameSubject() {
        moreGamesRequests++;
    }
}
