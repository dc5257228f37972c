package com.branoro.web.sncode.decoder;

/**
 * Reads the 40-character serial-number code of a device's QR label: 32 characters of value and
 * 8 of key (see DecryptionCode). The device maker's cipher over the value is not known here, so
 * the value is handed on as it is read; a code of another length is reported as an error.
 */
public class SNCDecryptor {

    /**
     * @param code     the code from the QR label
     * @param trimmed  whether surrounding blanks are to be dropped first
     */
    public DecryptionCode Decode(String code, boolean trimmed) {
        DecryptionCode result = new DecryptionCode();
        String input = code == null ? "" : (trimmed ? code.trim() : code);
        try {
            result.setIV(input);
            result.setHasError(false);
        } catch (IllegalArgumentException e) {
            result.setHasError(true);
            result.setErrorMessage(e.getMessage());
            result.setValue(input);
        }
        return result;
    }
}
