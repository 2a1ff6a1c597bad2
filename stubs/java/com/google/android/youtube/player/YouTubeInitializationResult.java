// Stand-in for the YouTube Android Player API: outcome of initializing a player (not the real library; only the members the app calls)
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, NETWORK_ERROR, UNKNOWN_ERROR
}
