package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

/**
 * Ad config that yorker reads with Gson from "abhyudita". mortar31 and mortar32 are weekday rule
 * lines.
 */
public class shrink {
    String mortar31;

    String mortar32;

    String rajdeep;

    String centers;

    long possibly;
}
