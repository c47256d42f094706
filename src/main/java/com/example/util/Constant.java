package com.example.util;

/** App-wide settings; LoadInfo fills the server config. Ids that no file gives are placeholders. */
public class Constant {
    // The config server and its backup: server.ConfigServer (stubs/) on this machine.
    public static String SERVER_URL = "http://localhost:8080/info.json", v_host = "localhost:8080";
    public static String back_serv = "http://localhost:8081/info.json", v_backhost = "localhost:8081";
    // Connect and read time-out of the config fetch in ms; 0 means none.
    public static int CTM = 5000;
    public static boolean isFailedServer = false, TESTMODE = false, TESTFAILED = false, TESTTIMEOUT = false;

    public static String AIMS = "", LATEST_VER = "", APPSTORE = "", ALT_USED = "";
    public static boolean GG_INTER_ADS_ON_START, GG_INTER_ADS_ON_CAT, GG_INTER_ADS_ON_CLICK, GG_INTER_REWARD_ADS;

    public static int vc = 0;
    public static String pk = "", vn = "0";

    public static String privacy = "http://localhost:8080/privacy.html", publisher_id = "placeholder-publisher";
    public static boolean f_EEA = false;
    public static String r_consent = "";

    public static String gg_appid = "placeholder-app", banner_id = "placeholder-banner",
            interstitial_id = "placeholder-interstitial", nativeAdv_id = "placeholder-native",
            test_banner_id = "placeholder-test-banner", test_interstitial_id = "placeholder-test-interstitial",
            test_nativeAdv_id = "placeholder-test-native", aco_appid = "placeholder-adcolony",
            aco_zoneid = "placeholder-adcolony-zone", test_aco_appid = "placeholder-test-adcolony",
            test_aco_zoneid = "placeholder-test-adcolony-zone", sta_appid = "placeholder-startapp",
            ltb_api = "placeholder-apptracker";
}
