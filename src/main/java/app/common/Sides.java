package app.common;

public interface Sides {

    /**
     * The four edges of a rectangle; nested so callers write Sides.Side.TOP.
     */
    public static enum Side {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }
}
