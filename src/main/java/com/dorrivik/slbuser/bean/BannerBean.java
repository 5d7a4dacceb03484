package com.dorrivik.slbuser.bean;

import java.io.Serializable;

/**
 * One banner page: an image url, plus a video url when the page plays a video.
 */
public class BannerBean implements Serializable {
    private String url;
    private String videoUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
