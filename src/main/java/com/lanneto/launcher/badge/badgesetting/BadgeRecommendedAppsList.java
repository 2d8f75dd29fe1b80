package com.lanneto.launcher.badge.badgesetting;

public abstract class BadgeRecommendedAppsList {

    /**
     * Order matters: BadgeSettingActivity checks entry 0 on its own to decide whether the Gmail
     * setting row is shown, so it must stay first.
     */
    public static final String[] recommendedApps = new String[] {
            "com.google.android.gm",
            "com.instagram.android",
            "com.facebook.lite",
            "com.facebook.mlite",
            "com.facebook.orca",
            "com.twitter.android",
            "com.facebook.katana",
            "com.tencent.mm",
            "com.tencent.mobileqq",
            "com.whatsapp",
            "com.whatsapp.w4b",
            "org.telegram.messenger",
            "com.viber.voip",
            "com.imo.android.imous",
            "jp.naver.line.android",
            "com.snapchat.android"
            };
}
