package com.vallelia.ble.protocol.model;

import app.util.AppUtils;

/**
 * Wallpaper file making configuration.
 * <p>
 * Holds the input source file path, the output file path, the image format code
 * and the file names used when the wallpaper file is made.
 */
public class WallpaperFileCreateConfig {

    // Source file path (input image).
    private String sourceFilePath;

    // Output file path: the save file name with the ".lz" suffix.
    private String outFilePath;

    // Image format code, 5 by default.
    private int format = 5;

    // File name, set from the source file path.
    private String fileName;

    // Save file name as passed to setOutFilePath.
    private String saveFileName;

    // Accessors.
    public int getFormat() {
        return format;
    }

    /**
     * Returns the path with the ".lz" suffix already added, or null before setOutFilePath is
     * called.
     */
    public String getOutFilePath() {
        return outFilePath;
    }

    public String getSourceFilePath() {
        return sourceFilePath;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setOutFilePath(String fileName) {

        // The stored output path is the given name plus ".lz", so passing "face" yields
        // outFilePath "face.lz" while saveFileName keeps "face".
        this.outFilePath = AppUtils.concatTwoStrings(fileName,".lz");
        this.saveFileName = fileName;
    }

    public void setSourceFilePath(String sourceFilePath) {

        this.sourceFilePath = sourceFilePath;
        // The file name always mirrors the source path; there is no separate setter for it.
        this.fileName = sourceFilePath;
    }

    @Override
    public String toString() {

        // The first label reads outFileName but the value appended after it is sourceFilePath.
        final StringBuilder sb = AppUtils.newBuilderFromString("WallpaperFileCreateConfig{outFileName='");
        AppUtils.appendStringCharString(sb, this.sourceFilePath, '\'', ", outFilePath='");
        AppUtils.appendStringCharString(sb, this.outFilePath, '\'', ", format=");
        sb.append(this.format);
        sb.append(", fileName='");
        AppUtils.appendStringCharString(sb, this.fileName, '\'', ", saveFileName='");

        return AppUtils.appendStringTwoChars(sb, this.saveFileName, '\'', '}');
    }

}
