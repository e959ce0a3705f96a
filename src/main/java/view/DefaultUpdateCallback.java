/*
 * Implements AirQualityLabels.Listener without adding any behavior.
 */
package view;

import app.res.AirQualityLabels;

public class DefaultUpdateCallback implements AirQualityLabels.Listener {
}
