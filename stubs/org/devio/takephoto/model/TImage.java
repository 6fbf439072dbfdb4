// Stand-in for TakePhoto (org.devio.takephoto): one picture taken or picked, and its compressed copy.
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** null when compression was not enabled. */
    public String getCompressPath() {
        return compressPath;
    }
}
