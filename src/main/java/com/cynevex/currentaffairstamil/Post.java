package com.cynevex.currentaffairstamil;

import org.json.JSONObject;

/** One post of the posts site: its news fields and its thumbnail's URL. */
public class Post {

    private final Acf acf;
    private final String featuredImageThumbnail;

    Post(JSONObject post) {
        JSONObject acfObject = post.optJSONObject("acf");
        acf = acfObject == null ? null : new Acf(acfObject);
        featuredImageThumbnail = Acf.string(post, "featured_image_thumbnail");
    }

    public Acf getAcf() {
        return acf;
    }

    public String getFeaturedImageThumbnail() {
        return featuredImageThumbnail;
    }
}
