/* Stand-in for libJNIMain.so: see engine_log.h. nativeRender answers true. */
#include "engine_log.h"

#define ENGINE(name) JNIEXPORT void JNICALL Java_com_dalroren_game_jni_JNIEngine_##name
#define BOOL(value) ((value) ? "true" : "false")

ENGINE(nativeHttpReceive)(JNIEnv *env, jclass cls, jstring data, jint length)
{
	char text[512];
	engine_log(env, "nativeHttpReceive %s %d", utf(env, data, text, sizeof text), length);
}

ENGINE(nativeSocketReceive)(JNIEnv *env, jclass cls, jbyteArray buffer, jint length)
{
	char text[512];
	jsize size = buffer ? (*env)->GetArrayLength(env, buffer) : 0;
	if (size > length)
		size = length;
	if (size > (jsize) sizeof text - 1)
		size = sizeof text - 1;
	if (size > 0)
		(*env)->GetByteArrayRegion(env, buffer, 0, size, (jbyte *) text);
	text[size < 0 ? 0 : size] = '\0';
	engine_log(env, "nativeSocketReceive %d %s", length, text);
}

JNIEXPORT jboolean JNICALL Java_com_dalroren_game_jni_JNIEngine_nativeRender(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeRender");
	return JNI_TRUE;
}

ENGINE(nativeIsDebug)(JNIEnv *env, jclass cls, jboolean isDebug, jboolean needPackage, jint version)
{
	engine_log(env, "nativeIsDebug %s %s %d", BOOL(isDebug), BOOL(needPackage), version);
}

ENGINE(nativeCreateMainGame)(JNIEnv *env, jclass cls, jint width, jint height, jstring resourcePath)
{
	char text[256];
	engine_log(env, "nativeCreateMainGame %d %d %s", width, height, utf(env, resourcePath, text, sizeof text));
}

ENGINE(nativeOnSensorChanged)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
	engine_log(env, "nativeOnSensorChanged %g %g %g", x, y, z);
}

ENGINE(nativeOnExit)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeOnExit");
}

ENGINE(nativeOnTouchDown)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jint id)
{
	engine_log(env, "nativeOnTouchDown %g %g %d", x, y, id);
}

ENGINE(nativeOnTouchMove)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jint id)
{
	engine_log(env, "nativeOnTouchMove %g %g %d", x, y, id);
}

ENGINE(nativeOnTouchUp)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jint id)
{
	engine_log(env, "nativeOnTouchUp %g %g %d", x, y, id);
}

ENGINE(nativeMultiTouchScale)(JNIEnv *env, jclass cls, jfloat scale)
{
	engine_log(env, "nativeMultiTouchScale %g", scale);
}

ENGINE(nativeInit)(JNIEnv *env, jclass cls, jstring first, jstring second, jstring third)
{
	char text1[256], text2[256], text3[256];
	engine_log(env, "nativeInit %s %s %s", utf(env, first, text1, sizeof text1),
			utf(env, second, text2, sizeof text2), utf(env, third, text3, sizeof text3));
}

ENGINE(nativeInputCallBack)(JNIEnv *env, jclass cls, jstring name)
{
	char text[512];
	engine_log(env, "nativeInputCallBack %s", utf(env, name, text, sizeof text));
}

ENGINE(nativeSpecialSocketOpen)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeSpecialSocketOpen");
}

ENGINE(nativeErrorCode)(JNIEnv *env, jclass cls, jint errCode)
{
	engine_log(env, "nativeErrorCode %d", errCode);
}

ENGINE(nativeRenderStop)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeRenderStop");
}

ENGINE(nativeCleanMainGame)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeCleanMainGame");
}

ENGINE(nativeOnReturn)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeOnReturn");
}

ENGINE(nativeReloginToUpDataResource)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeReloginToUpDataResource");
}

ENGINE(nativeHandleError)(JNIEnv *env, jclass cls, jint errCode)
{
	engine_log(env, "nativeHandleError %d", errCode);
}

ENGINE(nativeOnPause)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeOnPause");
}

ENGINE(nativeOnResume)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeOnResume");
}
