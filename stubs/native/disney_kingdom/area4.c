/* Stand-in for the game's native engine library: the natives of the push notifications (area 4). */
#include "engine.h"

JNIEXPORT void JNICALL
Java_com_solsatra_android_ANMP_GloftDYHM_PushNotification_SimplifiedAndroidUtils_nativeSendRegistrationData(
        JNIEnv *env, jclass cls, jstring registrationData) {
    engine_log_str(env, "SimplifiedAndroidUtils.nativeSendRegistrationData", registrationData);
}
