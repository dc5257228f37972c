/*
 * A model type with no fields and no behaviour beyond its no-argument constructor.
 */
package com.drarezo.im.api.model;

public class EmptyModel {


    public EmptyModel() {
    }
}
