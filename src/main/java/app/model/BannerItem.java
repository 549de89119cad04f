/*
 * Gson model of one banner entry in HomeBannerResponse: image and link strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BannerItem {

    @SerializedName("image")
    public String image;
    @SerializedName("link")
    public String link;
}
