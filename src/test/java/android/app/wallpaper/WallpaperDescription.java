package android.app.wallpaper;

/**
 * An Android 16 class that Robolectric 4.18.1's WallpaperManager shadow names in its signatures;
 * the Android 15 jar lacks it, so without this name WallpaperManager can't be used in tests.
 */
public final class WallpaperDescription {
}
