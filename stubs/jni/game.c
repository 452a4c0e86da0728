/* Stand-in for the native game (libgame.so, not rebuilt): each native that the Java side calls
 * prints one line of its name and arguments through Java's System.out. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static void sayString(JNIEnv *env, const char *format, jstring text)
{
	char line[4096];
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	snprintf(line, sizeof line, format, chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);
	say(env, line);
}

static void sayInts(JNIEnv *env, const char *format, jint a, jint b)
{
	char line[256];
	snprintf(line, sizeof line, format, a, b);
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_talvivio_sanguotdweifb_SanguoTdWei_nativeDataDeal(JNIEnv *env, jobject self, jobject loginInfo)
{
	jfieldID qqid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, loginInfo), "qqid", "Ljava/lang/String;");
	sayString(env, "nativeDataDeal qqid=%s", (*env)->GetObjectField(env, loginInfo, qqid));
}

JNIEXPORT void JNICALL Java_com_talvivio_sanguotdweifb_SanguoTdWei_nativeMakeName(JNIEnv *env, jobject self, jstring name)
{
	sayString(env, "nativeMakeName %s", name);
}

JNIEXPORT void JNICALL Java_com_talvivio_sanguotdweifb_SanguoTdWei_nativePaymentSuccess(JNIEnv *env, jobject self, jint id)
{
	sayInts(env, "nativePaymentSuccess %d", id, 0);
}

JNIEXPORT void JNICALL Java_com_talvivio_sanguotdweifb_SanguoTdWei_nativePaymentFailed(JNIEnv *env, jobject self, jint id)
{
	sayInts(env, "nativePaymentFailed %d", id, 0);
}

JNIEXPORT void JNICALL Java_com_talvivio_sanguotdweifb_SanguoTdWei_nativeServiceName(JNIEnv *env, jclass type, jint props, jint num)
{
	sayInts(env, "nativeServiceName %d %d", props, num);
}

JNIEXPORT void JNICALL Java_com_talvivio_sanguotdweifb_SanguoTdWei_sendActivityMessage(JNIEnv *env, jclass type,
	jint startTime, jint endTime, jstring detail, jintArray lists)
{
	char format[4096];
	jsize count = (*env)->GetArrayLength(env, lists);
	jint *values = (*env)->GetIntArrayElements(env, lists, NULL);
	int length = snprintf(format, sizeof format, "sendActivityMessage %d %d %%s [", startTime, endTime);
	for (jsize i = 0; i < count; i++) {
		length += snprintf(format + length, sizeof format - length, i ? ", %d" : "%d", values[i]);
	}
	(*env)->ReleaseIntArrayElements(env, lists, values, JNI_ABORT);
	snprintf(format + length, sizeof format - length, "]");
	sayString(env, format, detail);
}
