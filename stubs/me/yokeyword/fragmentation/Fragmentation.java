/*
 * Replacement of the Fragmentation library's global settings (the library is not served), written
 * from this app's caller (DebugManager): a builder whose install() makes the built settings the
 * installed ones.
 */
package me.yokeyword.fragmentation;

public class Fragmentation {
    /**
     * Stack view mode: no floating view of the fragment stack.
     */
    public static final int NONE = 0;

    private static volatile Fragmentation sInstance;

    private final int mMode;
    private final boolean mDebug;

    private Fragmentation(FragmentationBuilder builder) {
        mMode = builder.mode;
        mDebug = builder.debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    /**
     * The installed settings, or null before install().
     */
    public static Fragmentation getDefault() {
        return sInstance;
    }

    public int getMode() {
        return mMode;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public static class FragmentationBuilder {
        private int mode = NONE;
        private boolean debug;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            sInstance = new Fragmentation(this);
            return sInstance;
        }
    }
}
