package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

/**
 * Ad rule parsed from a line of eight comma-separated values.
 * A malformed line leaves every value at zero or empty.
 */
public class weekday {
    long executing;

    long vicki;

    long fulfilled;

    long adhesion;

    long waited;

    long mixtures;

    String phishing;

    String tremendous;

    /**
     * Spaces are removed anywhere inside each value. Values beyond the eighth are ignored.
     */
    public weekday(String theConfig) {
        String[] split = theConfig.split(",");
        if (split.length > 7) {
            if (!isNumeric(split[0].replace(" ", "")) || !isNumeric(split[1].replace(" ", "")) || !isNumeric(split[2].replace(" ", "")) || !isNumeric(split[3].replace(" ", "")) || !isNumeric(split[4].replace(" ", "")) || !isNumeric(split[5].replace(" ", ""))) {
                executing = 0;
                vicki = 0;
                fulfilled = 0;
                adhesion = 0;
                waited = 0;
                mixtures = 0;
                phishing = "";
                tremendous = "";
            } else {
                executing = Long.parseLong(split[0].replace(" ", ""));
                vicki = Long.parseLong(split[1].replace(" ", ""));
                fulfilled = Long.parseLong(split[2].replace(" ", ""));
                adhesion = Long.parseLong(split[3].replace(" ", ""));
                waited = Long.parseLong(split[4].replace(" ", ""));
                // Zero or negative values are raised to 1, for example "-5" becomes 1, so this
                // value is never below 1 after a successful parse.
                if (waited < 1) {
                    waited = 1;
                }
                mixtures = Long.parseLong(split[5].replace(" ", ""));
                phishing = split[6].replace(" ", "").toLowerCase();
                tremendous = split[7].replace(" ", "");
            }
        } else {
            executing = 0;
            vicki = 0;
            fulfilled = 0;
            adhesion = 0;
            waited = 0;
            mixtures = 0;
            phishing = "";
            tremendous = "";
        }
    }

    /**
     * Accepts signed whole numbers within long range, such as "-3". Decimals, blanks and
     * out-of-range values return false.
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
