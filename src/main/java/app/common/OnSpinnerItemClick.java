package app.common;

/**
 * Callback of the searchable picker: the item picked and its place in the full list.
 */
public interface OnSpinnerItemClick {
    /**
     * The position is the index in the full list, not among the filtered rows shown.
     */
    void onClick(String item, int position);


}
