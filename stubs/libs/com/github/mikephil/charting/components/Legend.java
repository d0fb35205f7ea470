// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served here): only the members this app calls; not the library's code.
package com.github.mikephil.charting.components;

/** The chart's legend; this stand-in chart does not draw one. */
public class Legend extends ComponentBase {
}
