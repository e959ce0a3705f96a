/*
 * Fragment that shows a weather map page and points it at the type and coordinates given in its
 * arguments.
 */
package app.weather.jp;

import android.os.Bundle;

import base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import app.resources.LayoutRes;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage;

import ui.binding.OtherWeatherBinding;

import java.util.Objects;

public class JpOtherWeatherFragment extends BaseFragment {

    @Override
    public ViewBinding createBinding() {
        // Inflates with no parent and casts the root, so the layout's root must be a
        // CpJpOtherWeatherInfoPage.
        return new OtherWeatherBinding(
            (CpJpOtherWeatherInfoPage) Objects.requireNonNull(
                getLayoutInflater().inflate(LayoutRes.base_cp_fragment_other, null, false), "rootView"));
    }

    @Override
    public void setupViews() {
        Bundle bundle=this.getArguments();
        // Without arguments, or for missing keys, type 0, longitude 140.0 and latitude 38.0 are
        // used.
        if (bundle != null) {
            ((OtherWeatherBinding) binding).page.loadWeatherMap(bundle.getInt("KEY_PAGE_TYPE", 0), bundle.getDouble("KEY_LONGITUDE", 140.0), bundle.getDouble("KEY_LATITUDE", 38.0));
        } else {
            ((OtherWeatherBinding) binding).page.loadWeatherMap(0, 140.0, 38.0);
        }
    }
}
