/*
 * Builds rows for one of three layouts, chosen once per adapter by the constructor's viewType:
 * condition descriptions, life-index cards, or city search results. createItemView inflates the
 * layout and looks up each required child, returning the matching binding or throwing with the
 * name of the first missing view. bindItem casts the binding and the item to the pair for that
 * type and fills the views. All items must be of the class that matches the viewType, because each
 * one is cast to it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.common.component.widgets.MyMarqueeTextCompatiblEditText;

import app.binding.ItemBinding;
import model.City;
import model.LifeIndex;
import app.ui.binding.CardBinding;
import layoutbinding.ConditionItemBinding;
import app.ui.binding.SearchBinding;
import app.model2.Tag;
import util.ViewFinder;

import weather.forecast.radar.channel.R;

public class MultiTypeItemAdapter extends BaseItemAdapter<ItemBinding, Object> {
    /**
     * TYPE_DESCRIPTION rows take Tag items and TYPE_TAG rows take LifeIndex items; any other value
     * gives search rows for City items.
     */
    public static final int TYPE_DESCRIPTION = 0;
    public static final int TYPE_TAG = 1;

    /**
     * Fixed for the adapter's lifetime; neither this class nor BaseItemAdapter overrides
     * getItemViewType, so every row of an instance shares this layout.
     */
    public final int viewType;
    public MultiTypeItemAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public ItemBinding createItemView(Context context, ViewGroup parent) {
        switch (viewType) {
            case TYPE_DESCRIPTION: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_every_day_conditions_view_list, parent, false);
                // missingId moves to each id just before that id is looked up, so after a failed
                // lookup it holds the missing one. For example, with the icon found but the name
                // absent, it holds tv_item_name.
                int missingId = R.id.iv_conditions_icon;
                ImageView icon = (ImageView) ViewFinder.findChild(view, R.id.iv_conditions_icon);
                if (icon != null) {
                    missingId = R.id.tv_item_name;
                    MyMarqueeText name = (MyMarqueeText) ViewFinder.findChild(view, R.id.tv_item_name);
                    if (name != null) {
                        missingId = R.id.tv_item_value;
                        MyMarqueeText value = (MyMarqueeText) ViewFinder.findChild(view, R.id.tv_item_value);
                        if (value != null) {
                            // The root is cast to LinearLayout, so the inflated layout's root must
                            // be of that type.
                            return new ConditionItemBinding((LinearLayout) view, icon, name, value);
                        }
                    }
                }
                // Turns the id into its resource name for the message; the NullPointerException
                // stops creation of a row whose binding would be incomplete.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case TYPE_TAG: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_rv_life_index, parent, false);
                // The same lookup chain as above, over the two guidelines, the icon, the title and
                // the value, in that order.
                int missingId = R.id.guidelineCenter;
                Guideline guidelineCenter = (Guideline) ViewFinder.findChild(view, R.id.guidelineCenter);
                if (guidelineCenter != null) {
                    missingId = R.id.guidelineTop;
                    Guideline guidelineTop = (Guideline) ViewFinder.findChild(view, R.id.guidelineTop);
                    if (guidelineTop != null) {
                        missingId = R.id.item_rv_life_index_iv_icon;
                        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChild(view,
                                R.id.item_rv_life_index_iv_icon);
                        if (icon != null) {
                            missingId = R.id.item_rv_life_index_tv_title;
                            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChild(view,
                                    R.id.item_rv_life_index_tv_title);
                            if (title != null) {
                                missingId = R.id.item_rv_life_index_tv_value;
                                MyMarqueeText value = (MyMarqueeText) ViewFinder.findChild(view,
                                        R.id.item_rv_life_index_tv_value);
                                if (value != null) {
                                    // The root is cast to ConstraintLayout, so this layout's root
                                    // must be of that type.
                                    return new CardBinding((ConstraintLayout) view, guidelineCenter, guidelineTop,
                                            icon, title, value);
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                // Any viewType other than the two constants reaches this search result layout.
                View view = LayoutInflater.from(context).inflate(R.layout.item_city_search_result, parent, false);
                int missingId = R.id.item_rv_search_result_sub;
                MyMarqueeTextCompatiblEditText subtitle = (MyMarqueeTextCompatiblEditText) ViewFinder.findChild(view,
                        R.id.item_rv_search_result_sub);
                if (subtitle != null) {
                    missingId = R.id.item_rv_search_result_title;
                    MyMarqueeTextCompatiblEditText title = (MyMarqueeTextCompatiblEditText) ViewFinder.findChild(view,
                            R.id.item_rv_search_result_title);
                    if (title != null) {
                        return new SearchBinding((ConstraintLayout) view, subtitle, title);
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    @Override
    public void bindItem(ItemBinding binding, int position, Object item) {
        switch (viewType) {
            case TYPE_DESCRIPTION:
                ConditionItemBinding b = (ConditionItemBinding) binding;
                Tag tag = (Tag) item;
                // The Tag's level is used directly as a drawable resource id.
                b.icon.setImageResource(tag.level);
                b.name.setText(tag.label);
                b.value.setText(tag.description);
                break;
            case TYPE_TAG:
                CardBinding b2 = (CardBinding) binding;
                LifeIndex lifeIndex = (LifeIndex) item;
                b2.icon.setImageResource(lifeIndex.iconRes);
                b2.title.setText(lifeIndex.title);
                b2.value.setText(lifeIndex.value);
                break;
            default:
                SearchBinding b3 = (SearchBinding) binding;
                City city = (City) item;
                b3.title.setText(city.cityName);
                // Joins region and country with a space and comma, so regionName Ontario and
                // countryName Canada give "Ontario ,Canada".
                b3.subtitle.setText(city.regionName + " ," + city.countryName);
                break;
        }
    }
}
