/*
 * Runs the city search screen. It hands each query to SearchCityPresenter and shows the results in
 * a list with a banner ad. createBinding inflates the layout and checks that each required view
 * exists. initData asks the presenter for a search with a null query, and the same null query is
 * sent again whenever the text field is emptied. initView connects the keyboard's search action,
 * the icon, clear, back and scroll listeners to the binding's views. The text watcher is removed
 * again in onDestroy.
 */
package com.fenvaro.weather16_new.ui.activity;

import util.Logger;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mvp.BasePresenter;

import app.base.BasePresenterActivity;
import app.presenter.SearchCityPresenter;
import app.ui.adapter.MultiTypeItemAdapter;
import app.ui.binding.SearchCityBinding;
import app.ui.callbacks.SearchBackClickListener;
import app.ui.callbacks.SearchScrollListener;
import app.ui.callbacks.SearchSubmitClickListener;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import weather.forecast.radar.channel.R;

import widget.ToolbarClickListener;

public class SearchCityActivity extends BasePresenterActivity {
    public static final int DEFAULT_FIELD = 0;

    public MultiTypeItemAdapter resultAdapter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is created with this activity. The presenter field is then cast back to
        // SearchCityPresenter wherever it is used.
        return new SearchCityPresenter(this);
    }

    @Override
    public ViewBinding createBinding() {
        // The views are looked up one by one, and id records the current one. The first lookup
        // that returns null stops the chain and is named in the exception below.
        View view = getLayoutInflater().inflate(R.layout.activity_city_search, null, false);
        int id = R.id.ac_manage_div_search;
        LinearLayout searchLayout = (LinearLayout) Logger.findChildViewById(view, R.id.ac_manage_div_search);
        if (searchLayout != null) {
            id = R.id.ac_manage_et_search;
            AppCompatEditText searchEditText = (AppCompatEditText) Logger.findChildViewById(view, R.id.ac_manage_et_search);
            if (searchEditText != null) {
                id = R.id.ac_manage_iv_clear_et;
                AppCompatImageView clearView = (AppCompatImageView) Logger.findChildViewById(view, R.id.ac_manage_iv_clear_et);
                if (clearView != null) {
                    id = R.id.ac_search_rv_city_list;
                    RecyclerView cityListView = (RecyclerView) Logger.findChildViewById(view, R.id.ac_search_rv_city_list);
                    if (cityListView != null) {
                        // The root LinearLayout is passed to SearchCityBinding twice: once as its
                        // root and once in a second slot.
                        LinearLayout rootLayout = (LinearLayout) view;
                        id = R.id.ad_banner_layout;
                        SmallHorizonBannerAdView bannerView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.ad_banner_layout);
                        if (bannerView != null) {
                            id = R.id.iv_search_icon;
                            AppCompatImageView searchIconView = (AppCompatImageView) Logger.findChildViewById(view, R.id.iv_search_icon);
                            if (searchIconView != null) {
                                id = R.id.toolbar_ac_manage_iv_back;
                                AppCompatImageView backView = (AppCompatImageView) Logger.findChildViewById(view,
                                        R.id.toolbar_ac_manage_iv_back);
                                if (backView != null) {
                                    id = R.id.tv_no_found;
                                    TextView noFoundView = (TextView) Logger.findChildViewById(view, R.id.tv_no_found);
                                    if (noFoundView != null) {
                                        return new SearchCityBinding(rootLayout, searchLayout, searchEditText, clearView,
                                                cityListView, rootLayout, bannerView, searchIconView, backView, noFoundView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a required view is missing. No partial binding is ever returned.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((SearchCityPresenter) presenter).searchCity(null);
    }

    @Override
    public void initView() {
        setWindowBackground();
        ((SearchCityBinding) binding).etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The search and done keys both submit the current text, and the event is reported
                // as handled. Any other action returns false, so the field's default handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    ((SearchCityPresenter) presenter).searchCity(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
        ((SearchCityBinding) binding).ivSearchIcon.setOnClickListener(new SearchSubmitClickListener(this));
        ((SearchCityBinding) binding).ivClear.setOnClickListener(new ToolbarClickListener(this, 7));
        ((SearchCityBinding) binding).rvCityList.addOnScrollListener(new SearchScrollListener(this));
        ((SearchCityBinding) binding).ivBack.setOnClickListener(new SearchBackClickListener(this));
        ((SearchCityBinding) binding).etSearch.addTextChangedListener(searchTextWatcher);
    }

    /**
     * This is an instance field initializer, so it runs while the object is built. It is therefore
     * already set when initView registers it and when onDestroy removes it.
     */
    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only an empty field triggers a search, resetting to the null-query state. Non-empty
            // text waits for the search key or the search icon.
            if (editable == null || TextUtils.isEmpty(editable.toString())) {
                ((SearchCityPresenter) presenter).searchCity(null);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Nothing is added to the default back handling.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unregisters the same watcher instance that initView added, so the listener does not
        // outlive the screen.
        super.onDestroy();
        ((SearchCityBinding) binding).etSearch.removeTextChangedListener(searchTextWatcher);
    }
}
