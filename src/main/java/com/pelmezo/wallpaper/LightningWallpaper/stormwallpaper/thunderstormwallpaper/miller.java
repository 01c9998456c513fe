package com.pelmezo.wallpaper.LightningWallpaper.stormwallpaper.thunderstormwallpaper;

import android.app.Activity;

/**
 * The screen that yorker's first button opens.
 */
public class miller extends Activity {
}
