package com.itextpdf.kernel.color;

/**
 * Stand-in for iText 7's Color (iText itself is not used here, for its licence): the colours the
 * reports name, handed on to OpenPDF when the PDF is written.
 */
public class Color {

    public static final Color BLACK = new DeviceRgb(0, 0, 0);
    public static final Color WHITE = new DeviceRgb(255, 255, 255);
    public static final Color GRAY = new DeviceRgb(128, 128, 128);
    public static final Color RED = new DeviceRgb(255, 0, 0);

    public final int red, green, blue;

    protected Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** The same colour for OpenPDF. */
    public java.awt.Color toAwt() {
        return new java.awt.Color(red, green, blue);
    }
}
