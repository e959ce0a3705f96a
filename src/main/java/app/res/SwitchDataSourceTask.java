/*
 * Shows a long toast on the application context announcing a data source switch.
 */
package app.res;

import android.widget.Toast;

public class SwitchDataSourceTask implements Runnable {
    @Override
    public void run() {
        Toast.makeText(WeatherDataApi.application, "正在切换数据源", Toast.LENGTH_LONG).show();
    }
}
