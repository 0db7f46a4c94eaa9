/*
 * Community settings from activation: an int open switch and a URL, both stored and returned as
 * given.
 */
package com.tornezo.sdk.model;

/**
 * 社区配置
 */
public class CommunityParam {
    private int isOpen;
    private String url;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
