/*
 * Plain data holder that Gson fills from the JSON stored under "lasted". december and judges read
 * its acapulco rule strings, and judges also reads achal, clicked and hritish.
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

public class bonuses {
    public long achal;
    public String clicked;
    public long joomla;
    public String acapulco11;
    public String acapulco12;
    public String acapulco21;
    public String acapulco22;
    public String acapulco31;
    public String acapulco32;
    public String acapulco41;
    public String acapulco42;
    public String hritish;
    public long currencies;
    public String vikram;
    public String firmware;
    public long kanchan;
    public long labelling;
}
