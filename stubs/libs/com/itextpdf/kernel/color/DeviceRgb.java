package com.itextpdf.kernel.color;

/**
 * Stand-in for iText 7's DeviceRgb (iText itself is not used here, for its licence): a colour of
 * red, green and blue from 0 to 255.
 */
public class DeviceRgb extends Color {

    public DeviceRgb(int red, int green, int blue) {
        super(red, green, blue);
    }
}
