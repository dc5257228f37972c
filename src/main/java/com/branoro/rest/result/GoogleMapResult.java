/*
 * Gson holder of a geocode answer: a list of addresses, each exposing only its formatted text.
 */
package com.branoro.rest.result;

import java.util.List;

/**
 * 逆地理编码的结果，最匹配的地址在前
 */
public class GoogleMapResult {

    /**
     * Null when the answer has no results key.
     */
    private List<Address> results;

    public List<Address> getResults() {
        return results;
    }

    public static class Address {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
