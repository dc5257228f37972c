/*
 * Carries the text and link content of a text message, and can be passed on as Java Serializable
 * or as an Android Parcelable. writeToParcel writes text then value, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.branoro.serviceno.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 描述：“文本消息”的内容实体 文本、链接属于“文本消息”
 */
public class ServiceText implements Serializable, Parcelable {
    private String text;                //“文本消息” 文本内容
    private String value;               //"文本消息" 链接内容

    /**
     * Reached only through CREATOR; each read must match a write in writeToParcel by position,
     * since a Parcel holds no field names.
     */
    protected ServiceText(Parcel in) {
        AppMethodBeat.i(84613);
        text = in.readString();
        value = in.readString();
        AppMethodBeat.o(84613);
    }

    /**
     * Parcelable requires this public static field; it is assigned in the static block below.
     */
    public static final Creator<ServiceText> CREATOR;

    static {
        AppMethodBeat.i(84615);
        CREATOR = new Creator<ServiceText>() {
            @Override
            public ServiceText createFromParcel(Parcel in) {
                AppMethodBeat.i(77340);
                ServiceText serviceText = new ServiceText(in);
                AppMethodBeat.o(77340);
                return serviceText;
            }

            @Override
            public ServiceText[] newArray(int size) {
                AppMethodBeat.i(77345);
                ServiceText[] serviceTexts = new ServiceText[size];
                AppMethodBeat.o(77345);
                return serviceTexts;
            }
        };
        AppMethodBeat.o(84615);
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(84611);
        dest.writeString(text);
        dest.writeString(value);
        AppMethodBeat.o(84611);
    }
}
