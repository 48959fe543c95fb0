/*
 * Stand-in for the WTX engine's native library xds4c, which cannot be had. CoreEngineHandler
 * (wtx) loads it and declares its natives; each one is forwarded to the engine stand-in in
 * Java, com.ibm.websphere.dtx.dtxpi.XDSEngine, where a callback pointer is a card's handle.
 * An exception thrown there stays pending and reaches the caller of the native.
 */
#include <jni.h>

#define ENGINE "com/ibm/websphere/dtx/dtxpi/XDSEngine"
#define FN(name) Java_com_ibm_websphere_wtx_extDataHandler_jni_CoreEngineHandler_##name

#define FORWARD(name, sig, ...)                                                \
    do {                                                                       \
        jclass engine = (*env)->FindClass(env, ENGINE);                        \
        if (engine == NULL)                                                    \
            return;                                                            \
        jmethodID method = (*env)->GetStaticMethodID(env, engine, name, sig);  \
        if (method == NULL)                                                    \
            return;                                                            \
        (*env)->CallStaticVoidMethod(env, engine, method, __VA_ARGS__);        \
    } while (0)

JNIEXPORT void JNICALL FN(initiateInputTraversal)(JNIEnv *env, jclass cls, jlong ptr, jobject handler)
{
    FORWARD("initiateInputTraversal", "(JLjava/lang/Object;)V", ptr, handler);
}

JNIEXPORT void JNICALL FN(startDocument)(JNIEnv *env, jclass cls, jlong ptr)
{
    FORWARD("startDocument", "(J)V", ptr);
}

JNIEXPORT void JNICALL FN(endDocument)(JNIEnv *env, jclass cls, jlong ptr)
{
    FORWARD("endDocument", "(J)V", ptr);
}

JNIEXPORT void JNICALL FN(startElement)(JNIEnv *env, jclass cls, jlong ptr, jstring name, jstring uri)
{
    FORWARD("startElement", "(JLjava/lang/String;Ljava/lang/String;)V", ptr, name, uri);
}

JNIEXPORT void JNICALL FN(endElement)(JNIEnv *env, jclass cls, jlong ptr, jstring name, jstring uri)
{
    FORWARD("endElement", "(JLjava/lang/String;Ljava/lang/String;)V", ptr, name, uri);
}

JNIEXPORT void JNICALL FN(docCharacters)(JNIEnv *env, jclass cls, jlong ptr, jstring chars, jint length)
{
    FORWARD("docCharacters", "(JLjava/lang/String;I)V", ptr, chars, length);
}

JNIEXPORT void JNICALL FN(initiateOutputTraversal)(JNIEnv *env, jclass cls, jlong ptr, jobject handler)
{
    FORWARD("initiateOutputTraversal", "(JLjava/lang/Object;)V", ptr, handler);
}
