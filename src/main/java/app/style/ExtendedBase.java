/*
 * Subclass of AppWidgetIntentFactory that adds no members of its own.
 */
package app.style;

import app.widget3.AppWidgetIntentFactory;

public class ExtendedBase extends AppWidgetIntentFactory {

}
