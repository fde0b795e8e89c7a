/*
 * Stand-in for the native library "cybrex", the maker's runtime, which can't be had: each native
 * method of HpSdkRt and HpSdkSvcRt prints one line with its name and arguments through Java's
 * System.out. nativeInitialize returns true; nativeOnInvokeFeatures returns the bytes it is given.
 */
#include <jni.h>

/* Prints "name [arg, ...]": the arguments as java.util.Arrays.deepToString shows them. */
static void say(JNIEnv *env, const char *name, int count, jobject *args) {
    jclass object = (*env)->FindClass(env, "java/lang/Object");
    jobjectArray array = (*env)->NewObjectArray(env, count, object, NULL);
    for (int i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, array, i, args[i]);
    }
    jclass arrays = (*env)->FindClass(env, "java/util/Arrays");
    jmethodID deepToString = (*env)->GetStaticMethodID(env, arrays, "deepToString", "([Ljava/lang/Object;)Ljava/lang/String;");
    jstring shown = (*env)->CallStaticObjectMethod(env, arrays, deepToString, array);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring line = (*env)->CallObjectMethod(env, (*env)->NewStringUTF(env, name), concat, shown);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system, (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, line);
}

static jobject box(JNIEnv *env, jint value) {
    jclass integer = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;");
    return (*env)->CallStaticObjectMethod(env, integer, valueOf, value);
}

JNIEXPORT jboolean JNICALL Java_com_quadania_hpsdk_HpSdkRt_nativeInitialize(JNIEnv *env, jobject self, jobject ctx) {
    say(env, "nativeInitialize ", 1, (jobject[]){ctx});
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_quadania_hpsdk_HpSdkRt_nativeOnGameActivityStatusChanged(JNIEnv *env, jobject self, jint status) {
    say(env, "nativeOnGameActivityStatusChanged ", 1, (jobject[]){box(env, status)});
}

JNIEXPORT void JNICALL Java_com_quadania_hpsdk_HpSdkRt_nativeOnGameUserLogin(JNIEnv *env, jobject self, jstring specialServer,
        jstring gameUserId, jstring gameRegisterTimeStamp, jstring accessToken, jstring reserved) {
    say(env, "nativeOnGameUserLogin ", 5, (jobject[]){specialServer, gameUserId, gameRegisterTimeStamp, accessToken, reserved});
}

JNIEXPORT void JNICALL Java_com_quadania_hpsdk_HpSdkRt_nativeOnGiantSdkInited(JNIEnv *env, jobject self, jstring cid, jstring jargon) {
    say(env, "nativeOnGiantSdkInited ", 2, (jobject[]){cid, jargon});
}

JNIEXPORT void JNICALL Java_com_quadania_hpsdk_HpSdkRt_nativeOnGiantUserLogin(JNIEnv *env, jobject self, jstring accountId,
        jstring accessToken, jstring issuedAt) {
    say(env, "nativeOnGiantUserLogin ", 3, (jobject[]){accountId, accessToken, issuedAt});
}

JNIEXPORT void JNICALL Java_com_quadania_hpsdk_HpSdkRt_nativeOnDispatchTouchEvent(JNIEnv *env, jobject self, jobject ev) {
    say(env, "nativeOnDispatchTouchEvent ", 1, (jobject[]){ev});
}

JNIEXPORT void JNICALL Java_com_quadania_hpsdk_HpSdkRt_nativeOnInvokeResultCallback(JNIEnv *env, jobject self, jint sid, jbyteArray data) {
    say(env, "nativeOnInvokeResultCallback ", 2, (jobject[]){box(env, sid), data});
}

JNIEXPORT void JNICALL Java_com_quadania_hpsdk_HpSdkRt_nativeOnNetworkChanged(JNIEnv *env, jobject self, jobject cap) {
    say(env, "nativeOnNetworkChanged ", 1, (jobject[]){cap});
}

JNIEXPORT void JNICALL Java_com_quadania_hpsdk_HpSdkRt_nativeOnNetworkStateChanged(JNIEnv *env, jobject self, jint state) {
    say(env, "nativeOnNetworkStateChanged ", 1, (jobject[]){box(env, state)});
}

JNIEXPORT jbyteArray JNICALL Java_com_quadania_hpsdk_HpSdkSvcRt_nativeOnInvokeFeatures(JNIEnv *env, jobject self, jint fid, jbyteArray data) {
    say(env, "nativeOnInvokeFeatures ", 2, (jobject[]){box(env, fid), data});
    return data;
}
