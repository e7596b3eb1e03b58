/*
 * Replacement of the PageIndicatorView library (com.rd, not served) for this project: how
 * PageIndicatorView shows a selection change. NONE switches at once, COLOR fades the colours.
 */
package com.rd.animation;

public enum AnimationType {
    NONE,
    COLOR
}
