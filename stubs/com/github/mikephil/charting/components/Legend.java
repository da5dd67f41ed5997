// Stand-in for MPAndroidChart 2.x Legend (not served). The stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
