/*
 * Declares an empty class that adds nothing to Object.
 */
package com.velsanix.scene;

public class SceneStub {
}
