// Stand-in for the BubbleLayout library (com.daasuu.bl), which no registry serves: only what this app calls.
package com.daasuu.bl;

/** The side of the bubble that the arrow sticks out of. */
public enum ArrowDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
