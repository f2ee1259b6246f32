// Stand-in for PictureSelector 2.x's LocalMedia (the library is not served for the support library).
package com.luck.picture.lib.entity;

/**
 * One picked file. The compress path is set when the pick asked for compression; the stand-in
 * does not re-encode, so it is the file itself.
 */
public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
