package misavia.com.aeps_lib;

/**
 * A fingerprint device the caller supports: its label, its RD service app (value) and the PID
 * format it answers in (0 XML, 1 protobuf).
 */
public class BiometricProvider {

    public String name;
    public String value;
    /**
     * 0 means the PID comes as XML and 1 means protobuf, as the class comment says.
     */
    public int biometricFormat;
    public boolean selected;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getBiometricFormat() {
        return biometricFormat;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
