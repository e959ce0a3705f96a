/*
 * Applies a fetched URL on the main-thread handler. The result is kept only if the scene's keyword
 * is still the one it was fetched for, and it is shown at once if that scene is current.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

public  class ApplyUrlRunnable implements Runnable {
    public final PicUpdateHelper owner;
    public final int sceneId;
    public final String keyword;
    public final String url;

    public ApplyUrlRunnable(
            PicUpdateHelper owner,
            int sceneId,
            String keyword,
            String url
    ) {
        this.owner = owner;
        this.sceneId = sceneId;
        this.keyword = keyword;
        this.url = url;
    }

    @Override
    public void run() {
        // 关键字已变化则丢弃结果
        String keyword2 = owner.keywordOf(sceneId);
        if(!keyword.equals(keyword2)) return;

        owner.urls.put(sceneId,url);
        if(owner.currentScene == sceneId) {
            owner.switchScene(sceneId);
        }
    }
}
