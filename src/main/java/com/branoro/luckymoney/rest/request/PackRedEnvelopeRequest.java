/*
 * Holds the parameters for packing a red envelope as strings and parcels them for passing between
 * Android components: the jid, quantity, unit and total amounts, type, message, received ids,
 * source and an access token. Setters fill it, writeToParcel writes the ten fields in a fixed
 * order, and the Parcel constructor reached through CREATOR reads them back in the same order.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 发红包请求参数
 */

public class PackRedEnvelopeRequest implements Parcelable {
    public PackRedEnvelopeRequest() {
    }

    /**
     * Compared with the generate request, payType, bindNo, payPwd and ssoToken are absent and
     * accessToken is added.
     */
    private String jid;
    private String message;
    private String quantity;
    private String received_id;
    private String received_ids;
    private String total_amount;
    private String type;
    private String unit_amount;
    private String src;
    /**
     * The getter and setter for accessToken sit after the others, and it is parcelled ninth, just
     * before src.
     */
    private String accessToken;

    public String getJid() {
        return jid;
    }

    public String getMessage() {
        return message;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getReceived_id() {
        return received_id;
    }

    public String getReceived_ids() {
        return received_ids;
    }

    public String getSrc() {
        return src;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getType() {
        return type;
    }

    public String getUnit_amount() {
        return unit_amount;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setReceived_id(String received_id) {
        this.received_id = received_id;
    }

    public void setReceived_ids(String received_ids) {
        this.received_ids = received_ids;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit_amount(String unit_amount) {
        this.unit_amount = unit_amount;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Zero, since the parcel carries only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is jid, quantity, unit_amount, total_amount, type, message, received_id,
        // received_ids, accessToken, src. The constructor must read in this exact order, so a new
        // field goes at the same position in both methods.
        AppMethodBeat.i(69570);
        dest.writeString(this.jid);
        dest.writeString(this.quantity);
        dest.writeString(this.unit_amount);
        dest.writeString(this.total_amount);
        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeString(this.received_id);
        dest.writeString(this.received_ids);
        dest.writeString(this.accessToken);
        dest.writeString(this.src);
        AppMethodBeat.o(69570);
    }

    /**
     * If accessToken and src were read in the other order, the token would land in src with no
     * error, because both are plain strings.
     */
    protected PackRedEnvelopeRequest(Parcel in) {
        AppMethodBeat.i(69571);
        this.jid = in.readString();
        this.quantity = in.readString();
        this.unit_amount = in.readString();
        this.total_amount = in.readString();
        this.type = in.readString();
        this.message = in.readString();
        this.received_id = in.readString();
        this.received_ids = in.readString();
        this.accessToken = in.readString();
        this.src = in.readString();
        AppMethodBeat.o(69571);
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; createFromParcel defers to the
     * Parcel constructor, and newArray returns an array of null slots.
     */
    public static final Parcelable.Creator<PackRedEnvelopeRequest> CREATOR = new Parcelable.Creator<PackRedEnvelopeRequest>() {
        @Override
        public PackRedEnvelopeRequest createFromParcel(Parcel source) {
            AppMethodBeat.i(76203);
            PackRedEnvelopeRequest object = new PackRedEnvelopeRequest(source);
            AppMethodBeat.o(76203);
            return object;
        }

        @Override
        public PackRedEnvelopeRequest[] newArray(int size) {
            AppMethodBeat.i(76205);
            PackRedEnvelopeRequest[] genericArrayTypes = new PackRedEnvelopeRequest[size];
            AppMethodBeat.o(76205);
            return genericArrayTypes;
        }
    };
}
