/*
 * Holds the children of one scene node twice: an ordered list used for index access, and a map
 * from objectId used for lookup and duplicate checks. addChild and removeChildById keep the two in
 * step and set or clear each child's parent link. removeChild and removeChildAt both route through
 * removeChildById. clearChildren empties both collections without touching the children's parent
 * fields.
 */
package com.velsanix.scene;

import com.velsanix.map.fragment.DXMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class DXSceneNode extends DXSceneObject {
  public ArrayList<DXSceneObject> children;
  public HashMap<String, DXSceneObject> childrenById;

  public DXSceneNode() {
    AppMethodBeat.i(13615);
    this.children = new ArrayList();
    this.childrenById = new HashMap();
    this.typeName = "DXSceneNode";
    AppMethodBeat.o(13615);
  }

  @Override
  public void setFragment(DXMapViewFragment frag) {
    AppMethodBeat.i(13616);
    super.setFragment(frag);
    AppMethodBeat.o(13616);
  }

  @Override
  public void finalize() {
    AppMethodBeat.i(13617);
    super.finalize();
    this.parent = null;
    this.children.clear();
    this.childrenById.clear();
    AppMethodBeat.o(13617);
  }

  public int getChildCount() {
    AppMethodBeat.i(13618);
    int size = this.children.size();
    AppMethodBeat.o(13618);
    return size;
  }

  public DXSceneObject getChildById(String objectId) {
    AppMethodBeat.i(13619);
    if (this.childrenById.containsKey(objectId)) {
      DXSceneObject obj = this.childrenById.get(objectId);
      AppMethodBeat.o(13619);
      return obj;
    }
    AppMethodBeat.o(13619);
    return null;
  }

  public boolean removeChildById(String objectId) {
    AppMethodBeat.i(13622);
    // Membership is decided by the map alone. An id absent there returns false without scanning
    // the list.
    if (!this.childrenById.containsKey(objectId)) {
      AppMethodBeat.o(13622);
      return false;
    }
    DXSceneObject obj = this.childrenById.get(objectId);
    obj.parent = null;
    this.childrenById.remove(objectId);
    // A linear scan drops the first list entry with the same id. The method returns true whether
    // or not a list entry was found.
    for (int i = 0; i < this.children.size(); i++) {
      DXSceneObject child = this.children.get(i);
      String id = child.getObjectId();
      if (Objects.equals(id, objectId)) {
        this.children.remove(i);
        AppMethodBeat.o(13622);
        return true;
      }
    }
    AppMethodBeat.o(13622);
    return true;
  }

  public DXSceneObject getChildAt(int index) {
    AppMethodBeat.i(13620);
    // Throws IndexOutOfBoundsException for an index outside 0 to getChildCount() minus 1.
    DXSceneObject child = this.children.get(index);
    AppMethodBeat.o(13620);
    return child;
  }

  public boolean addChild(DXSceneObject child) {
    AppMethodBeat.i(13621);
    // A second child whose id is already present is rejected, and its parent field is left
    // unchanged.
    if (this.childrenById.containsKey(child.getObjectId())) {
      AppMethodBeat.o(13621);
      return false;
    }
    child.parent = this;
    this.children.add(child);
    this.childrenById.put(child.getObjectId(), child);
    AppMethodBeat.o(13621);
    return true;
  }

  public boolean removeChild(DXSceneObject obj) {
    AppMethodBeat.i(13623);
    boolean result = removeChildById(obj.getObjectId());
    AppMethodBeat.o(13623);
    return result;
  }

  public boolean removeChildAt(int index) {
    AppMethodBeat.i(13624);
    // Looks up the child by position, then removes it by id, so the list and the map stay in step.
    boolean result = removeChild(this.children.get(index));
    AppMethodBeat.o(13624);
    return result;
  }

  public void clearChildren() {
    AppMethodBeat.i(13626);
    this.children.clear();
    this.childrenById.clear();
    AppMethodBeat.o(13626);
  }
}
