/* Stand-in for the device-id generator library (libgenerator.so) that HDIDFV loads. It answers
 * this machine's id (/etc/machine-id), or "" when that can't be read. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_solsatra_android_hdidfv_HDIDFV_getNHDIDFV(JNIEnv *env, jclass c) {
    char id[64] = "";
    FILE *f = fopen("/etc/machine-id", "r");
    if (f) {
        if (!fgets(id, sizeof id, f)) id[0] = 0;
        fclose(f);
    }
    id[strcspn(id, "\r\n")] = 0;
    printf("[generator] getNHDIDFV() = \"%s\"\n", id);
    fflush(stdout);
    return (*env)->NewStringUTF(env, id);
}
