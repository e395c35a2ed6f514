/*
 * Mutable holder for one download log entry, filled through its setters. The strings start null
 * and id at 0 until set. No value is checked or converted, so name, path, time and url hold
 * exactly what the caller stored.
 */
package com.daltelix.certify.db;

/**
 * One row of the download log (table file_log): the file's name, the folder it was saved in, the
 * address it came from and when.
 */
public class FileLog {
    private int id;
    private String name;
    private String path;
    private String time;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
