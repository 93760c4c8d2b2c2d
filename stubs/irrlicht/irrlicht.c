/*
 * Stand-in for the Irrlicht 3D engine (a renderer, not rebuilt here) behind
 * com.drarivik.AndroidBench.G3DBench.IrrlichtTest. It draws nothing: it keeps the scene path
 * and view size it is given, counts nativeDrawIteration calls, and reports frames per second
 * since nativeOnCreate/nativeInitGL from a monotonic clock.
 */
#include <jni.h>
#include <string.h>
#include <time.h>

static char basePath[1024];	/* the cache dir; scenes would be read from <basePath>/Irrlicht/ */
static int width, height;
static volatile long frames;
static volatile double startTime, lastTime;

#define JNI(name) Java_com_drarivik_AndroidBench_G3DBench_IrrlichtTest_##name

static double now(void)
{
	struct timespec ts;

	clock_gettime(CLOCK_MONOTONIC, &ts);
	return ts.tv_sec + ts.tv_nsec / 1e9;
}

static void resetFrames(void)
{
	frames = 0;
	startTime = lastTime = now();
}

JNIEXPORT void JNICALL JNI(nativeOnCreate)(JNIEnv *env, jclass cls)
{
	resetFrames();
}

JNIEXPORT void JNICALL JNI(nativeInitGL)(JNIEnv *env, jobject thiz)
{
	resetFrames();
}

JNIEXPORT void JNICALL JNI(nativeEnvJ2C)(JNIEnv *env, jobject thiz, jstring cacheDirPath)
{
	const char *path = (*env)->GetStringUTFChars(env, cacheDirPath, NULL);

	if (path != NULL) {
		strncpy(basePath, path, sizeof(basePath) - 1);
		(*env)->ReleaseStringUTFChars(env, cacheDirPath, path);
	}
}

JNIEXPORT void JNICALL JNI(nativeResize)(JNIEnv *env, jobject thiz, jint w, jint h)
{
	width = w;
	height = h;
}

JNIEXPORT void JNICALL JNI(nativeDrawIteration)(JNIEnv *env, jclass cls)
{
	frames++;
	lastTime = now();
}

/* Frames per second between the start and the last drawn frame; 0 before any frame. */
JNIEXPORT jint JNICALL JNI(nativeGetFPS)(JNIEnv *env, jclass cls)
{
	double elapsed = lastTime - startTime;

	return elapsed > 0 ? (jint)(frames / elapsed) : 0;
}

JNIEXPORT void JNICALL JNI(nativeOnDestroy)(JNIEnv *env, jclass cls)
{
	frames = 0;
	startTime = lastTime = 0;
}
