// Stand-in for the promotion framework's exit / rate-us screen; nothing in this build opens it.
package net.fenvaro.android.xmlparser.activity;

import android.app.Activity;

public class ExitRateActivity extends Activity {
}
