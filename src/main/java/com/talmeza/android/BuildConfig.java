package com.talmeza.android;

public final class BuildConfig {

    public static final String BUILD_TYPE = "debug";

    public static final String RAIDMATE_CORE_VERSION = "1.0.0";

    public static final boolean DEBUG = Boolean.parseBoolean("true");

    public static final String APPLICATION_ID = "cn.garlerix.raidmate.dev";

    public static final int VERSION_CODE = 12;

    public static final String VERSION_NAME = "1.0.0-beta.4";

    public static final String APP_UPDATE_MANIFEST_URL = "https://download.example/RaidMate/android/debug/latest/update.json";

    public static final boolean PRO_PREVIEW_ENABLED = true;

    public static final String PRO_PRIVACY_URL = "";

    public static final String PRO_REFUND_POLICY_URL = "";

    public static final String PRO_PURCHASE_TERMS_URL = "";
}
