package misavia.com.aeps_lib.adapters;

/**
 * A transaction type a bank offers on the mini-statement tab: the key sent as the AEPS mode and
 * its label.
 */
public class ModeModel {

    /**
     * key is the value sent as the mode, for example "BE" or "MS" in the example's typeOptions.
     */
    public String key;
    public String name;
    public boolean selected;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
