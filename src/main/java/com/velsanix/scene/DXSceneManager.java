/*
 * Keeps a scene tree rooted at a DXSceneNode, together with a flat map from object id to each
 * object registered through it. addChild, removeObject and detachChildren update both the tree and
 * the map, then call notifyUpdate unless the dirty flag is set. markDirty turns notification off,
 * and flushIfDirty sends one pending notification and clears the flag. initRoot must run before
 * getRoot returns a node.
 */
package com.velsanix.scene;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;

public class DXSceneManager extends DXSceneObject {
  /**
   * Registry keyed by objectId. getById and removeById look here, not in the tree.
   */
  HashMap<String, DXSceneObject> objects;
  public DXSceneNode root;
  boolean dirty;

  public DXSceneManager() {
    AppMethodBeat.i(13589);
    this.objects = new HashMap();
    this.root = null;
    this.dirty = false;
    this.typeName = "DXSceneManager";
    this.root = null;
    this.dirty = false;
    AppMethodBeat.o(13589);
  }

  /**
   * Gives the root a fresh id and registers it. A second call replaces root but leaves the earlier
   * root in objects.
   */
  public void initRoot() {
    AppMethodBeat.i(13590);
    DXSceneNode node = new DXSceneNode();
    node.setObjectId(IdGenerator.generateId());
    node.setName("root");
    node.setVisible2(true);
    this.root = node;
    this.objects.put(node.getObjectId(), node);
    AppMethodBeat.o(13590);
  }

  public DXSceneNode getRoot() {
    return this.root;
  }

  public void markDirty() {
    this.dirty = true;
  }

  public void notifyUpdate() {
  }

  // While dirty, changes do not notify; the pending update is sent here once.
  public void flushIfDirty() {
    AppMethodBeat.i(13598);
    if (this.dirty) {
      notifyUpdate();
      this.dirty = false;
    }
    AppMethodBeat.o(13598);
  }

  @Override
  public void finalize() {
    AppMethodBeat.i(13591);
    super.finalize();
    this.root = null;
    this.objects.clear();
    AppMethodBeat.o(13591);
  }

  public interface ChangeListener {
    void onChanged();
  }

  public void removeById(String id) {
    AppMethodBeat.i(13594);
    DXSceneObject obj = this.objects.get(id);
    if (obj != null) {
      removeObject(obj);
    }
    AppMethodBeat.o(13594);
  }

  public DXSceneObject getById(String id) {
    AppMethodBeat.i(13592);
    if (this.objects.containsKey(id)) {
      DXSceneObject obj = this.objects.get(id);
      AppMethodBeat.o(13592);
      return obj;
    }
    AppMethodBeat.o(13592);
    return null;
  }

  public void addChild(DXSceneNode parent, DXSceneObject child) {
    AppMethodBeat.i(13593);
    if (parent == null) {
      AppMethodBeat.o(13593);
      return;
    }
    parent.addChild(child);
    // Registers the child even when parent.addChild refuses it as a duplicate id, overwriting the
    // entry for that id.
    this.objects.put(child.getObjectId(), child);
    if (!this.dirty) {
      notifyUpdate();
    }
    AppMethodBeat.o(13593);
  }

  public void removeObject(DXSceneObject obj) {
    AppMethodBeat.i(13596);
    if (obj != null) {
      DXSceneNode parent = obj.parent;
      if (parent != null) {
        parent.removeChild(obj);
      }
    }
    this.objects.remove(obj.getObjectId());
    if (!this.dirty) {
      notifyUpdate();
    }
    AppMethodBeat.o(13596);
  }

  public void detachChildren(DXSceneNode node) {
    AppMethodBeat.i(13597);
    // Only direct children are unregistered and unlinked. Their own descendants keep their entries
    // in objects.
    for (DXSceneObject child : node.children) {
      child.parent = null;
      this.objects.remove(child.getObjectId());
    }
    node.children.clear();
    node.childrenById.clear();
    if (!this.dirty) {
      notifyUpdate();
    }
    AppMethodBeat.o(13597);
  }
}
