/*
 * Stand-in for MPAndroidChart's Description (MPAndroidChart is not served). The app only switches
 * it off, so this stand-in carries no text and draws nothing.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
