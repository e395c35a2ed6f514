// Stand-in for PlayerBase (com.kk.taurus.playerbase), which is not served.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

/**
 * Stand-in for PlayerBase's data source: the address (path or URL) to play and its title.
 */
public class DataSource implements Serializable {
    private final String data;
    private String title;

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
