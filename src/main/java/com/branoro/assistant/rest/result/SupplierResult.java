/*
 * Carries the chosen receivers as a list of uid and name pairs. The getter and setter hand over
 * the list reference itself, so any change made through either one is seen by this object.
 */
package com.branoro.assistant.rest.result;

import java.util.ArrayList;

/**
 * The receivers chosen for a mass message.
 */
public class SupplierResult {

    private ArrayList<Data> result;

    public ArrayList<Data> getResult() {
        return result;
    }

    public void setResult(ArrayList<Data> result) {
        this.result = result;
    }

    /**
     * One receiver, holding a uid and a display name; both stay null until they are set.
     */
    public static class Data {
        private String uid;
        private String name;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
