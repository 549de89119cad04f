package com.itextpdf.layout.border;

import com.itextpdf.kernel.color.Color;

/**
 * Stand-in for iText 7's SolidBorder (iText itself is not used here, for its licence): the colour
 * and width of a cell's border.
 */
public class SolidBorder {

    public final Color color;
    public final float width;

    public SolidBorder(Color color, float width) {
        this.color = color;
        this.width = width;
    }
}
