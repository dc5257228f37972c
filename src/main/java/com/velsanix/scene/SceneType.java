package com.velsanix.scene;

/**
 * The drawing weight of a scene marker by where its object is: outdoor objects at full weight,
 * indoor ones at half (the default-priority look of indoor markers on the outdoor map).
 */
public final class SceneType {
    public static final float OUTDOOR = 1.0f;
    public static final float INDOOR = 0.5f;

    private SceneType() {
    }
}
