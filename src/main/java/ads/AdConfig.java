/*
 * Gathers compile-time constants for the ad module: a debug flag, a package name string, a build
 * type label, one encoded configuration string and nine numbered ad unit identifier strings. Every
 * member is public static final, so other classes that read them get the values inlined at compile
 * time, and changing one means recompiling those readers. The class is final and declares no
 * instance state or methods, so it works only as a constant holder.
 */
package ads;

public final class AdConfig {

    // ------------------ 基础信息 ------------------
    public static final boolean IS_DEBUG = false;
    /**
     * A literal string; nothing in this class checks it against the package the app actually runs
     * under.
     */
    public static final String APP_PACKAGE = "com.whale.ad";
    /**
     * Independent of IS_DEBUG above; nothing ties the two together, so they can disagree.
     */
    public static final String BUILD_TYPE = "release";

    // ------------------ 编码数据 ------------------
    public static final String ENCODED_VALUE = "ewogICJjYWNoZV90aW1lIjogMzYwMCwKICAiY2xpY2tfbGltaXQiOiA1LAogICJvcGVuX3NwbGFzaCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My84MzYzOTYyNzU5IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgIm5hbWUiOiAiYWRfb3BlbiIsCiAgICAgICJzdHlsZSI6ICJvcGVuIgogICAgfQogIF0sCiAgImluc2VydF9vdGhlciI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My81NzM3Nzk5NDE3IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogImluc2VydCIKICAgIH0KICBdLAogICJpbnNlcnRfYmFjayI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My8zNzQ4MzAwMDE5IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogImluc2VydCIKICAgIH0KICBdLAogICJpbnNlcnRfdmlldyI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My82MjM0ODYyNTUwIiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogImluc2VydCIKICAgIH0KICBdLAogICJpbnNlcnRfcmVwIjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzEzMTM3MDgzNjgiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAic3R5bGUiOiAiaW5zZXJ0IgogICAgfQogIF0sCiAgInJld2FyZGVkX290aGVyIjogWwogICAgewogICAgICAiaWQiOiAiY2EtYXBwLXB1Yi00MzEwODI3OTA5OTUwNTgzLzcwNTA4ODEwODIiLAogICAgICAicHJpb3JpdHkiOiAxLAogICAgICAic3R5bGUiOiAicmV3YXJkIgogICAgfQogIF0sCiAgInJld2FyZGVkX3JlcCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My85MDAwNjI2Njk3IiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogInJld2FyZCIKICAgIH0KICBdLAogICJuYXRpdmVfb3RoZXIiOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTQzMTA4Mjc5MDk5NTA1ODMvMzkzOTg3MTcwNSIsCiAgICAgICJwcmlvcml0eSI6IDEsCiAgICAgICJzdHlsZSI6ICJuYXRpdmUiCiAgICB9CiAgXSwKICAibmF0aXZlX3JlcCI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItNDMxMDgyNzkwOTk1MDU4My84Njk4OTg4NzYyIiwKICAgICAgInByaW9yaXR5IjogMSwKICAgICAgInN0eWxlIjogIm5hdGl2ZSIKICAgIH0KICBdCn0=";

    // ------------------ 广告 ID ------------------
    public static final String AD_UNIT_ID_1 = "YOUR_ADMOB_AD_UNIT_ID_1";
    /**
     * The numbered IDs share one naming pattern, but the index means nothing to AdmobManager,
     * which takes the units it loads from PlacementConfig rather than from these constants.
     */
    public static final String AD_UNIT_ID_2 = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static final String AD_UNIT_ID_3 = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static final String AD_UNIT_ID_4 = "YOUR_ADMOB_AD_UNIT_ID_4";
    public static final String AD_UNIT_ID_5 = "YOUR_ADMOB_AD_UNIT_ID_5";
    public static final String AD_UNIT_ID_6 = "YOUR_ADMOB_AD_UNIT_ID_6";
    public static final String AD_UNIT_ID_7 = "YOUR_ADMOB_AD_UNIT_ID_7";
    public static final String AD_UNIT_ID_8 = "YOUR_ADMOB_AD_UNIT_ID_8";
    public static final String AD_UNIT_ID_9 = "YOUR_ADMOB_AD_UNIT_ID_9";

}
