/* Engine stand-in, the game core: the natives of JNIBridge, InputHandler, NetworkStateReceiver, EmulatorDetector,
 * cmp, legal, glclubutils and antihack, written from the Java declarations: each prints its call and returns
 * 0, false or null. */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_GLUtils_NetworkStateReceiver_setConnectionType(JNIEnv *env, jclass clazz, jint connType) {
    engine_log("NetworkStateReceiver.setConnectionType", "%d", (int) connType);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeSetActivityContainer(JNIEnv *env, jclass clazz, jobject activity) {
    engine_log("JNIBridge.NativeSetActivityContainer", "%s", activity ? "<Activity>" : "null");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeInit(JNIEnv *env, jclass clazz, jstring args) {
    const char *c_args = engine_str(env, args);
    engine_log("JNIBridge.NativeInit", "\"%s\"", c_args ? c_args : "null");
    engine_release(env, args, c_args);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeSurfaceChanged(JNIEnv *env, jclass clazz, jobject surface, jint width, jint height) {
    engine_log("JNIBridge.NativeSurfaceChanged", "%s, %d, %d", surface ? "<Surface>" : "null", (int) width, (int) height);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeRequestResume(JNIEnv *env, jclass clazz) {
    engine_log("JNIBridge.NativeRequestResume", "");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeOnOrientationChanged(JNIEnv *env, jclass clazz, jint orientation) {
    engine_log("JNIBridge.NativeOnOrientationChanged", "%d", (int) orientation);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_OnDeviceResolutionChanged(JNIEnv *env, jclass clazz, jint widthDp, jint heightDp) {
    engine_log("JNIBridge.OnDeviceResolutionChanged", "%d, %d", (int) widthDp, (int) heightDp);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeOnThermalStatusChanged(JNIEnv *env, jclass clazz, jint status) {
    engine_log("JNIBridge.NativeOnThermalStatusChanged", "%d", (int) status);
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeASTCDetect(JNIEnv *env, jclass clazz) {
    engine_log("JNIBridge.NativeASTCDetect", "");
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeDXTDetect(JNIEnv *env, jclass clazz) {
    engine_log("JNIBridge.NativeDXTDetect", "");
    return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NotifyTrimMemory(JNIEnv *env, jclass clazz, jint level) {
    engine_log("JNIBridge.NotifyTrimMemory", "%d", (int) level);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeSetNativeLibsPath(JNIEnv *env, jclass clazz, jstring path) {
    const char *c_path = engine_str(env, path);
    engine_log("JNIBridge.NativeSetNativeLibsPath", "\"%s\"", c_path ? c_path : "null");
    engine_release(env, path, c_path);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeDownloadedCompressionType(JNIEnv *env, jclass clazz, jstring compressionType) {
    const char *c_compressionType = engine_str(env, compressionType);
    engine_log("JNIBridge.NativeDownloadedCompressionType", "\"%s\"", c_compressionType ? c_compressionType : "null");
    engine_release(env, compressionType, c_compressionType);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeShowDefaultNVS(JNIEnv *env, jclass clazz) {
    engine_log("JNIBridge.NativeShowDefaultNVS", "");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeUserMusicIsPlaying(JNIEnv *env, jclass clazz, jboolean playing) {
    engine_log("JNIBridge.NativeUserMusicIsPlaying", "%s", playing ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_NativeAudioFocusChanged(JNIEnv *env, jclass clazz, jboolean changed) {
    engine_log("JNIBridge.NativeAudioFocusChanged", "%s", changed ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_nativeSetPauseVOX(JNIEnv *env, jclass clazz) {
    engine_log("JNIBridge.nativeSetPauseVOX", "");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_nativeSetResumeVOX(JNIEnv *env, jclass clazz) {
    engine_log("JNIBridge.nativeSetResumeVOX", "");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_JNIBridge_SetWifiScannerResult(JNIEnv *env, jclass clazz, jint status, jstring resultJson) {
    const char *c_resultJson = engine_str(env, resultJson);
    engine_log("JNIBridge.SetWifiScannerResult", "%d, \"%s\"", (int) status, c_resultJson ? c_resultJson : "null");
    engine_release(env, resultJson, c_resultJson);
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_PackageUtils_EmulatorDetector_NativeReadFileContent(JNIEnv *env, jclass clazz, jstring file, jstring buffer) {
    const char *c_file = engine_str(env, file);
    const char *c_buffer = engine_str(env, buffer);
    engine_log("EmulatorDetector.NativeReadFileContent", "\"%s\", \"%s\"", c_file ? c_file : "null", c_buffer ? c_buffer : "null");
    engine_release(env, file, c_file);
    engine_release(env, buffer, c_buffer);
    return 0;
}

JNIEXPORT void JNICALL Java_handlers_InputHandler_nativeOnTouch(JNIEnv *env, jclass clazz, jint action, jint pointerId, jfloat x, jfloat y) {
    engine_log("InputHandler.nativeOnTouch", "%d, %d, %g, %g", (int) action, (int) pointerId, (double) x, (double) y);
}

JNIEXPORT jboolean JNICALL Java_handlers_InputHandler_nativeOnGenericMotion(JNIEnv *env, jclass clazz, jint source, jfloat x, jfloat y, jfloat z, jfloat rz) {
    engine_log("InputHandler.nativeOnGenericMotion", "%d, %g, %g, %g, %g", (int) source, (double) x, (double) y, (double) z, (double) rz);
    return 0;
}

JNIEXPORT jboolean JNICALL Java_handlers_InputHandler_nativeOnKey(JNIEnv *env, jclass clazz, jint keyCode, jboolean down, jint repeatCount) {
    engine_log("InputHandler.nativeOnKey", "%d, %s, %d", (int) keyCode, down ? "true" : "false", (int) repeatCount);
    return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_antihack_AntihackUtils_NativeSetClassLoader(JNIEnv *env, jclass clazz, jobject classLoader) {
    engine_log("AntihackUtils.NativeSetClassLoader", "%s", classLoader ? "<Object>" : "null");
}

JNIEXPORT void JNICALL Java_com_solsatra_glclubutils_SolsatraClubUtils_NativeSetClassLoader(JNIEnv *env, jclass clazz, jobject classLoader) {
    engine_log("SolsatraClubUtils.NativeSetClassLoader", "%s", classLoader ? "<Object>" : "null");
}

JNIEXPORT void JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeOnBackKeyReleased(JNIEnv *env, jclass clazz, jlong arg1) {
    engine_log("AndroidCCPA.NativeOnBackKeyReleased", "%lld", (long long) arg1);
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeShouldOpenURL(JNIEnv *env, jclass clazz, jlong arg1, jstring arg2) {
    const char *c_arg2 = engine_str(env, arg2);
    engine_log("AndroidCCPA.NativeShouldOpenURL", "%lld, \"%s\"", (long long) arg1, c_arg2 ? c_arg2 : "null");
    engine_release(env, arg2, c_arg2);
    return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeOnFinishLoad(JNIEnv *env, jclass clazz, jlong arg1) {
    engine_log("AndroidCCPA.NativeOnFinishLoad", "%lld", (long long) arg1);
}

JNIEXPORT void JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeOnFailedLoad(JNIEnv *env, jclass clazz, jlong arg1, jstring arg2) {
    const char *c_arg2 = engine_str(env, arg2);
    engine_log("AndroidCCPA.NativeOnFailedLoad", "%lld, \"%s\"", (long long) arg1, c_arg2 ? c_arg2 : "null");
    engine_release(env, arg2, c_arg2);
}

JNIEXPORT void JNICALL Java_com_solsatra_cmp_AndroidCCPA_NativeOnWebViewCrashed(JNIEnv *env, jclass clazz, jlong arg1) {
    engine_log("AndroidCCPA.NativeOnWebViewCrashed", "%lld", (long long) arg1);
}

JNIEXPORT void JNICALL Java_com_solsatra_cmp_CMPSDK_NativeSetClassLoader(JNIEnv *env, jclass clazz, jobject classLoader) {
    engine_log("CMPSDK.NativeSetClassLoader", "%s", classLoader ? "<Object>" : "null");
}

JNIEXPORT void JNICALL Java_com_solsatra_legal_Legal_NativeSetClassLoader(JNIEnv *env, jclass clazz, jobject classLoader) {
    engine_log("Legal.NativeSetClassLoader", "%s", classLoader ? "<Object>" : "null");
}

JNIEXPORT void JNICALL Java_com_solsatra_legal_LegalLog_NativeSendLog(JNIEnv *env, jclass clazz, jint logId, jint logLevel, jstring message) {
    const char *c_message = engine_str(env, message);
    engine_log("LegalLog.NativeSendLog", "%d, %d, \"%s\"", (int) logId, (int) logLevel, c_message ? c_message : "null");
    engine_release(env, message, c_message);
}
