/*
 * Custom view that draws a scene background picture with cross-fades and ties its picture helper
 * to a lifecycle. The lifecycle observer sets the helper's attached and started flags, and posts
 * or removes the per-scene update tasks. onLayout records the drawing rectangle and onDraw hands
 * it to the helper's drawPic. Scene changes go through setCurrentScene into the helper's
 * switchScene, which starts a new load only while attached.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;

/**
 * 定时换图背景
 */
public class PicBackgroundView extends View {

    // 默认资源id
    public static int defaultResId = 0;



    /** 成员变量 */

    public final LifecycleEventObserver lifecycleObserver = new AppLifecycleObserver();
    public final Rect bounds = new Rect();
    /**
     * Built during field initialization, before the constructor body, with the static defaultResId
     * as fallback image and a 500 ms fade; changing defaultResId later does not affect views
     * already created.
     */
    public PicGlideHelper helper = new ViewPicHelper(this, getContext(), defaultResId, 500);
    @Nullable
    public Lifecycle observingLifecycle;


    public PicBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only on the main thread is the context cast to LifecycleOwner and observed; otherwise
        // setObservingLifecycle has to supply one before the helper becomes attached or started.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 仅在主线程注册生命周期观察者
            observingLifecycle = ((LifecycleOwner) getContext()).getLifecycle();
            observingLifecycle.addObserver(lifecycleObserver);
        }
    }



    /**
     * 设置要观察的生命周期，并取消对之前生命周期的观察
     */
    public void setObservingLifecycle(Lifecycle lifecycle) {
        // Re-registering the same lifecycle is skipped. Adding an observer to an already started
        // lifecycle replays ON_CREATE and ON_START, so a late registration still creates the
        // default target and schedules tasks.
        if(lifecycle != observingLifecycle) {
            if(observingLifecycle != null) {
                observingLifecycle.removeObserver(lifecycleObserver);
            }
            observingLifecycle = lifecycle;
            observingLifecycle.addObserver(lifecycleObserver);
        }
    }



    /**
     * 获取当前场景
     */
    public int getCurrentScene() {
        return helper.currentScene;
    }

    /**
     * 设置当前场景
     */
    public void setCurrentScene(int scene) {
        // The same scene is ignored so the current picture is not reloaded and faded in again.
        if(helper.currentScene == scene) return;

        helper.switchScene(scene);
    }



    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(changed) {
            // Bounds are kept in view-local coordinates from 0,0, the rectangle drawPic fits
            // images into; an unchanged layout keeps the previous value.
            bounds.set(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        PicGlideHelper helper = this.helper;
        helper.drawPic(helper.currentTarget, canvas, bounds );
    }




    /**
     * ON_START and ON_STOP only touch the timed update tasks; ON_CREATE and ON_DESTROY create and
     * release the displayed target.
     */
    private class AppLifecycleObserver implements LifecycleEventObserver {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            switch(event) {
                case ON_CREATE: {
                    PicGlideHelper helper = PicBackgroundView.this.helper;
                    helper.attached = true;
                    // The default drawable is set directly at full alpha with no Glide request, so
                    // it shows immediately and becomes the pendingTarget beneath the first real
                    // load.
                    if (helper.currentTarget == null) {
                        // 先以默认本地图片完全显示
                        PicGlideHelper.LocalGlideTarget target = helper.currentTarget =
                                new PicGlideHelper.LocalGlideTarget(helper, helper.appContext2, null, null);
                        target.drawable = androidx.core.content.ContextCompat.getDrawable(helper.appContext2, helper.defaultRes);
                        target.alpha = 1.0f;
                    }
                } break;
                case ON_START: {
                    PicUpdateHelper helper = PicBackgroundView.this.helper;
                    helper.started = true;
                    for (int i = 0; i < helper.tasks.size(); i++) {
                        // Every known scene gets its refresh one minute out, the same delay
                        // setSceneKeyword uses when started.
                        helper.handler.postDelayed(helper.tasks.valueAt(i), 60000L);
                    }
                } break;
                case ON_STOP: {
                    PicUpdateHelper helper = PicBackgroundView.this.helper;
                    helper.started = false;
                    for (int i = 0; i < helper.tasks.size(); i++) {
                        // Pending refreshes are dropped so no URL reload runs while stopped;
                        // ON_START reschedules them.
                        helper.handler.removeCallbacks(helper.tasks.valueAt(i));
                    }
                } break;
                case ON_DESTROY: {
                    PicGlideHelper helper = PicBackgroundView.this.helper;
                    PicGlideHelper.LocalGlideTarget target = helper.currentTarget;
                    if (target != null) {
                        // Ending the animator lets AnimEndListener release the image underneath
                        // before the target itself is cleared.
                        target.animator.end();
                        Glide.with(target.context).clear(target);
                        helper.currentTarget = null;
                        // Repaint with no current target so onDraw paints nothing.
                        helper.redraw();
                    }
                    helper.attached = false;
                } break;
                default:
                    break;
            }
        }
    }
}
