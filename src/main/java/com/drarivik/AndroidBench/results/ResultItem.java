/*
 * One test entry's type id, title, stored score and measured value.
 */
package com.drarivik.AndroidBench.results;

final class ResultItem
{
	int id;
	String name;
	int score = 0;
	int value = 0;
}
