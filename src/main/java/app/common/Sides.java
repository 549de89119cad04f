package app.common;

public interface Sides {

    /** A tap on the field's drawable at this side. */
    void onPermissionResult(Side side);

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
