/*
 * Gson response wrapper whose data key is a list of NoticeItem, null when missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeListResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<NoticeItem> data = null;
}
