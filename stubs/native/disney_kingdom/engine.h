/* Stand-in for the engine library that MainActivity loads: shared helpers.
 * Each .c file beside this one implements, by JNI naming, the natives of one part of the program. Every body is
 * plain: it prints one line with the method name and its arguments and returns 0, false or null. */
#ifndef ENGINE_STUB_H
#define ENGINE_STUB_H
#include <jni.h>
#include <stdio.h>
#include <stdarg.h>
#include <stdlib.h>

/* Prints "[engine] name(args)" and flushes, so the line shows in order with Java's output. When the
 * environment names a file in ENGINE_CALL_LOG, the line is appended there too (the tests read it). */
static inline void engine_log(const char *name, const char *fmt, ...) {
    char args[2048];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(args, sizeof args, fmt, ap);
    va_end(ap);
    printf("[engine] %s(%s)\n", name, args);
    fflush(stdout);
    const char *path = getenv("ENGINE_CALL_LOG");
    if (path && *path) {
        FILE *f = fopen(path, "a");
        if (f) {
            fprintf(f, "%s(%s)\n", name, args);
            fclose(f);
        }
    }
}

/* A Java string argument as UTF-8 for printing; release with engine_release. */
static inline const char *engine_str(JNIEnv *env, jstring s) {
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
}

static inline void engine_release(JNIEnv *env, jstring s, const char *c) {
    if (s && c) (*env)->ReleaseStringUTFChars(env, s, c);
}

/* Logs a call whose one argument is a string. */
static inline void engine_log_str(JNIEnv *env, const char *name, jstring s) {
    const char *c = engine_str(env, s);
    engine_log(name, "\"%s\"", c ? c : "null");
    engine_release(env, s, c);
}
#endif
