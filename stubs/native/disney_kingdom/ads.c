/* Engine stand-in, ads: the natives of com.solsatra.adsmanager and of the combo mediation
 * adapter. Each logs its call; the combo adapter's nativeIsAdLoaded answers false, as the engine
 * holds no ad. */
#include "engine.h"

/* Copies a Java string (or "null") into buf for printing. */
static const char *ads_str(JNIEnv *env, jstring s, char *buf, size_t size) {
    const char *c = engine_str(env, s);
    snprintf(buf, size, "%s", c ? c : "null");
    engine_release(env, s, c);
    return buf;
}

/* com.solsatra.adsmanager.BaseAdsProvider: the providers' callbacks. */
JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_BaseAdsProvider_NativeOnConfigured(JNIEnv *env, jclass cls, jlong provider, jboolean succeeded) {
    engine_log("BaseAdsProvider.NativeOnConfigured", "%lld, %s", (long long) provider, succeeded ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_BaseAdsProvider_NativeOnAdAvailable(JNIEnv *env, jclass cls, jlong provider, jint adType, jobject ad) {
    engine_log("BaseAdsProvider.NativeOnAdAvailable", "%lld, %d, %s", (long long) provider, (int) adType, ad ? "ad" : "null");
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_BaseAdsProvider_NativeOnProgrammaticIncentivizedAvailable(JNIEnv *env, jclass cls, jlong provider, jlong providerTag, jobject ad) {
    engine_log("BaseAdsProvider.NativeOnProgrammaticIncentivizedAvailable", "%lld, %lld, %s", (long long) provider, (long long) providerTag, ad ? "ad" : "null");
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_BaseAdsProvider_NativeOnAdEvent(JNIEnv *env, jclass cls, jlong provider, jint adType, jint event, jint errorCode, jstring sdkLocation) {
    char loc[256];
    engine_log("BaseAdsProvider.NativeOnAdEvent", "%lld, %d, %d, %d, \"%s\"", (long long) provider, (int) adType, (int) event, (int) errorCode, ads_str(env, sdkLocation, loc, sizeof loc));
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_BaseAdsProvider_NativeOnReward(JNIEnv *env, jclass cls, jlong provider, jstring reward, jboolean granted, jstring sdkLocation) {
    char r[256], loc[256];
    engine_log("BaseAdsProvider.NativeOnReward", "%lld, \"%s\", %s, \"%s\"", (long long) provider, ads_str(env, reward, r, sizeof r), granted ? "true" : "false", ads_str(env, sdkLocation, loc, sizeof loc));
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_BaseAdsProvider_NativeOnGameAudio(JNIEnv *env, jclass cls, jlong provider, jboolean paused) {
    engine_log("BaseAdsProvider.NativeOnGameAudio", "%lld, %s", (long long) provider, paused ? "true" : "false");
}

/* The static modules' events. */
JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_IronSourceAds_IronSourceNotifyEvent(JNIEnv *env, jclass cls, jint adType, jstring sdkLocation, jint event, jint reward, jint isRewarding, jstring placementId, jstring adsLocation) {
    char s[256], p[256], a[256];
    engine_log("IronSourceAds.IronSourceNotifyEvent", "%d, \"%s\", %d, %d, %d, \"%s\", \"%s\"", (int) adType, ads_str(env, sdkLocation, s, sizeof s), (int) event, (int) reward, (int) isRewarding, ads_str(env, placementId, p, sizeof p), ads_str(env, adsLocation, a, sizeof a));
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_IronSourceAds_ReportInternalError(JNIEnv *env, jclass cls, jint adType, jint errorCode) {
    engine_log("IronSourceAds.ReportInternalError", "%d, %d", (int) adType, (int) errorCode);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_UnityAdsManager_UnityAdsNotifyEvent(JNIEnv *env, jclass cls, jint adType, jint event, jint errorCode, jint reward, jstring name, jstring placementId) {
    char n[256], p[256];
    engine_log("UnityAdsManager.UnityAdsNotifyEvent", "%d, %d, %d, %d, \"%s\", \"%s\"", (int) adType, (int) event, (int) errorCode, (int) reward, ads_str(env, name, n, sizeof n), ads_str(env, placementId, p, sizeof p));
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_UnityAdsManager_ReportInternalError(JNIEnv *env, jclass cls, jint adType, jint errorCode) {
    engine_log("UnityAdsManager.ReportInternalError", "%d, %d", (int) adType, (int) errorCode);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_VungleAds_VungleNotifyEvent(JNIEnv *env, jclass cls, jint adType, jstring sdkLocation, jint event, jint reward, jint checkCode, jstring item, jstring adsLocation) {
    char s[256], i[256], a[256];
    engine_log("VungleAds.VungleNotifyEvent", "%d, \"%s\", %d, %d, %d, \"%s\", \"%s\"", (int) adType, ads_str(env, sdkLocation, s, sizeof s), (int) event, (int) reward, (int) checkCode, ads_str(env, item, i, sizeof i), ads_str(env, adsLocation, a, sizeof a));
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_VungleAds_ReportInternalError(JNIEnv *env, jclass cls, jint code, jint sdkCode) {
    engine_log("VungleAds.ReportInternalError", "%d, %d", (int) code, (int) sdkCode);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_AdMob_AdMobNotifyEvent(JNIEnv *env, jclass cls, jint adType, jint event, jint errorCode, jstring adsLocation) {
    char a[256];
    engine_log("AdMob.AdMobNotifyEvent", "%d, %d, %d, \"%s\"", (int) adType, (int) event, (int) errorCode, ads_str(env, adsLocation, a, sizeof a));
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_FAN_FANNotifyEvent(JNIEnv *env, jclass cls, jint adType, jint event, jint errorCode, jstring adsLocation) {
    char a[256];
    engine_log("FAN.FANNotifyEvent", "%d, %d, %d, \"%s\"", (int) adType, (int) event, (int) errorCode, ads_str(env, adsLocation, a, sizeof a));
}

/* com.ironsource.adapters.custom.combo.ComboCustomAdapter: the engine's own ads, under mediation. */
JNIEXPORT void JNICALL Java_com_ironsource_adapters_custom_combo_ComboCustomAdapter_nativeHideAd(JNIEnv *env, jclass cls, jint adType) {
    engine_log("ComboCustomAdapter.nativeHideAd", "%d", (int) adType);
}

JNIEXPORT jboolean JNICALL Java_com_ironsource_adapters_custom_combo_ComboCustomAdapter_nativeIsAdLoaded(JNIEnv *env, jclass cls, jint adType, jstring instanceId) {
    char id[256];
    engine_log("ComboCustomAdapter.nativeIsAdLoaded", "%d, \"%s\"", (int) adType, ads_str(env, instanceId, id, sizeof id));
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ironsource_adapters_custom_combo_ComboCustomAdapter_nativeLoadAd(JNIEnv *env, jclass cls, jint adType, jstring instanceId) {
    char id[256];
    engine_log("ComboCustomAdapter.nativeLoadAd", "%d, \"%s\"", (int) adType, ads_str(env, instanceId, id, sizeof id));
}

JNIEXPORT void JNICALL Java_com_ironsource_adapters_custom_combo_ComboCustomAdapter_nativeShowLoadedAd(JNIEnv *env, jclass cls, jint adType, jstring instanceId) {
    char id[256];
    engine_log("ComboCustomAdapter.nativeShowLoadedAd", "%d, \"%s\"", (int) adType, ads_str(env, instanceId, id, sizeof id));
}
