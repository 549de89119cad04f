package com.itextpdf.layout.property;

/**
 * Stand-in for iText 7's TextAlignment (iText itself is not used here, for its licence).
 */
public enum TextAlignment {
    /**
     * Unlike iText's, this enum has no JUSTIFIED or JUSTIFIED_ALL.
     */
    LEFT, CENTER, RIGHT
}
