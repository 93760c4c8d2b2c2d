package com.drarivik.AndroidBench.model;

/**
 * One row of StyledAdapter: style "B" marks a bold header row.
 */
public final class InfoItem {
    public String style;
    public String title;
    public String name;
    public String value;
    public String footer;

    public InfoItem() {
    }

    public InfoItem(final String style, final String title, final String footer) {
        this.style = style;
        this.title = title;
        this.footer = footer;
    }
}
