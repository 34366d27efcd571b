/* Engine stand-in, pop-ups: the natives of com.solsatra.popupslib.PopUpsBridgeClass. */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnAssetTracking(JNIEnv *env, jclass cls, jstring input) {
    engine_log_str(env, "PopUpsBridgeClass.nativeOnAssetTracking", input);
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnDownloadState(JNIEnv *env, jclass cls, jint value) {
    engine_log("PopUpsBridgeClass.nativeOnDownloadState", "%d", (int) value);
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnErrorMessage(JNIEnv *env, jclass cls, jint value) {
    engine_log("PopUpsBridgeClass.nativeOnErrorMessage", "%d", (int) value);
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnJavaScriptEvaluation(JNIEnv *env, jclass cls, jstring json, jlong id) {
    const char *c = engine_str(env, json);
    engine_log("PopUpsBridgeClass.nativeOnJavaScriptEvaluation", "\"%s\", %lld", c ? c : "null", (long long) id);
    engine_release(env, json, c);
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnScreenSizeChanged(JNIEnv *env, jclass cls) {
    engine_log("PopUpsBridgeClass.nativeOnScreenSizeChanged", "");
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnViewState(JNIEnv *env, jclass cls, jint value) {
    engine_log("PopUpsBridgeClass.nativeOnViewState", "%d", (int) value);
}
