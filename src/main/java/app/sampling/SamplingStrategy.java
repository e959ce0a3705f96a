package app.sampling;

/**
 * Decides, position by position, whether something (an ad, a card) is shown, loaded or refreshed.
 */
public interface SamplingStrategy {
    boolean shouldShow(int position);

    boolean shouldLoad(int position);

    boolean shouldRefresh(int position);

    boolean shouldUpdate(int position);

    boolean tick(boolean toggle);

    boolean tryEnter(int pos, boolean enable);

    void adjust();

    void setPaused(boolean paused);

    boolean alternate();
}
