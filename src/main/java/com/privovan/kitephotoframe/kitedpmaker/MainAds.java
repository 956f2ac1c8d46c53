package com.privovan.kitephotoframe.kitedpmaker;

public class MainAds {

    // Placeholder ids naming each ad slot.
    public static String fb_Banner = "fb_banner_placement";
    public static String fb_Interstitial = "fb_interstitial_placement";
    public static String UnityAds = "unity_game_id";
}
