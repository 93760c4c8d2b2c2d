/*
 * Holds one pointer's position and id, and the id picks its circle colour.
 */
package com.drarivik.AndroidBench.HardTest;

final class TouchPoint {
    int x, y, pointerId;
    private MultitouchView view;

    TouchPoint(MultitouchView view) {
        this.view = view;
    }
}
