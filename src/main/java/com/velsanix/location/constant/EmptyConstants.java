/*
 * Package-private empty class; it declares no constants, fields or methods.
 */
package com.velsanix.location.constant;

 class EmptyConstants {

}
