// Stand-in for MPAndroidChart 2.x XAxis (not served): the x labels along the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
