/*
 * Holds one pointer's position, id and text row for a MultitouchView draw.
 */
package com.drarivik.AndroidBench.HardTest;

final class TouchLabel {
    int x, y, pointerId, index;
    private MultitouchView view;

    TouchLabel(MultitouchView view) {
        this.view = view;
    }
}
