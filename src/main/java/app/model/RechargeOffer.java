/*
 * Gson model with rs and desc strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so adding or removing fields changes the computed id.
 */
public class RechargeOffer implements Serializable {

    @SerializedName("rs")
    public String rs;
    @SerializedName("desc")
    public String desc;
}
