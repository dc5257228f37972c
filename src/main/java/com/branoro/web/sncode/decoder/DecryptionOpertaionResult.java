/*
 * Holds the outcome of a decode call: a flag that says whether it failed, an error message, and
 * the result value as a string, each set and read through plain accessors.
 */
package com.branoro.web.sncode.decoder;

/**
 * Describe: 解码操作结果
 */
public class DecryptionOpertaionResult {
    private String ErrorMessage;
    private boolean HasError;
    private String Value;
    public String getErrorMessage() {
        return ErrorMessage;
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

    public void setValue(String value) {
        Value = value;
    }
}
