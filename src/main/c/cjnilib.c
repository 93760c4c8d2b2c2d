/*
 * Benchmark kernels behind com.drarivik.AndroidBench.JNILIB.CJNILib.
 * Each call does a fixed amount of work and the Java caller times it; a stop call sets a
 * volatile flag that the running loop checks, and the loop then returns what it has done so far.
 */
#include <jni.h>
#include <fcntl.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define INT_CALCS	200000		/* integer calculations per run, 512 steps each */
#define FLOAT_CALCS	2000000		/* float calculations per run, 32 steps each */
#define RAM_BLOCK	(100 * 1024)	/* one copy is 100 KiB, as CRamBench.CalcGoal counts it */
#define RAM_COPIES	20000		/* copies per run, about 2 GB moved */
#define RAM_BUF	(8 * 1024 * 1024)	/* copies cycle over two 8 MiB regions */
#define FILE_BLOCK	(100 * 1024)	/* nWriteFile's nLength counts 100 KiB blocks: 1024 is 100 MB */

static volatile int stopInteger, stopRamRW, stopWriteFile, stopReadFile;
static volatile unsigned int sink;	/* results land here so the loops are not optimised away */

#define JNI(name) Java_com_drarivik_AndroidBench_JNILIB_CJNILib_##name

/* Returns the number of integer calculations done. */
JNIEXPORT jint JNICALL JNI(nativeCalcInteger)(JNIEnv *env, jclass cls)
{
	unsigned int x = 12345, sum = 0;
	int n, i;

	stopInteger = 0;
	for (n = 0; n < INT_CALCS && !stopInteger; n++) {
		for (i = 0; i < 512; i++) {
			x = x * 1103515245u + 12345u;
			x ^= x >> 13;
			sum += x % 7919u + (x / 3u);
		}
	}
	sink = sum;
	return n;
}

JNIEXPORT void JNICALL JNI(nativeStopInteger)(JNIEnv *env, jclass cls)
{
	stopInteger = 1;
}

/* Returns the number of float calculations done; the Java side has no stop for it. */
JNIEXPORT jint JNICALL JNI(nativeCalcFloat)(JNIEnv *env, jclass cls)
{
	float a = 1.0f, b = 0.5f, c = 0.0f;
	int n, i;

	for (n = 0; n < FLOAT_CALCS; n++) {
		for (i = 0; i < 32; i++) {
			a = a * 1.000001f + b;
			b = b * 0.999999f - a * 0.000001f;
			c += a / (b + 2.0f);
		}
		if (c > 1e30f)
			c = 0.0f;
	}
	sink = (unsigned int)c;
	return n;
}

/* Returns the number of 100 KiB memory copies done. */
JNIEXPORT jint JNICALL JNI(nativeRamRW)(JNIEnv *env, jclass cls)
{
	char *src = malloc(RAM_BUF), *dst = malloc(RAM_BUF);
	unsigned int sum = 0;
	size_t off = 0;
	int n;

	stopRamRW = 0;
	if (src == NULL || dst == NULL) {
		free(src);
		free(dst);
		return 0;
	}
	memset(src, 0x5a, RAM_BUF);
	for (n = 0; n < RAM_COPIES && !stopRamRW; n++) {
		memcpy(dst + off, src + off, RAM_BLOCK);
		sum += (unsigned char)dst[off + (n & 1023)];
		off += RAM_BLOCK;
		if (off + RAM_BLOCK > RAM_BUF)
			off = 0;
	}
	sink = sum;
	free(src);
	free(dst);
	return n;
}

JNIEXPORT void JNICALL JNI(nativeStopRamRW)(JNIEnv *env, jclass cls)
{
	stopRamRW = 1;
}

/* Writes nLength blocks of 100 KiB to strFile and syncs it to the device. */
JNIEXPORT void JNICALL JNI(nativeWriteFile)(JNIEnv *env, jclass cls, jstring strFile, jint nLength)
{
	const char *path = (*env)->GetStringUTFChars(env, strFile, NULL);
	char *buf = malloc(FILE_BLOCK);
	int fd, i;

	stopWriteFile = 0;
	fd = path != NULL && buf != NULL ? open(path, O_WRONLY | O_CREAT | O_TRUNC, 0644) : -1;
	if (fd >= 0) {
		memset(buf, 0, FILE_BLOCK);
		for (i = 0; i < nLength && !stopWriteFile; i++) {
			if (write(fd, buf, FILE_BLOCK) != FILE_BLOCK)
				break;
		}
		fsync(fd);
		close(fd);
	}
	free(buf);
	if (path != NULL)
		(*env)->ReleaseStringUTFChars(env, strFile, path);
}

/* Reads strFile to its end in 100 KiB blocks. */
JNIEXPORT void JNICALL JNI(nativeReadFile)(JNIEnv *env, jclass cls, jstring strFile)
{
	const char *path = (*env)->GetStringUTFChars(env, strFile, NULL);
	char *buf = malloc(FILE_BLOCK);
	unsigned int sum = 0;
	int fd;

	stopReadFile = 0;
	fd = path != NULL && buf != NULL ? open(path, O_RDONLY) : -1;
	if (fd >= 0) {
		while (!stopReadFile && read(fd, buf, FILE_BLOCK) > 0)
			sum += (unsigned char)buf[0];
		close(fd);
	}
	sink = sum;
	free(buf);
	if (path != NULL)
		(*env)->ReleaseStringUTFChars(env, strFile, path);
}

JNIEXPORT void JNICALL JNI(nativeStopWriteFile)(JNIEnv *env, jclass cls)
{
	stopWriteFile = 1;
}

JNIEXPORT void JNICALL JNI(nativeStopReadFile)(JNIEnv *env, jclass cls)
{
	stopReadFile = 1;
}
