package com.evvavio.utlis;

/**
 * Which end of a route a selected point becomes.
 */
public enum PointType {
    Start,
    End
}
