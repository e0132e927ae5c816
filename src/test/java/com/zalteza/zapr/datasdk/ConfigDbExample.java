/*
 * Runs the config store and the audio-match bundle end to end under Robolectric, printing each
 * result instead of asserting it. The store comes from ConfigDbHelper.getInstance with the
 * application Context. Values of five types are put, read back through strict and defaulting
 * getters, listed as a Bundle, and one key is removed with deleteDynamicFrequency. The bundle's
 * matcher type is then switched to show which type turns audio identification on.
 */
package com.zalteza.zapr.datasdk;

import com.zalteza.zapr.datasdk.audiomatch.AudioMatcherBundle;
import com.zalteza.zapr.datasdk.db.ConfigDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example: Robolectric plays the Android host and only hands over the Context.
 * Run with: mvn -B test -Dtest=ConfigDbExample
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigDbExample {

    @Test
    public void run() throws Exception {
        // getInstance hands out one shared helper, so every put below goes to the same store that
        // the later reads use.
        ConfigDbHelper config = ConfigDbHelper.getInstance(RuntimeEnvironment.getApplication());
        config.put("sound_on", true);
        config.put("volume", 0.8f);
        config.put("level", 12);
        config.put("player_name", "Player1");
        config.put("dynamic_freq_42", 300L);
        System.out.println("stored: sound_on, volume, level, player_name, dynamic_freq_42");

        System.out.println("getIntOrThrow(level) = " + config.getIntOrThrow("level"));
        System.out.println("getStringOrThrow(player_name) = " + config.getStringOrThrow("player_name"));
        System.out.println("optFloat(volume, 1.0) = " + config.optFloat("volume", 1.0f));
        // No row exists for "missing", so the default -1 is printed.
        System.out.println("optInt(missing, -1) = " + config.optInt("missing", -1));
        try {
            // player_name was stored as a String, and the strict int getter is expected to throw
            // ClassCastException rather than parse it or fall back.
            config.getIntOrThrow("player_name");
        } catch (ClassCastException e) {
            System.out.println("getIntOrThrow(player_name) threw " + e.getMessage());
        }

        System.out.println("getAllSettings() = " + config.getAllSettings());
        // Only the named row is removed; the second listing shows the other four keys.
        config.deleteDynamicFrequency("dynamic_freq_42");
        System.out.println("after deleteDynamicFrequency(dynamic_freq_42): " + config.getAllSettings());

        AudioMatcherBundle bundle = new AudioMatcherBundle();
        bundle.setMatcherType("passive");
        // Only "passive" gives true here; "active" gives false, as the next print shows.
        System.out.println("matcher type passive, audio identification on: " + bundle.isUseAudioIdentification());
        bundle.setMatcherType("active");
        System.out.println("matcher type active, audio identification on: " + bundle.isUseAudioIdentification());
    }
}
