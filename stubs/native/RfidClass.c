/*
 * Stand-in for the NFC module's native library libRfidClass (cn.talviria.module.sfnfc.Class_Nfc.RfidClass),
 * which is not in the project. Only the three functions the module calls are here. The keys and the text are
 * this stand-in's own: a 64-bit FNV-1a hash of the two strings, so the same chip and data always give the same
 * key; the index and mode arguments select nothing here (the module passes 0 and 16 for the same sector 2 key).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

static uint64_t fnv(uint64_t h, const char *s) {
    for (; s != NULL && *s; s++) {
        h ^= (unsigned char) *s;
        h *= 0x100000001b3ULL;
    }
    return h;
}

/* A 6-byte MIFARE key from a label and the two strings. */
static jbyteArray key(JNIEnv *env, const char *label, jstring input, jstring uid) {
    const char *a = input ? (*env)->GetStringUTFChars(env, input, NULL) : NULL;
    const char *b = uid ? (*env)->GetStringUTFChars(env, uid, NULL) : NULL;
    uint64_t h = fnv(fnv(fnv(fnv(0xcbf29ce484222325ULL, label), a), "|"), b);
    if (a) (*env)->ReleaseStringUTFChars(env, input, a);
    if (b) (*env)->ReleaseStringUTFChars(env, uid, b);
    jbyte k[6];
    for (int i = 0; i < 6; i++) k[i] = (jbyte) (h >> (8 * i));
    jbyteArray out = (*env)->NewByteArray(env, 6);
    (*env)->SetByteArrayRegion(env, out, 0, 6, k);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_cn_talviria_module_sfnfc_Class_1Nfc_RfidClass_getRfidA1(
        JNIEnv *env, jclass cls, jstring input, jstring uid, jint index, jint mode) {
    return key(env, "A1|", input, uid);
}

JNIEXPORT jbyteArray JNICALL Java_cn_talviria_module_sfnfc_Class_1Nfc_RfidClass_getRfidA2(
        JNIEnv *env, jclass cls, jstring input, jstring uid, jint index, jint mode) {
    return key(env, "A2|", input, uid);
}

/* Eight hex digits of a 32-bit FNV-1a hash of the input. */
JNIEXPORT jstring JNICALL Java_cn_talviria_module_sfnfc_Class_1Nfc_RfidClass_getRfidEnStr(
        JNIEnv *env, jclass cls, jstring input, jstring uid, jint index, jint mode) {
    const char *a = input ? (*env)->GetStringUTFChars(env, input, NULL) : NULL;
    uint32_t h = 0x811c9dc5u;
    for (const char *s = a; s != NULL && *s; s++) {
        h ^= (unsigned char) *s;
        h *= 0x01000193u;
    }
    if (a) (*env)->ReleaseStringUTFChars(env, input, a);
    char text[9];
    snprintf(text, sizeof text, "%08X", h);
    return (*env)->NewStringUTF(env, text);
}
