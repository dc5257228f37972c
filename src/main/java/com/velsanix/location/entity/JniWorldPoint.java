package com.velsanix.location.entity;

/**
 * A point the route matcher gives back: position, heading (degrees) and accuracy (metres).
 */
public class JniWorldPoint {
    public double x;
    public double y;
    public double angle;
    public double accuracy;

    public JniWorldPoint() {
    }

    public JniWorldPoint(double x, double y, double angle, double accuracy) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.accuracy = accuracy;
    }
}
