package com.dorrivik.slbuser;

/**
 * Values shared across screens.
 */
public class AppConsts {

    /**
     * The area picked on the home tab, as "province/city/district", the form requests send as area.
     */
    public static String selectSite = "";

    /**
     * Appended to a video url to load its first frame as the cover image.
     */
    public static final String ViDEOEND = "?vframe=1";
}
