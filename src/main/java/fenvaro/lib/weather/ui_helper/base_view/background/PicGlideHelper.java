/*
 * Turns a scene change into a Glide load and a cross-fade. onChangePic wraps the previous target
 * as pendingTarget of a new LocalGlideTarget, then loads the network URL with the scene's local
 * resource as error fallback. When an image or error arrives, the target starts its animator.
 * Animator frames raise alpha and post refreshTask, which calls redraw; drawPic paints the older
 * chain first and the new image on top at that alpha. When the fade ends the older target is
 * cleared.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public abstract class PicGlideHelper extends PicUpdateHelper {
    public static final int NO_RES = 0;

    public final Context appContext2;
    /**
     * Per-scene local fallback images; a scene with no entry falls back to defaultRes.
     */
    public final SparseIntArray resIds = new SparseIntArray();
    public final int defaultRes;
    public final long fadeDuration;

    @Nullable
    public LocalGlideTarget currentTarget;
    public boolean attached = false;


    // 用于动画更新时驱动重绘
    public final Handler handler2 = new Handler(Looper.getMainLooper());
    public final Runnable refreshTask = new RefreshRunnable(this);




    public PicGlideHelper(Context context, int defaultRes, long fadeDuration) {
        super(context);

        this.appContext2 = context.getApplicationContext();
        this.defaultRes = defaultRes;
        this.fadeDuration = fadeDuration;
    }



    /**刷新*/
    public abstract void redraw();


    @Override
    public void onChangePic(int newSceneId,String keyword, String newUrl) {
        // Before ON_CREATE or after ON_DESTROY no load starts, though switchScene has already
        // recorded currentScene.
        if(!attached) return;

        Log.d("c", "PicGlideHelper.onChangePic:" + newSceneId + "," + keyword + "," + newUrl);

        // 场景对应的本地资源图片
        int localRes = resIds.get(newSceneId, defaultRes);

        // 实际用于显示的target
        currentTarget = new LocalGlideTarget(this, appContext2, currentTarget, null);

        // If the URL load fails, Glide runs this local request; if that also fails, the target's
        // onLoadFailed receives the defaultRes drawable.
        RequestBuilder<Drawable> request = Glide
                .with(appContext2)
                .load(localRes)
                .error(defaultRes);

        // 加载网络图片，本地图片请求作为参数传入
        Glide
                .with(appContext2)
                .asDrawable()
                .load(newUrl)
                .error(request)
                .into(currentTarget);
    }



    /**
     * 渲染图片
     */
    public final void drawPic(
            @Nullable LocalGlideTarget target,
            @Nullable Canvas canvas,
            @Nullable Rect bounds
    ) {
        // The recursion paints the older target first, then this one over it, so a fading image
        // sits on top of the one it replaces.
        if(target == null || canvas == null || bounds == null) return;
        drawPic(target.pendingTarget, canvas, bounds);

        Drawable drawable = target.drawable;
        if (drawable != null) {
            // Bitmaps are scaled to cover the bounds, keeping aspect ratio and centred, with the
            // overflow cropped; other drawables are stretched to the bounds.
            if(drawable instanceof BitmapDrawable) {
                // Preserve aspect ratio while filling draw bounds.
                // (crop image to fill, from center)

                int boundsWidth = bounds.width();
                int boundsHeight = bounds.height();
                int imageWidth = target.drawable.getIntrinsicWidth();
                int imageHeight = target.drawable.getIntrinsicHeight();
                // Example: bounds 1080x1920 (ratio 0.5625) with a 1000x1000 image (ratio 1.0) take
                // the else branch. There h = 1920/1000*1000 = 1920, so the image spans x from -420
                // to 1500 and overflows equally on both sides.
                if (((float) boundsWidth) / boundsHeight > ((float) imageWidth) / imageHeight) { /*too tall*/
                    // In this branch the image fills the width, and w holds its scaled height,
                    // centred vertically.
                    float w = (float) boundsWidth / imageWidth * imageHeight;

                    (target.drawable).setBounds(
                            0,
                            (int) (boundsHeight / 2.0f - w / 2.0f),
                            boundsWidth,
                            (int) (boundsHeight / 2.0f + w / 2.0f)
                    );
                } else {
                    float h = (float) boundsHeight / imageHeight * imageWidth;

                    (target.drawable).setBounds(
                            (int) ((boundsWidth - h) / 2.0f),
                            0,
                            (int) ((boundsWidth + h) / 2.0f),
                            boundsHeight
                    );
                }
            } else {
                drawable.setBounds(bounds);
            }

            // Alpha 0..1 maps to 0..255; halfway through the fade 0.5 gives 127.
            drawable.setAlpha((int)(target.alpha * 255));
            target.drawable.draw(canvas);
        }
    }

    /** 触发重绘 */
    public static class RefreshRunnable implements Runnable {
        private final PicGlideHelper helper;

        public RefreshRunnable(PicGlideHelper helper) {
            this.helper = helper;
        }

        @Override
        public void run() {
            helper.redraw();
        }
    }

    /**
     * Holds one load's drawable and fade state; pendingTarget links to the image it fades over,
     * which stays drawn beneath until the fade ends.
     */
    public static class LocalGlideTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
        public final PicGlideHelper owner;
        public final Context context;
        public final ValueAnimator animator;
        public Drawable drawable;
        public LocalGlideTarget pendingTarget;
        public float alpha = 0.0f;

        public LocalGlideTarget(
                PicGlideHelper owner,
                Context context,
                @Nullable LocalGlideTarget pendingTarget,
                @Nullable RefreshRunnable unused
        ) {
            ++LocalGlideTarget.initCount;

            this.owner = owner;
            this.context = context;
            this.pendingTarget = pendingTarget;
            // The animator runs from 0 to 1 over fadeDuration; its listeners write alpha on each
            // frame and release pendingTarget at the end.
            this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            this.animator.setDuration(owner.fadeDuration);
            this.animator.addListener(new AnimEndListener(this));
            this.animator.addUpdateListener(new AnimUpdateListener(this));
        }

        @Override
        public void onResourceReady(Drawable o, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
            // Starting the fade on arrival makes the new image rise from alpha 0 over the image
            // underneath.
            this.drawable = (Drawable) o;
            this.animator.start();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            Log.d("c", "LocalGlideTarget.onLoadFailed: ");

            // errorDrawable comes from the failed fallback chain and may be null; the fade still
            // runs, so the older image is released when it ends.
            this.drawable = errorDrawable;
            this.animator.start();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // Clearing cascades down the pendingTarget chain. The animator is then stopped and
            // stripped of listeners so no late frame or end callback touches this target.
            if (pendingTarget != null) {
                Glide.with(context).clear(pendingTarget);
                pendingTarget = null;
            }

            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();

            drawable = null;

            ++LocalGlideTarget.clearCount;

            Log.d("c", "LocalGlideTarget.onLoadCleared: "
                    + "INIT_COUNT=" + LocalGlideTarget.initCount + ", "
                    + "CLEAR_COUNT=" + LocalGlideTarget.clearCount
            );
        }

        /**
         * Process-wide tallies of created and cleared targets, read only by the clear log.
         */
        public static int initCount, clearCount;
    }
}
