/* Engine stand-in, area 8 (consent and legal): the natives of cmp.CMPSDK, cmp.AndroidCCPA, legal.Legal,
 * legal.LegalLog and didomiwrapper.DidomiWrapperEventListener. Each one prints its call. */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_cmp_CMPSDK_NativeSetClassLoader(JNIEnv *env, jclass c, jobject loader) {
    engine_log("CMPSDK.NativeSetClassLoader", "%s", loader ? "loader" : "null");
}

JNIEXPORT void JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeOnBackKeyReleased(JNIEnv *env, jclass c, jlong parent) {
    engine_log("AndroidCCPA.NativeOnBackKeyReleased", "%lld", (long long) parent);
}

/* The engine lets every link open in the notice. */
JNIEXPORT jboolean JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeShouldOpenURL(JNIEnv *env, jclass c, jlong parent, jstring url) {
    const char *u = engine_str(env, url);
    engine_log("AndroidCCPA.NativeShouldOpenURL", "%lld, \"%s\"", (long long) parent, u ? u : "null");
    engine_release(env, url, u);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeOnFinishLoad(JNIEnv *env, jclass c, jlong parent) {
    engine_log("AndroidCCPA.NativeOnFinishLoad", "%lld", (long long) parent);
}

JNIEXPORT void JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeOnFailedLoad(JNIEnv *env, jclass c, jlong parent, jstring error) {
    const char *e = engine_str(env, error);
    engine_log("AndroidCCPA.NativeOnFailedLoad", "%lld, \"%s\"", (long long) parent, e ? e : "null");
    engine_release(env, error, e);
}

JNIEXPORT void JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeOnWebViewCrashed(JNIEnv *env, jclass c, jlong parent) {
    engine_log("AndroidCCPA.NativeOnWebViewCrashed", "%lld", (long long) parent);
}

JNIEXPORT void JNICALL Java_com_solsatra_legal_Legal_NativeSetClassLoader(JNIEnv *env, jclass c, jobject loader) {
    engine_log("Legal.NativeSetClassLoader", "%s", loader ? "loader" : "null");
}

JNIEXPORT void JNICALL Java_com_solsatra_legal_LegalLog_NativeSendLog(JNIEnv *env, jclass c, jint logId, jint level, jstring message) {
    const char *m = engine_str(env, message);
    engine_log("LegalLog.NativeSendLog", "%d, %d, \"%s\"", logId, level, m ? m : "null");
    engine_release(env, message, m);
}

/* DidomiWrapperEventListener: one native a Didomi event, with no arguments. */
#define DIDOMI_EVENT(name) \
    JNIEXPORT void JNICALL Java_com_solsatra_didomiwrapper_DidomiWrapperEventListener_##name(JNIEnv *env, jclass c) { \
        engine_log("DidomiWrapperEventListener." #name, ""); \
    }

DIDOMI_EVENT(NativeOnReady)
DIDOMI_EVENT(NativeOnError)
DIDOMI_EVENT(NativeOnConsentChanged)
DIDOMI_EVENT(NativeOnHideNotice)
DIDOMI_EVENT(NativeOnHidePreferences)
DIDOMI_EVENT(NativeOnLanguageUpdateFailed)
DIDOMI_EVENT(NativeOnLanguageUpdated)
DIDOMI_EVENT(NativeOnNoticeClickAgree)
DIDOMI_EVENT(NativeOnNoticeClickDisagree)
DIDOMI_EVENT(NativeOnNoticeClickMoreInfo)
DIDOMI_EVENT(NativeOnPreferencesClickAgreeToAll)
DIDOMI_EVENT(NativeOnPreferencesClickDisagreeToAll)
DIDOMI_EVENT(NativeOnPreferencesClickSaveChoices)
DIDOMI_EVENT(NativeOnShowNotice)
DIDOMI_EVENT(NativeOnShowPreferences)
DIDOMI_EVENT(NativeOnSyncReady)
