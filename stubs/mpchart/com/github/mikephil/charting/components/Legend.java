// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// only the members GS Player calls, with the same names and behaviour; it draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
