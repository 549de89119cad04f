package com.itextpdf.layout;

/**
 * Stand-in for iText 7's Style (iText itself is not used here, for its licence): a set of
 * properties a cell takes on with addStyle.
 */
public class Style extends ElementPropertyContainer {
}
