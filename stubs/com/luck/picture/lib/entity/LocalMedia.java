/* Stand-in for PictureSelector's LocalMedia: one picked file and its cropped / compressed copies. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String realPath;
    private String cutPath;
    private String compressPath;

    public LocalMedia(String realPath) { this.realPath = realPath; }

    public String getRealPath() { return realPath; }

    public String getCutPath() { return cutPath; }

    public boolean isCut() { return cutPath != null; }

    public String getCompressPath() { return compressPath; }

    public void setCompressPath(String path) { compressPath = path; }

    public boolean isCompressed() { return compressPath != null; }

    /** The path to use: the compressed copy, else the cropped one, else the file itself. */
    public String getAvailablePath() {
        return isCompressed() ? compressPath : isCut() ? cutPath : realPath;
    }
}
