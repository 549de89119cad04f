package com.itextpdf.layout.property;

/**
 * Stand-in for iText 7's Property (iText itself is not used here, for its licence): the numbers
 * of the properties the reports set.
 */
public class Property {

    public static final int BORDER = 9;
    public static final int FONT = 20;
    public static final int FONT_COLOR = 21;
    public static final int TEXT_ALIGNMENT = 70;
}
