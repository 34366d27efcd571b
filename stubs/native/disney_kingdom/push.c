/* Engine stand-in, push notifications: the natives of PushNotification.SimplifiedAndroidUtils. */
#include "engine.h"

JNIEXPORT void JNICALL
Java_com_solsatra_android_ANMP_GloftDYHM_PushNotification_SimplifiedAndroidUtils_nativeSendRegistrationData(
        JNIEnv *env, jclass cls, jstring registrationData) {
    engine_log_str(env, "SimplifiedAndroidUtils.nativeSendRegistrationData", registrationData);
}
