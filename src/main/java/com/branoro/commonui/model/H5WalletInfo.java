/*
 * Carries a wallet page's url, request method and post body between Android components as a
 * Parcelable. The parcel constructor and writeToParcel handle the three strings in the same order,
 * and CREATOR is what the platform calls to rebuild an instance or an array of them from a parcel.
 */
package com.branoro.commonui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wallet page to open: its url, the request method ("get" or "post") and, for a post, the body.
 */
public class H5WalletInfo implements Parcelable {
    private String url;
    private String method;
    private String params;

    public H5WalletInfo() {
    }

    /**
     * Reads url, method and params in the order writeToParcel writes them; changing the order in
     * only one of the two places would put values into the wrong fields.
     */
    protected H5WalletInfo(Parcel in) {
        url = in.readString();
        method = in.readString();
        params = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Any method but "post" loads the page with a get.
     */
    public boolean isGetRequest() {
        // A null method counts as a get, since equalsIgnoreCase returns false for null, while
        // "POST" or "Post" count as a post.
        return !"post".equalsIgnoreCase(method);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(method);
        dest.writeString(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<H5WalletInfo> CREATOR = new Creator<H5WalletInfo>() {
        @Override
        public H5WalletInfo createFromParcel(Parcel in) {
            return new H5WalletInfo(in);
        }

        @Override
        public H5WalletInfo[] newArray(int size) {
            return new H5WalletInfo[size];
        }
    };
}
