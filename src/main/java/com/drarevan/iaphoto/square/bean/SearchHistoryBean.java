/*
 * Holds one search history entry: an int id and the search text, which is null until set.
 */
package com.drarevan.iaphoto.square.bean;

public class SearchHistoryBean {

    private int id;
    private String search_cont;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSearch_cont() {
        return search_cont;
    }

    public void setSearch_cont(String search_cont) {
        this.search_cont = search_cont;
    }
}
