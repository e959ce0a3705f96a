/*
 * ObjectPool of views inflated from one layout. The parent only supplies layout params, and the
 * views are never attached to it.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * @description 一个启动时就完成View的全部实例化的对象池
 */
public class ViewPool extends ObjectPool<View> {
    public final int layoutId;
    public final ViewGroup parent;
    public final LayoutInflater inflater;

    /**
     * @param layoutId 模板资源的id
     * @param parent   模板的parent view
     * @param count    初始化产生多少个View实例，此数必须大于0，小于1时会变为1
     */
    public ViewPool(int layoutId, @NonNull ViewGroup parent, int count) {
        this.layoutId = layoutId;
        this.parent = parent;
        this.inflater = LayoutInflater.from(parent.getContext());

        // Filling starts at once. If this is built on the main thread, prepare hands the inflation
        // to WeatherUiApi.logger, so an early take may block until a view exists.
        prepare(count < 1 ? 1 : count);
    }

    @Override
    protected View createItem() {
        return inflater.inflate(layoutId, parent, false);
    }
}
