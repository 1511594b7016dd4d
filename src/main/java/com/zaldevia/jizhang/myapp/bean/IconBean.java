package com.zaldevia.jizhang.myapp.bean;

/**
 * A category of the record screen: its icon drawable and its name.
 */
public class IconBean {
    private int icon;
    private String title;

    public IconBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
