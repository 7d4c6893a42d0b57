/*
 * Stand-in for the native game engine (libJNIMain.so, libJNIParam.so), which can't be had.
 * Each native only logs its name and arguments through android.util.Log under the tag
 * "engine"; it holds no game logic, no keys, and decodes nothing.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static inline void engine_log(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "engine");
	jstring text = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticIntMethod(env, log, info, tag, text);
	(*env)->DeleteLocalRef(env, text);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

/* Copies a Java string into buffer as modified UTF-8 ("null" for null) and returns buffer. */
static inline const char *utf(JNIEnv *env, jstring value, char *buffer, size_t size)
{
	if (!value)
		return "null";
	jsize bytes = (*env)->GetStringUTFLength(env, value);
	if ((size_t) bytes >= size)
		return "(too long)";
	(*env)->GetStringUTFRegion(env, value, 0, (*env)->GetStringLength(env, value), buffer);
	buffer[bytes] = '\0';
	return buffer;
}
