package app.mobile.core.menu;

/**
 * One drawer group: its title and icon.
 */
public class MenuItemModel {

    /**
     * No equals or hashCode, so a map keyed by this type matches only the same instance.
     */
    public String title;
    public int icon;
}
