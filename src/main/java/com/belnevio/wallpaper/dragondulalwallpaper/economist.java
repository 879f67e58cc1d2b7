/*
 * Parses a comma-separated rule string into six long limits and two strings for the Interstitials
 * calls in december and judges. The string needs at least eight parts, and spaces are removed from
 * each one. For example, "3, 5, 2, 1, 0, 4, Net, id" gives carton 3, brokeback 5, sweeping 2,
 * veterans 1, liens 1 (raised from 0), italia 4, villagers "net" and cleansing "id". Any shorter
 * or malformed string yields zeros and empty strings.
 */
package com.belnevio.wallpaper.dragondulalwallpaper;

public class economist {
    long carton;
    String villagers;
    long brokeback;
    String cleansing;
    long sweeping;
    long veterans;
    long liens;
    long italia;
    public economist(String s)
    {
        // String.split drops trailing empty parts, so "1,2,3,4,5,6,net," has only seven parts and
        // falls to the all-zero branch.
        String []st=s.split(",");

        // More than seven parts passes. Parts after index 7 are ignored.
        if(st.length>7) {
            // Fields 0–5 are checked as numbers. Any miss leaves every number 0 and both strings
            // empty.
            if (isNumeric(st[0].replace(" ", "")) && isNumeric(st[1].replace(" ", "")) && isNumeric(st[2].replace(" ", "")) && isNumeric(st[3].replace(" ", "")) && isNumeric(st[4].replace(" ", "")) && isNumeric(st[5].replace(" ", ""))) {
                carton = Long.parseLong(st[0].replace(" ", ""));
                brokeback = Long.parseLong(st[1].replace(" ", ""));
                sweeping = Long.parseLong(st[2].replace(" ", ""));
                veterans = Long.parseLong(st[3].replace(" ", ""));
                liens = Long.parseLong(st[4].replace(" ", ""));
                // liens is raised to at least 1, but only on this parsed path. On both zero paths
                // it stays 0.
                if (liens < 1) liens = 1;
                italia = Long.parseLong(st[5].replace(" ", ""));
                // villagers is lowercased, while cleansing keeps its case.
                villagers = st[6].replace(" ", "").toLowerCase();
                cleansing = st[7].replace(" ", "");
            } else {
                carton=0;
                brokeback=0;
                sweeping=0;
                veterans=0;
                liens=0;
                italia=0;
                villagers="";
                cleansing="";
            }
        }else
        {
            carton=0;
            brokeback=0;
            sweeping=0;
            veterans=0;
            liens=0;
            italia=0;
            villagers="";
            cleansing="";
        }
    }

    /**
     * Accepts exactly what Long.parseLong accepts: an optional sign and digits within the long
     * range. "" or "9223372036854775808" returns false and zeroes the whole rule.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;

    }

}
