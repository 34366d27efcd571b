/* Engine stand-in, area 9: the natives of the social library (Play Games, Facebook, PlatformAndroid)
 * and of the platform library's install referrer. Each prints its call and also keeps the arguments
 * in the Java system property "engine.<name>", where tests read what the engine was told. */
#include "engine.h"
#include <string.h>

static void area9_call(JNIEnv *env, const char *name, const char *fmt, ...) {
    char args[4096], key[128];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(args, sizeof args, fmt, ap);
    va_end(ap);
    engine_log(name, "%s", args);
    snprintf(key, sizeof key, "engine.%s", name);
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID set = (*env)->GetStaticMethodID(env, sys, "setProperty",
        "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, sys, set, (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, args));
}

/* A call with one string argument. */
static void area9_str(JNIEnv *env, const char *name, jstring s) {
    const char *c = engine_str(env, s);
    area9_call(env, name, "%s", c ? c : "null");
    engine_release(env, s, c);
}

#define GAPI(m) Java_com_solsatra_GLSocialLib_GameAPI_GameAPIAndroidGLSocialLib_##m
#define FB(m) Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_##m

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_PlatformAndroid_nativeInit(JNIEnv *env, jclass c) {
    area9_call(env, "PlatformAndroid.nativeInit", "");
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIComplete)(JNIEnv *env, jclass c) {
    area9_call(env, "nativeGameAPIComplete", "");
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIDidNotComplete)(JNIEnv *env, jclass c, jstring message) {
    area9_str(env, "nativeGameAPIDidNotComplete", message);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIDidNotCompleteWithError)(JNIEnv *env, jclass c, jstring message,
                                                                 jint category, jint reason) {
    const char *m = engine_str(env, message);
    area9_call(env, "nativeGameAPIDidNotCompleteWithError", "%s|%d|%d", m ? m : "null", category, reason);
    engine_release(env, message, m);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPISetCanceled)(JNIEnv *env, jclass c) {
    area9_call(env, "nativeGameAPISetCanceled", "");
}

JNIEXPORT void JNICALL GAPI(nativeGameAPINotifyAuthChanges)(JNIEnv *env, jclass c, jboolean error, jstring str) {
    const char *s = engine_str(env, str);
    area9_call(env, "nativeGameAPINotifyAuthChanges", "%s|%s", error ? "true" : "false", s ? s : "null");
    engine_release(env, str, s);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPICompleteWithData)(JNIEnv *env, jclass c, jstring str, jboolean raw,
                                                          jbyteArray data) {
    area9_str(env, "nativeGameAPICompleteWithData", str);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIEventCompleteWithData)(JNIEnv *env, jclass c, jstring event, jstring response) {
    const char *e = engine_str(env, event), *r = engine_str(env, response);
    area9_call(env, "nativeGameAPIEventCompleteWithData", "%s|%s", e ? e : "null", r ? r : "null");
    engine_release(env, event, e);
    engine_release(env, response, r);
}

JNIEXPORT void JNICALL GAPI(nativeGameAPIPlayerStatsCompleteWithData)(JNIEnv *env, jclass c, jstring stats) {
    area9_str(env, "nativeGameAPIPlayerStatsCompleteWithData", stats);
}

JNIEXPORT void JNICALL FB(nativeOnFBDataLoad)(JNIEnv *env, jclass c, jstring json) {
    area9_str(env, "nativeOnFBDataLoad", json);
}

JNIEXPORT void JNICALL FB(nativeOnFBFailWithError)(JNIEnv *env, jclass c, jstring error) {
    area9_str(env, "nativeOnFBFailWithError", error);
}

JNIEXPORT void JNICALL FB(nativeOnFBDialogDidComplete)(JNIEnv *env, jclass c) {
    area9_call(env, "nativeOnFBDialogDidComplete", "");
}

JNIEXPORT void JNICALL FB(nativeOnFBDialogDidNotComplete)(JNIEnv *env, jclass c) {
    area9_call(env, "nativeOnFBDialogDidNotComplete", "");
}

JNIEXPORT void JNICALL Java_com_solsatra_olplatform_OLPInstallReferrer_NativeUpdateInstallReferrer(JNIEnv *env, jclass c,
                                                                                                  jstring referrer) {
    area9_str(env, "NativeUpdateInstallReferrer", referrer);
}
