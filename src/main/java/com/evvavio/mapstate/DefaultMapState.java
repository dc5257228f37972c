/*
 * Plain map state that uses all of MapState's behavior unchanged.
 */
package com.evvavio.mapstate;

public class DefaultMapState extends MapState {
}
