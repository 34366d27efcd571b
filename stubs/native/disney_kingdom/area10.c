/* Engine stand-in, in-app billing: the natives of iab.GMPUtils and iab.SignatureVerifier.
 * The engine knows no public key, so gk gives none and every purchase signature is refused. */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_iab_GMPUtils_OnConsumeSuccess(JNIEnv *env, jclass cls, jstring productId) {
    engine_log_str(env, "GMPUtils.OnConsumeSuccess", productId);
}

JNIEXPORT jobject JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_iab_SignatureVerifier_gk(JNIEnv *env, jclass cls, jstring publicKey) {
    engine_log_str(env, "SignatureVerifier.gk", publicKey);
    return NULL;
}

JNIEXPORT jlong JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_iab_SignatureVerifier_gn(JNIEnv *env, jclass cls) {
    engine_log("SignatureVerifier.gn", "");
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_iab_SignatureVerifier_in(JNIEnv *env, jclass cls, jlong handle) {
    engine_log("SignatureVerifier.in", "%lld", (long long) handle);
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_iab_SignatureVerifier_rn(JNIEnv *env, jclass cls, jlong handle) {
    engine_log("SignatureVerifier.rn", "%lld", (long long) handle);
}
