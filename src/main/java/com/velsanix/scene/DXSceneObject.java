/*
 * Base scene object carrying the identity, display and ordering fields that DXSceneNode and
 * DXSceneManager read. Defaults are an empty objectId until setObjectId runs, visible true, not
 * selected, and priority DEFAULT_PRIORITY. parent is assigned by DXSceneNode.addChild and cleared
 * on removal. getBounds returns null, isInteractive returns false, and the hook and finalize
 * methods do nothing here.
 */
package com.velsanix.scene;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.fragment.DXMapViewFragment;

public class DXSceneObject {
  /**
   * Static and not final, so changing it alters the priority of objects created afterwards.
   */
  public static int DEFAULT_PRIORITY = 0;
  public static int INITIAL_ID = 1;
  public DXSceneNode parent = null;
  protected DXMapViewFragment fragment = null;
  protected String typeName = "DXSceneObject";
  protected String objectId = "";
  protected String name = "";
  protected boolean selected = false;
  protected boolean visible = true;
  protected int priority = DEFAULT_PRIORITY;

  public void setFragment(DXMapViewFragment fragment) {
    this.fragment = fragment;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  @Override
  public void finalize() {
  }

  public InOutDoorConfig.BoundingBox getBounds() {
    return null;
  }

  public int getPriority() {
    return this.priority;
  }

  public String getName() {
    return this.name;
  }

  public String getObjectId() {
    return this.objectId;
  }

  public String getTypeName() {
    return this.typeName;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public void setVisible2(boolean visible) {
    this.visible = visible;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void onAdded() {
  }

  public void onRemoved() {
  }

  public boolean isInteractive() {
    return false;
  }
}
