/*
 * Parses one ad rule from a comma-separated line into eight package-visible fields. The first six
 * values must parse as longs once spaces are removed; otherwise every field falls back to zero or
 * an empty string. network is lower-cased, and a parsed frequency below 1 becomes 1, so a
 * remainder by frequency, as in spikes.isDue, never divides by zero for a parsed rule.
 */
package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

/**
 * Ad rule parsed from a line of eight comma-separated values.
 * A malformed line leaves every value at zero or empty.
 */
public class weekday {
    long showsPerDay;

    long pauseTime;

    long clicksPerDay;

    long afterNumberOfClicks;

    long frequency;

    long maxClicks;

    String network;

    String unitId;

    public weekday(String theConfig) {
        String[] split = theConfig.split(",");
        // Eight or more parts are required, and parts after the eighth are ignored. Example: "3,
        // 0, 5, 2, 3, 10, AdMob, unit1" gives showsPerDay 3, frequency 3, maxClicks 10, network
        // "admob" and unitId "unit1".
        if (split.length > 7) {
            // Only the six numeric parts are validated. Only spaces are removed, so a tab or other
            // whitespace makes a part fail.
            if (!isNumeric(split[0].replace(" ", "")) || !isNumeric(split[1].replace(" ", "")) || !isNumeric(split[2].replace(" ", "")) || !isNumeric(split[3].replace(" ", "")) || !isNumeric(split[4].replace(" ", "")) || !isNumeric(split[5].replace(" ", ""))) {
                showsPerDay = 0;
                pauseTime = 0;
                clicksPerDay = 0;
                afterNumberOfClicks = 0;
                frequency = 0;
                maxClicks = 0;
                network = "";
                unitId = "";
            } else {
                showsPerDay = Long.parseLong(split[0].replace(" ", ""));
                pauseTime = Long.parseLong(split[1].replace(" ", ""));
                clicksPerDay = Long.parseLong(split[2].replace(" ", ""));
                afterNumberOfClicks = Long.parseLong(split[3].replace(" ", ""));
                frequency = Long.parseLong(split[4].replace(" ", ""));
                // A parsed 0 or a negative value such as -2 becomes 1.
                if (frequency < 1) {
                    frequency = 1;
                }
                maxClicks = Long.parseLong(split[5].replace(" ", ""));
                network = split[6].replace(" ", "").toLowerCase();
                unitId = split[7].replace(" ", "");
            }
        } else {
            // Fewer than eight parts gives the same all-zero, empty rule as a non-numeric part.
            showsPerDay = 0;
            pauseTime = 0;
            clicksPerDay = 0;
            afterNumberOfClicks = 0;
            frequency = 0;
            maxClicks = 0;
            network = "";
            unitId = "";
        }
    }

    /**
     * True when Long.parseLong accepts the string, which includes a leading sign such as "-5" or
     * "+5". Blank, fractional and out-of-range values return false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }

        return true;
    }
}
