/* Engine stand-in, social, review and referrer: the natives of the social library (Play Games, Facebook, PlatformAndroid)
 * and of the platform library's install referrer. Each logs its call with its arguments. */
#include "engine.h"

#define GAPI(m) Java_com_solsatra_GLSocialLib_GameAPI_GameAPIAndroidGLSocialLib_##m
#define FB(m) Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_##m

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_PlatformAndroid_nativeInit(JNIEnv *env, jclass c) {
    engine_log("PlatformAndroid.nativeInit", "");
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIComplete)(JNIEnv *env, jclass c) {
    engine_log("nativeGameAPIComplete", "");
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIDidNotComplete)(JNIEnv *env, jclass c, jstring message) {
    engine_log_str(env, "nativeGameAPIDidNotComplete", message);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIDidNotCompleteWithError)(JNIEnv *env, jclass c, jstring message,
                                                                 jint category, jint reason) {
    const char *m = engine_str(env, message);
    engine_log("nativeGameAPIDidNotCompleteWithError", "\"%s\", %d, %d", m ? m : "null", category, reason);
    engine_release(env, message, m);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPISetCanceled)(JNIEnv *env, jclass c) {
    engine_log("nativeGameAPISetCanceled", "");
}

JNIEXPORT void JNICALL GAPI(nativeGameAPINotifyAuthChanges)(JNIEnv *env, jclass c, jboolean error, jstring str) {
    const char *s = engine_str(env, str);
    engine_log("nativeGameAPINotifyAuthChanges", "%s, \"%s\"", error ? "true" : "false", s ? s : "null");
    engine_release(env, str, s);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPICompleteWithData)(JNIEnv *env, jclass c, jstring str, jboolean raw,
                                                          jbyteArray data) {
    const char *s = engine_str(env, str);
    engine_log("nativeGameAPICompleteWithData", "\"%s\", %s, %d bytes", s ? s : "null", raw ? "true" : "false",
               data ? (int) (*env)->GetArrayLength(env, data) : 0);
    engine_release(env, str, s);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIEventCompleteWithData)(JNIEnv *env, jclass c, jstring event, jstring response) {
    const char *e = engine_str(env, event), *r = engine_str(env, response);
    engine_log("nativeGameAPIEventCompleteWithData", "\"%s\", \"%s\"", e ? e : "null", r ? r : "null");
    engine_release(env, event, e);
    engine_release(env, response, r);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIPlayerStatsCompleteWithData)(JNIEnv *env, jclass c, jstring stats) {
    engine_log_str(env, "nativeGameAPIPlayerStatsCompleteWithData", stats);
}

JNIEXPORT void JNICALL FB(nativeOnFBDataLoad)(JNIEnv *env, jclass c, jstring json) {
    engine_log_str(env, "nativeOnFBDataLoad", json);
}

JNIEXPORT void JNICALL FB(nativeOnFBFailWithError)(JNIEnv *env, jclass c, jstring error) {
    engine_log_str(env, "nativeOnFBFailWithError", error);
}

JNIEXPORT void JNICALL FB(nativeOnFBDialogDidComplete)(JNIEnv *env, jclass c) {
    engine_log("nativeOnFBDialogDidComplete", "");
}

JNIEXPORT void JNICALL FB(nativeOnFBDialogDidNotComplete)(JNIEnv *env, jclass c) {
    engine_log("nativeOnFBDialogDidNotComplete", "");
}

JNIEXPORT void JNICALL Java_com_solsatra_olplatform_OLPInstallReferrer_NativeUpdateInstallReferrer(JNIEnv *env, jclass c,
                                                                                                  jstring referrer) {
    engine_log_str(env, "NativeUpdateInstallReferrer", referrer);
}
