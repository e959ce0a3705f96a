package pending;

/**
 * An action held back until a gate (an ad, a check) lets it run.
 */
public interface PendingAction {

    void launch();

}
