/*
 * Mutable statics shared without locking; LoadInfo writes the four config strings from a
 * background thread. Fields stay public, static and non-final because SplashActivityTest restores
 * every one by reflection before each test.
 */
package com.example.util;

/** App-wide settings; LoadInfo fills the server config. Ids that no file gives are placeholders. */
public class Constant {
    // The config server and its backup: server.ConfigServer (stubs/) on this machine.
    public static String SERVER_URL = "http://localhost:8080/info.json", v_host = "localhost:8080";
    /**
     * After a failed fetch, the tests expect back_serv and v_backhost to replace SERVER_URL and
     * v_host.
     */
    public static String back_serv = "http://localhost:8081/info.json", v_backhost = "localhost:8081";
    // Connect and read time-out of the config fetch in ms; 0 means none.
    public static int CTM = 5000;
    public static boolean isFailedServer = false, TESTMODE = false, TESTFAILED = false, TESTTIMEOUT = false;

    public static String AIMS = "", LATEST_VER = "", APPSTORE = "", ALT_USED = "";
    /**
     * Set from AIMS digit by digit in this order, with '1' meaning on; digits past the fourth are
     * ignored, and a shorter AIMS leaves the rest as they were.
     */
    public static boolean GG_INTER_ADS_ON_START, GG_INTER_ADS_ON_CAT, GG_INTER_ADS_ON_CLICK, GG_INTER_REWARD_ADS;

    public static int vc = 0;
    public static String pk = "", vn = "0";

    public static String privacy = "http://localhost:8080/privacy.html", publisher_id = "placeholder";
    public static boolean f_EEA = false;
    public static String r_consent = "";

    public static String gg_appid = "placeholder", banner_id = "placeholder", interstitial_id = "placeholder",
            nativeAdv_id = "placeholder", aco_appid = "placeholder", aco_zoneid = "placeholder", sta_appid = "placeholder",
            ltb_api = "placeholder", test_banner_id = "test-placeholder", test_interstitial_id = "test-placeholder",
            test_nativeAdv_id = "test-placeholder", test_aco_appid = "test-placeholder", test_aco_zoneid = "test-placeholder";
}
