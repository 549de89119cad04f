package app.common;

/**
 * Callback of the searchable picker: the item picked and its place in the full list.
 */
public interface Aligned {
    void onClick(String item, int position);


}
