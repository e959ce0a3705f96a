/*
 * Keeps per-scene keywords and chosen image URLs, and refreshes them on a timer. setSceneKeyword
 * stores the keyword, hands a UrlLoadRunnable to WeatherUiApi.logger.execute to pick a URL from
 * PicUrlCache, and schedules a SceneUpdateRunnable that repeats the call a minute later while
 * started. The picked URL is preloaded into Glide's disk cache and passed back to the main handler
 * through ApplyUrlRunnable. That runnable stores the URL and calls switchScene when the scene is
 * current; subclasses receive the result in onChangePic.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.weatherui.WeatherUiApi;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

/**
 * 负责
 * 1、按场景关键字获取对应的图片 URL 列表
 * 2、自带每间隔一段时间更新一次
 * 3、预加载选中的图片
 */
public abstract class PicUpdateHelper{

    public final Context appContext;
    public final PicUrlCache urlCache;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so a URL picked by any helper in the process is avoided by every helper.
     */
    public final static HashSet<String> usedUrls = new HashSet<>();

    public boolean started = false;
    public final SparseArray<String> keywords = new SparseArray<>();
    public final SparseArray<String> urls = new SparseArray<>();
    public final SparseArray<SceneUpdateRunnable> tasks = new SparseArray<>();
    /**
     * MIN_VALUE means no scene has been chosen yet, so the first setCurrentScene call with a real
     * id differs and loads.
     */
    public int currentScene = Integer.MIN_VALUE;

    public static void preloadSceneUrl(PicUpdateHelper owner, int sceneId, String keyword, String url) {
        if(!TextUtils.isEmpty(url)) {
            // 预加载图片文件
            RequestManager manager = Glide.with(owner.appContext);
            // DATA disk caching at low priority, skipping memory, fetches the source bytes so the
            // later display load can read them from disk; the returned future is not waited on.
            RequestBuilder<File> request = manager
                    .as(File.class)
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.LOW).skipMemoryCache(true))
                    .load(url);
            com.bumptech.glide.request.FutureTarget<File> futureTarget = request.submit();
        }

        // Posted at the front of the queue so the URL is applied before other pending main-thread
        // work; a null or empty URL is applied too, replacing the stored one.
        owner.handler.postAtFrontOfQueue(new ApplyUrlRunnable(
                owner,
                sceneId,
                keyword,
                url
        ));
    }

    public String keywordOf(int sceneId) {
        return keywords.get(sceneId);
    }

    public final void switchScene(int sceneId) {
        currentScene = sceneId;
        onChangePic(sceneId, keywords.get(sceneId), urls.get(sceneId));
    }

    public void setSceneKeyword(int sceneId, String keyword) {
        Log.d("g", "PicUpdateHelper.setSceneKeyword: " + sceneId + ", " + keyword + ", isStarted=" + started);
        // An empty keyword forgets the scene: its keyword, URL and timer go, and if it is current,
        // switchScene reloads with a null keyword and URL.
        if(TextUtils.isEmpty(keyword)) {
            keywords.remove(sceneId);
            urls.remove(sceneId);

            SceneUpdateRunnable task = tasks.get(sceneId);
            handler.removeCallbacks(task);
            tasks.remove(sceneId);

            if(currentScene == sceneId) {
                switchScene(sceneId);
            }

            return;
        }

        // The keyword is stored before the background lookup so ApplyUrlRunnable can compare
        // against it and discard results for an older keyword.
        keywords.put(sceneId, keyword);

        WeatherUiApi.logger.execute(new UrlLoadRunnable(this, sceneId, keyword));

        // One task per scene is reused; removing it first stops the previous timer, so repeated
        // calls keep a single refresh pending one minute out.
        SceneUpdateRunnable task = tasks.get(sceneId);
        if(task == null) {
            task = new SceneUpdateRunnable(this, sceneId, null);
            tasks.put(sceneId, task);
        }
        handler.removeCallbacks(task);

        if(started) {
            handler.postDelayed(task, 60 * 1000);
        }
    }


    public PicUpdateHelper(Context context) {
        this.urlCache = new PicUrlCache(context);
        this.appContext = context.getApplicationContext();
    }



    public abstract void onChangePic(int newSceneId,String keyword, String newUrl);



    public static class SceneUpdateRunnable implements Runnable {
        public final PicUpdateHelper owner;
        public final int sceneId;

        public SceneUpdateRunnable(PicUpdateHelper owner, int sceneId, ApplyUrlRunnable unused) {
            this.owner = owner;
            this.sceneId = sceneId;
        }

        @Override
        public void run() {
            String keyword = owner.keywordOf(sceneId);
            // Re-running setSceneKeyword fetches a fresh URL and re-arms the timer, giving one
            // refresh a minute while started.
            if(TextUtils.isEmpty(keyword)) return;

            //重新发起请求
            owner.setSceneKeyword(sceneId,keyword);
        }
    }



    public static class UrlLoadRunnable implements Runnable {
        /**
         * The weak reference lets the helper be collected while the lookup runs; the cache is held
         * strongly so the lookup itself still completes.
         */
        public final WeakReference<PicUpdateHelper> ownerRef;
        public final PicUrlCache urlCache;
        public final int sceneId;
        public final String keyword;

        public UrlLoadRunnable(PicUpdateHelper owner, int sceneId, String keyword) {
            ownerRef = new WeakReference<>(owner);
            urlCache= owner.urlCache;
            this.sceneId = sceneId;
            this.keyword = keyword;
        }

        @Override
        public void run() {
            String url = null;

            // 获取 图片URL list
            ArrayList<String> urls = (ArrayList<String>) urlCache.getUrls(keyword);

            // If the owner is gone, the result is dropped without preloading.
            PicUpdateHelper owner = ownerRef.get();
            if(owner != null) {
                if (urls != null && !urls.isEmpty()) {
                    // 随机挑选一个未用过的图片url，全部用过时取最后取出的一个
                    LinkedList<String> urlLoopList = new LinkedList<>(urls);
                    Random random = new Random();
                    // Example: with [a, b, c] where a and b are used, draws might go b, a, then c,
                    // which is returned; if all three were used, the third draw is returned
                    // anyway.
                    do {
                        url = urlLoopList.remove(random.nextInt(urlLoopList.size()));
                    } while(urlLoopList.size()>0 && usedUrls.contains(url));
                    usedUrls.add(url);
                }
                // Called even when no URL was found, so a null URL still reaches ApplyUrlRunnable.
                PicUpdateHelper.preloadSceneUrl(owner, sceneId, keyword, url);
            }
        }
    }
}
