// Stand-in for the Umeng share SDK (host apps, not served): a web page to share; the panel shows its title.
package com.umeng.socialize.media;

public class UMWeb {
    private String title;

    public UMWeb(String url) {}

    public void setTitle(String title) { this.title = title; }
    public void setThumb(UMImage thumb) {}
    public void setDescription(String description) {}

    public String getTitle() { return title; }
}
