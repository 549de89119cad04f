package app.common;

/**
 * Implementers decide per side; PrepaidContactPickListener acts on RIGHT alone.
 */
public interface DrawableClickListener {

    /** A tap on the field's drawable at this side. */
    void onClick(Side side);

    /**
     * The four edges of a rectangle; nested so callers write DrawableClickListener.Side.TOP.
     */
    public static enum Side {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }
}
