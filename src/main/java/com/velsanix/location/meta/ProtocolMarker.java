/*
 * Empty public class with no fields, methods or behavior.
 */
package com.velsanix.location.meta;

public class ProtocolMarker {

}
