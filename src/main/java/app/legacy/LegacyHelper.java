/*
 * Deprecated no-op class whose shared instance is created when InstanceHolder is first loaded.
 */
package app.legacy;

@Deprecated
public class LegacyHelper {
    public void doNothing() {
    }

    public static final class InstanceHolder {
        public static final LegacyHelper INSTANCE = new LegacyHelper();
    }
}
