package app.common;

/**
 * Callback of a list row: the position of the row tapped.
 */
public interface ItemClickListener {
    /**
     * Only the position is passed; the implementer looks up the row itself.
     */
    void onItemClick(int position);


}
