package com.drarivik.AndroidBench.model;

/**
 * ClassName: ListItem <br/>
 * Function: 字符串列表项.
 */
public final class ListItem {
    //标题
    private String title;
    //摘要
    private String summary;
    //详细
    private String detail;

    /**
     * 获取标题.
     */
    public final String getTitle() {
        // Null until setTitle is called; ItemListAdapter calls equals on it, so it must be set.
        return title;
    }

    /**
     * 设置标题.
     *
     * @param param 标题.
     */
    public final void setTitle(final String param) {
        this.title = param;
    }

    /**
     * 获取摘要.
     */
    public final String getSummary() {
        // Only the default row layout displays the summary.
        return summary;
    }

    /**
     * 设置摘要.
     *
     * @param param 摘要.
     */
    public final void setSummary(final String param) {
        this.summary = param;
    }

    /**
     * 获取详细.
     */
    public final String getDetail() {
        // Shown as description text in both the map grid row and the default row.
        return detail;
    }

    /**
     * 设置详细.
     *
     * @param param 详细.
     */
    public final void setDetail(final String param) {
        this.detail = param;
    }
}
