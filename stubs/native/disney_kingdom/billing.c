/* Engine stand-in, in-app billing: the natives of iab.GMPUtils and iab.SignatureVerifier.
 * The engine stand-in knows no key of the game's: gk hands out a fresh RSA public key that signed nothing,
 * so every purchase signature is refused. */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_iab_GMPUtils_OnConsumeSuccess(JNIEnv *env, jclass cls, jstring productId) {
    engine_log_str(env, "GMPUtils.OnConsumeSuccess", productId);
}

JNIEXPORT jobject JNICALL Java_com_solsatra_android_ANMP_GloftDYHM_iab_SignatureVerifier_gk(JNIEnv *env, jclass cls, jstring publicKey) {
    static jobject key = NULL;
    engine_log_str(env, "SignatureVerifier.gk", publicKey);
    if (key == NULL) {
        jclass gen = (*env)->FindClass(env, "java/security/KeyPairGenerator");
        jobject g = (*env)->CallStaticObjectMethod(env, gen, (*env)->GetStaticMethodID(env, gen, "getInstance",
            "(Ljava/lang/String;)Ljava/security/KeyPairGenerator;"), (*env)->NewStringUTF(env, "RSA"));
        jobject pair = (*env)->CallObjectMethod(env, g, (*env)->GetMethodID(env, gen, "generateKeyPair",
            "()Ljava/security/KeyPair;"));
        jclass pairClass = (*env)->FindClass(env, "java/security/KeyPair");
        key = (*env)->NewGlobalRef(env, (*env)->CallObjectMethod(env, pair,
            (*env)->GetMethodID(env, pairClass, "getPublic", "()Ljava/security/PublicKey;")));
    }
    return key;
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
