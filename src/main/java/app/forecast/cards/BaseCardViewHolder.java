/*
 * Base for the forecast-card holders. It keeps the view binding, calls the subclass's initViews
 * once during construction, and leaves per-row work to bindData. Helpers read colors and strings
 * from the application instance's resources, fill a shared title row, and find where the holder's
 * item sits in the data manager's list.
 */
package app.forecast.cards;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.WeatherCardAdapter;
import app.res.WeatherData;
import app.ui.binding.HolderTitleBinding;
import view.WeatherDataManager;
import utils.WeatherUtils;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.Weather16Application;

import java.util.ArrayList;

public abstract class BaseCardViewHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {

    public WeatherData item;
    public WeatherCardAdapter helper;

    public V binding;

    public BaseCardViewHolder(@NonNull V binding) {
        super(binding.getRoot());
        // The binding is stored before initViews runs, so subclasses may use either the parameter
        // or this.binding there; their own field initializers have not run yet at that point.
        this.binding = binding;
        initViews(binding);
    }

    public abstract void initViews(V binding);

    public void reset() {
        // Does nothing by default; subclasses may override.
    }

    public abstract void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data);

    public int getColor2(int res_id) {
        return Weather16Application.instance2.getResources().getColor(res_id);
    }

    public String getString2(int res_id) {
        return Weather16Application.instance2.getResources().getString(res_id);
    }

    /**
     * The lookup tries three things in order: the item itself via indexOf, then index 0 when the
     * list holds exactly one entry, then the first entry with the same cityId. With no match, or
     * with any thrown error such as a null item reaching item.cityInfo, it returns -1.
     */
    public int findPosition() {
        try {
            ArrayList<WeatherData> datas = WeatherDataManager.getDatasources();
            int index = datas.indexOf(item);
            if (index != -1) {
                return index;
            }
            if (datas.size() == 1) {
                return 0;
            }
            // Otherwise match on the city info's removeTime
            int removeTime = item.cityInfo.cityId;
            for (int i = 0; i < datas.size(); i++) {
                WeatherData src = datas.get(i);
                if (src.cityInfo.cityId == removeTime) {
                    return i;
                }
            }
            WeatherUtils.debugLog("unkonw position");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void bindTitle(HolderTitleBinding binding,
                          @StringRes int titleId, @StringRes int sourceId) {
        if (binding == null) {
            return;
        }
        ((MyMarqueeText) binding.marquee).setText(titleId);
        ((LinearLayout) binding.valueOne).setVisibility(View.GONE);
        // A negative sourceId hides the secondary area instead of setting its text; valueOne is
        // hidden either way.
        if (sourceId < 0) {
            ((ConstraintLayout) binding.secondary).setVisibility(View.GONE);
        } else {
            ((AppCompatTextView) binding.titleText).setText(sourceId);
        }
    }
}
