package app.common;

/**
 * Callback of a list row: the position of the row tapped.
 */
public interface Positioned {
    void onItemClick(int position);


}
