package app.drawable;

/** Direction of a linear gradient, from the first colour to the last. */
public enum GradientOrientation {
    TOP_BOTTOM, TR_BL, RIGHT_LEFT, BR_TL, BOTTOM_TOP, BL_TR, LEFT_RIGHT, TL_BR
}
