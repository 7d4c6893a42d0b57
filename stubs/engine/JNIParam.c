/* Stand-in for libJNIParam.so: see engine_log.h. nativeGetConstant answers an empty string. */
#include "engine_log.h"

JNIEXPORT void JNICALL Java_com_dalroren_game_jni_JNIParam_nativeSetMode(JNIEnv *env, jclass cls, jint modeId, jboolean openMode)
{
	engine_log(env, "nativeSetMode %d %s", modeId, openMode ? "true" : "false");
}

JNIEXPORT jstring JNICALL Java_com_dalroren_game_jni_JNIParam_nativeGetConstant(JNIEnv *env, jclass cls, jint key)
{
	engine_log(env, "nativeGetConstant %d", key);
	return (*env)->NewStringUTF(env, "");
}
