package com.rj.xbyang;

/** A class to hold <code>AndroidManifest.xml</code> constants. */
public final class Manifest {
    /**
     * Hold the constants for permissions.
     */
    public static final class permission {
        /**
         * Permission name kept under the app's own package prefix.
         */
        public static final String JPUSH_MESSAGE = "com.rj.xbyang.permission.JPUSH_MESSAGE";
    }
}
