package com.cylerix.android.keepbooster.data.model;

/**
 * A white-listed path of the aggregation garbage config; type tells the list it came from.
 */
public class AggregationWhitelistModel {
    private Long id;
    private String path;
    /**
     * A plain int, so a model built with the empty constructor has type 0.
     */
    private int type;

    /**
     * Leaves id and path null and type 0.
     */
    public AggregationWhitelistModel() {
    }

    public AggregationWhitelistModel(Long id, String path, int type) {
        this.id = id;
        this.path = path;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
