package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_city_search: the search row (edit text, clear, search and back icons), the
 * result list and the "no city found" text. The edit text and the list are also reachable under
 * the other names the screen's helpers use.
 */
public final class SearchCityBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout searchLayout;
    public final AppCompatEditText etSearch, searchEdit;
    public final AppCompatImageView ivClear;
    public final RecyclerView rvCityList, resultList;
    public final LinearLayout contentLayout;
    public final SmallHorizonBannerAdView bannerAd;
    public final AppCompatImageView ivSearchIcon;
    public final AppCompatImageView ivBack;
    public final TextView emptyView;

    public SearchCityBinding(LinearLayout root, LinearLayout searchLayout, AppCompatEditText etSearch, AppCompatImageView ivClear,
                             RecyclerView rvCityList, LinearLayout contentLayout, SmallHorizonBannerAdView bannerAd,
                             AppCompatImageView ivSearchIcon, AppCompatImageView ivBack, TextView emptyView) {
        this.root = root;
        this.searchLayout = searchLayout;
        this.etSearch = this.searchEdit = etSearch;
        this.ivClear = ivClear;
        this.rvCityList = this.resultList = rvCityList;
        this.contentLayout = contentLayout;
        this.bannerAd = bannerAd;
        this.ivSearchIcon = ivSearchIcon;
        this.ivBack = ivBack;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
