/*
 * Inflates the gallery layout and wires each of its two buttons to pinWidget with a different
 * provider class. pinWidget asks the AppWidgetManager to pin that provider when both the platform
 * version and the launcher allow it, and shows a toast otherwise.
 */
package widgetsetup;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvaro.weather.base.data.appwidget.WeatherWidget;
import com.fenvaro.weather.base.data.appwidget.WeatherWidget5x2;

import app.util.ToastCompat;
import weather.forecast.radar.channel.R;

/**
 * The in-app widget gallery: one row per home-screen widget of the app, each with a button that
 * asks the launcher to pin that widget. Launchers that cannot pin get a hint to add it from the
 * home screen instead.
 */
public class WidgetSetupFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_widget_setup, container, false);
        TextView addAuto = (TextView) view.findViewById(R.id.tv_add_widget_auto);
        TextView add5x2 = (TextView) view.findViewById(R.id.tv_add_widget_5x2);
        // Each button pins its own provider class; if an id is missing from the layout,
        // findViewById returns null and this line throws.
        addAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinWidget(WeatherWidget.class);
            }
        });
        add5x2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinWidget(WeatherWidget5x2.class);
            }
        });
        return view;
    }

    /**
     * The ComponentName is built from this context's package and the given class, so provider must
     * be an app-widget provider declared by this app.
     */
    public void pinWidget(Class<?> provider) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        Context context = requireContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The version check comes first, and && short-circuits, so isRequestPinAppWidgetSupported,
        // added in API 26, is never called on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
            // With null extras and a null success callback, the launcher shows its own
            // confirmation and the app hears nothing back.
            manager.requestPinAppWidget(new ComponentName(context, provider), null, null);
        } else {
            ToastCompat.showSafeToast(context, getString(R.string.widget_add_from_home_screen));
        }
    }
}
