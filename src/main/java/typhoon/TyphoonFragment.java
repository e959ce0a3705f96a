package typhoon;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage;

/**
 * The typhoon page of the Japan info screen: a typhoon map centred on the "KEY_LONGITUDE" /
 * "KEY_LATITUDE" arguments.
 */
public class TyphoonFragment extends BaseFragment {

    public CpJpTyPhoonPage page;

    @Override
    public ViewBinding createBinding() {
        page = new CpJpTyPhoonPage(requireContext(), null);
        return new ViewBinding() {
            @Override
            public View getRoot() {
                return page;
            }
        };
    }

    @Override
    public void setupViews() {
        Bundle bundle = getArguments();
        // Missing arguments or keys fall back to longitude 140.0, latitude 38.0.
        if (bundle != null) {
            page.loadMap(bundle.getDouble("KEY_LONGITUDE", 140.0), bundle.getDouble("KEY_LATITUDE", 38.0));
        } else {
            page.loadMap(140.0, 38.0);
        }
    }
}
