/*
 * Holds the parameters for sending a red envelope, amounts and counts included, as plain strings,
 * and passes them between Android components as a Parcelable. Callers fill it through the setters.
 * writeToParcel flattens the thirteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 发红包请求参数
 */

public class GenerateRedEnvelopeRequest implements Parcelable {
    /**
     * The no-argument constructor leaves every field null until a setter runs; the protected
     * Parcel constructor below is the other way to build one.
     */
    public GenerateRedEnvelopeRequest() {
    }

    /**
     * The fields are declared alphabetically, src aside, but the parcel order is set by
     * writeToParcel, not by this list.
     */
    private String bindNo;
    private String jid;
    private String message;
    private String payPwd;
    private String payType;
    private String quantity;
    private String received_id;
    private String received_ids;
    private String ssoToken;
    private String total_amount;
    private String type;
    private String unit_amount;
    private String src;

    public String getBindNo() {
        return bindNo;
    }

    public String getJid() {
        return jid;
    }

    public String getMessage() {
        return message;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getPayType() {
        return payType;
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

    public String getSsoToken() {
        return ssoToken;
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

    public void setBindNo(String bindNo) {
        this.bindNo = bindNo;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setPayType(String payType) {
        this.payType = payType;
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

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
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

    /**
     * Zero means the parcel holds no special objects such as file descriptors, which fits a class
     * made only of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is jid, quantity, unit_amount, total_amount, type, message, received_id,
        // received_ids, payType, bindNo, payPwd, ssoToken, src. A parcel stores no field names, so
        // the constructor must read in exactly this order, and a new field must go at the same
        // position in both methods.
        AppMethodBeat.i(75695);
        // writeString accepts null, so an unset field is written as null and comes back as null.
        dest.writeString(this.jid);
        dest.writeString(this.quantity);
        dest.writeString(this.unit_amount);
        dest.writeString(this.total_amount);
        dest.writeString(this.type);
        dest.writeString(this.message);
        dest.writeString(this.received_id);
        dest.writeString(this.received_ids);
        dest.writeString(this.payType);
        dest.writeString(this.bindNo);
        dest.writeString(this.payPwd);
        dest.writeString(this.ssoToken);
        dest.writeString(this.src);
        AppMethodBeat.o(75695);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; swapping two reads would quietly
     * put, say, the quantity into jid, since every value is a string.
     */
    protected GenerateRedEnvelopeRequest(Parcel in) {
        AppMethodBeat.i(75698);
        this.jid = in.readString();
        this.quantity = in.readString();
        this.unit_amount = in.readString();
        this.total_amount = in.readString();
        this.type = in.readString();
        this.message = in.readString();
        this.received_id = in.readString();
        this.received_ids = in.readString();
        this.payType = in.readString();
        this.bindNo = in.readString();
        this.payPwd = in.readString();
        this.ssoToken = in.readString();
        this.src = in.readString();
        AppMethodBeat.o(75698);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object; createFromParcel
     * hands off to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<GenerateRedEnvelopeRequest> CREATOR = new Parcelable.Creator<GenerateRedEnvelopeRequest>() {
        @Override
        public GenerateRedEnvelopeRequest createFromParcel(Parcel source) {
            AppMethodBeat.i(69107);
            GenerateRedEnvelopeRequest object = new GenerateRedEnvelopeRequest(source);
            AppMethodBeat.o(69107);
            return object;
        }

        @Override
        public GenerateRedEnvelopeRequest[] newArray(int size) {
            AppMethodBeat.i(69109);
            // The array's slots all start null; the caller fills them.
            GenerateRedEnvelopeRequest[] genericArrayTypes = new GenerateRedEnvelopeRequest[size];
            AppMethodBeat.o(69109);
            return genericArrayTypes;
        }
    };
}
