/* Engine stand-in, web ads and utility bridges: the natives of glads and adsutils (glclubutils' and
 * antihack's are in core.c). */
#include "engine.h"
#include <sys/time.h>

#define WEBVIEW(name) Java_com_solsatra_glads_AndroidWebView_##name

JNIEXPORT void JNICALL WEBVIEW(NativeButtonClicked)(JNIEnv *env, jclass c, jlong view, jint id) {
    engine_log("AndroidWebView.NativeButtonClicked", "%lld, %d", (long long) view, id);
}

JNIEXPORT jboolean JNICALL WEBVIEW(NativeShouldOpenURL)(JNIEnv *env, jclass c, jlong view, jstring url) {
    const char *u = engine_str(env, url);
    engine_log("AndroidWebView.NativeShouldOpenURL", "%lld, \"%s\"", (long long) view, u ? u : "null");
    engine_release(env, url, u);
    return JNI_FALSE;
}

JNIEXPORT void JNICALL WEBVIEW(NativeOnCreateWindow)(JNIEnv *env, jclass c, jlong view, jlong child, jstring url) {
    const char *u = engine_str(env, url);
    engine_log("AndroidWebView.NativeOnCreateWindow", "%lld, %lld, \"%s\"", (long long) view, (long long) child, u ? u : "null");
    engine_release(env, url, u);
}

JNIEXPORT void JNICALL WEBVIEW(NativeOnWebViewCrashed)(JNIEnv *env, jclass c, jlong view) {
    engine_log("AndroidWebView.NativeOnWebViewCrashed", "%lld", (long long) view);
}

JNIEXPORT void JNICALL WEBVIEW(NativeOnFailedLoad)(JNIEnv *env, jclass c, jlong view, jstring error) {
    const char *e = engine_str(env, error);
    engine_log("AndroidWebView.NativeOnFailedLoad", "%lld, \"%s\"", (long long) view, e ? e : "null");
    engine_release(env, error, e);
}

JNIEXPORT void JNICALL WEBVIEW(NativeOnFinishLoad)(JNIEnv *env, jclass c, jlong view) {
    engine_log("AndroidWebView.NativeOnFinishLoad", "%lld", (long long) view);
}

JNIEXPORT void JNICALL WEBVIEW(NativeOnTouch)(JNIEnv *env, jclass c, jlong view) {
    engine_log("AndroidWebView.NativeOnTouch", "%lld", (long long) view);
}

JNIEXPORT void JNICALL WEBVIEW(NativeOnJavaScriptEvaluated)(JNIEnv *env, jclass c, jlong view, jstring result, jint status) {
    const char *r = engine_str(env, result);
    engine_log("AndroidWebView.NativeOnJavaScriptEvaluated", "%lld, \"%s\", %d", (long long) view, r ? r : "null", status);
    engine_release(env, result, r);
}

JNIEXPORT void JNICALL Java_com_solsatra_glads_UserAgent_NativeOnUserAgentReceived(JNIEnv *env, jclass c, jlong ptr, jstring agent) {
    const char *a = engine_str(env, agent);
    engine_log("UserAgent.NativeOnUserAgentReceived", "%lld, \"%s\"", (long long) ptr, a ? a : "null");
    engine_release(env, agent, a);
}

JNIEXPORT void JNICALL Java_com_solsatra_glads_OmSDK_NativeOnSDKActivated(JNIEnv *env, jclass c, jboolean active) {
    engine_log("OmSDK.NativeOnSDKActivated", "%s", active ? "true" : "false");
}

/* The partner version that the engine reports to Open Measurement: the stand-in's own. */
JNIEXPORT jstring JNICALL Java_com_solsatra_glads_OmSDK_NativeGetPartnerVersion(JNIEnv *env, jclass c) {
    engine_log("OmSDK.NativeGetPartnerVersion", "");
    return (*env)->NewStringUTF(env, "1.0-stand-in");
}

JNIEXPORT void JNICALL Java_com_solsatra_glads_RequestPermissionActivity_nativeRequestPermissionResponse(JNIEnv *env, jclass c, jboolean granted) {
    engine_log("RequestPermissionActivity.nativeRequestPermissionResponse", "%s", granted ? "true" : "false");
}

/* The engine's clock: milliseconds since the epoch. */
JNIEXPORT jlong JNICALL Java_com_solsatra_glads_Utils_nativeGetTime(JNIEnv *env, jclass c) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    engine_log("Utils.nativeGetTime", "");
    return (jlong) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_glads_Utils_nativeIsUnityMode(JNIEnv *env, jclass c) {
    engine_log("Utils.nativeIsUnityMode", "");
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_solsatra_glads_Utils_nativeRestoreOrientation(JNIEnv *env, jclass c) {
    engine_log("Utils.nativeRestoreOrientation", "");
}

JNIEXPORT void JNICALL Java_com_solsatra_glads_Utils_nativeSetOrientation(JNIEnv *env, jclass c, jint o) {
    engine_log("Utils.nativeSetOrientation", "%d", o);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsutils_AdsUtils_NativeSetClassLoader(JNIEnv *env, jclass c, jobject loader) {
    engine_log("AdsUtils.NativeSetClassLoader", "%s", loader ? "loader" : "null");
}
