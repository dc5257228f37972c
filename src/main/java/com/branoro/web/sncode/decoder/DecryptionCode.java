/*
 * Holds a decoded result and splits it into parts by fixed character positions. setIV is the entry
 * point: it takes a 40-character string, keeps the first 32 characters as Value and the last 8 as
 * Key. getSN and getCVV then slice Value into its first 28 characters and the 4 after them. getIV
 * joins Value and Key back into the full 40-character string.
 */
package com.branoro.web.sncode.decoder;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Describe: 解码内容Value和Key
 */
public class DecryptionCode {
    private String CVV;
    private String ErrorMessage;
    private String IV;
    private String SN;
    private String Value;
    private String Key;
    private boolean HasError;

    /**
     * Characters 28 to 31 of Value, four in all; a null Value, or one shorter than 32 characters,
     * throws here.
     */
    public String getCVV() {
        AppMethodBeat.i(47218);
        String cvv = Value.substring(28, 32);
        AppMethodBeat.o(47218);
        return cvv;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    /**
     * Rebuilt on each call from Value followed by Key, so after setIV it returns the same 40
     * characters that were passed in.
     */
    public String getIV() {
        AppMethodBeat.i(47211);
        String iv = Value + Key;
        AppMethodBeat.o(47211);
        return iv;
    }

    public String getKey() {
        return Key;
    }

    /**
     * The first 28 characters of Value; for example, a Value of 32 characters gives 28 for the SN
     * and leaves 4 for the CVV.
     */
    public String getSN() {
        AppMethodBeat.i(47215);
        String sn = Value.substring(0, 28);
        AppMethodBeat.o(47215);
        return sn;
    }

    public String getValue() {
        return Value;
    }

    public boolean isHasError() {
        return HasError;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setHasError(boolean hasError) {
        HasError = hasError;
    }

    /**
     * Rejects any length other than 40 before it touches a field, so a bad input leaves Value and
     * Key as they were.
     */
    public void setIV(String value) {
        AppMethodBeat.i(47214);
        if (value.length() != 40) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Length incorrect!");
            AppMethodBeat.o(47214);
            throw illegalArgumentException;
        }
        this.Value = value.substring(0, 32);
        this.Key = value.substring(32, 40);
        AppMethodBeat.o(47214);
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setValue(String value) {
        Value = value;
    }
}
