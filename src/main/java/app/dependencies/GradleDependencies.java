/*
 * Holds a fixed list of Gradle dependency declarations as plain strings, each written as an
 * indented implementation line like those in a build script's dependencies block. Nothing in the
 * class reads, changes or uses the strings; the class only exposes them. Blank lines and comments
 * split the entries into general libraries, push-related SDKs, feature libraries and a final group
 * of further modules.
 */
package app.dependencies;

/**
 * The class is final and has only a static field, so it serves as a data holder and cannot be
 * subclassed.
 */
public final class GradleDependencies {

    public static final String[] dependencies = {
            "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.1.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation 'com.google.android.material:material:1.2.1'",
            "    implementation 'androidx.multidex:multidex:2.0.1'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.jakewharton:butterknife:10.1.0'",

            "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'com.daimajia.easing:library:2.0@aar'",
            "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
            "    implementation 'com.alibaba:fastjson:1.2.56'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.tencent.bugly:crashreport:3.4.4'",
            "    implementation 'com.tencent.bugly:nativecrashreport:3.9.2'",
            "    implementation 'com.muddzdev:styleabletoast:2.2.3'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.8.6'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:v3.0.8'",

            // 推送相关
            "    implementation 'cn.jiguang.sdk:jcore:3.1.0'",
            "    implementation 'cn.jiguang.sdk:janalytics:2.1.4'",
            "    implementation 'cn.jiguang.sdk:jpush:4.4.0'",
            "    implementation 'com.huawei.hms:push:5.3.0.301'",
            "    implementation 'cn.jiguang.sdk.plugin:huawei:4.4.0'",
            "    implementation 'cn.jiguang.sdk.plugin:xiaomi:4.4.0'",
            "    implementation 'cn.jiguang.sdk.plugin:oppo:4.4.0'",
            "    implementation 'cn.jiguang.sdk.plugin:vivo:4.4.0'",
            "    implementation 'cn.jiguang.sdk.plugin:meizu:4.4.0'",

            // 功能相关依赖
            "    implementation 'com.haibin:calendarview:3.6.8'",
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",

            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.google.code.gson:gson:2.8.9'",
            "    implementation 'org.litepal.guolindev:core:3.2.3'",
            "    implementation  'com.tencent.mm.opensdk:wechat-sdk-android-without-mta:6.6.5'",
            "    implementation 'com.tencent.map.geolocation:TencentLocationSdk-openplatform:7.3.0'",

            "    implementation 'com.bafenyi.security:security:1.0.0'",
            "    implementation 'com.bafenyi.settings:ui_style_8:1.0.0'",
            "    implementation 'com.bafenyi.tax:ui_style_5:1.0.1'",

            "    implementation 'com.bafenyi.battery_health:ui_style_3:1.0.0@aar'",
            "    implementation 'com.romandanylyk:pageindicatorview:1.0.3@aar'"
    };

}
