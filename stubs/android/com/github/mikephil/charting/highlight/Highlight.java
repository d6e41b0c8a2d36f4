// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls, plus the getters its own drawing code reads.
package com.github.mikephil.charting.highlight;

/** A selected value; the app only passes these through (or null to clear the selection). */
public class Highlight {
}
