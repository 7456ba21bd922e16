/*
 * Static helpers around newer Android APIs: they configure audio-focus request builders so the
 * system lowers volume when ducking instead of the app pausing, and write a color mode straight
 * into a Configuration.
 */
package com.gs.player;

import android.content.res.Configuration;
import android.media.AudioFocusRequest;

public abstract class ApiCompat {
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    public static AudioFocusRequest.Builder disableWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }
}
