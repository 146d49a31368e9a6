package com.syvetor.business.activity;

/**
 * What a screen's title bar shows: its title.
 */
public class TitleBarOptions {

    private final String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
