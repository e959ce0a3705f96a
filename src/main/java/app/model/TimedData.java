package app.model;

/**
 * Data that belongs to one point in time (ms).
 */
public interface TimedData {
    long getTime();
}
