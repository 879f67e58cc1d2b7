/*
 * Pairs a bonuses object (cube) with a long (amatuer).
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

public class holders {
    public bonuses cube;
    public long amatuer;
}
