/*
 * Gson model of one entry in NoticeListResponse: message, title and timestamp.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class NoticeItem {

    @SerializedName("message")
    public String message;
    @SerializedName("title")
    public String title;
    @SerializedName("created_at")
    public String createdAt;
}
