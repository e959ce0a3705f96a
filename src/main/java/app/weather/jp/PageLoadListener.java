/*
 * Load-result listener for a weather page: an error sets the page's progress view visibility to 8,
 * and success changes nothing.
 */
package app.weather.jp;

import app.webview2.SafeWebView;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage;

public class PageLoadListener implements SafeWebView.LoadResultListener
{
    public final CpJpOtherWeatherInfoPage page;
    public PageLoadListener(CpJpOtherWeatherInfoPage page) {
        this.page = page;
    }
    @Override
    public void onLoadError()
    {
        this.page.binding.progress.setVisibility(8);
    }

    @Override
    public void onLoadSuccess()
    {

    }
}
