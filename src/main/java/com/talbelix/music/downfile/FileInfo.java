package com.talbelix.music.downfile;

import java.util.Objects;

/**
 * One queued download; two requests for the same url and file name are the same file.
 */
public class FileInfo {
    public String fileName;
    public String folderPath;
    public String fileUrl;

    public FileInfo(String fileName, String folderPath, String fileUrl) {
        this.fileName = fileName;
        this.folderPath = folderPath;
        this.fileUrl = fileUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileInfo)) return false;
        FileInfo that = (FileInfo) o;
        // folderPath is left out, so the same url and name saved to two folders count as one file.
        return Objects.equals(fileName, that.fileName) && Objects.equals(fileUrl, that.fileUrl);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals.
        return Objects.hash(fileName, fileUrl);
    }
}
