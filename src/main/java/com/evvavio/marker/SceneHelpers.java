/*
 * Recursive utilities over a scene tree. Every walk iterates DXSceneNode.children and decides what
 * an object is by its type name: DXSceneNode for nested groups, DXMarker for markers cast to
 * IndoorMarker, DXRouteOverlay for overlays cast to WalkRouteOverlay. One shared instance of each
 * helper class is created in the static initializer; SegmentCollector, MarkerFinder and
 * RouteKeyCollector keep results in fields that each public call resets, so a result lasts only
 * until the next call. LayerUtils and PoiLayerUtils wrap the finder, remover and disposer for
 * named layers.
 */
package com.evvavio.marker;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.overlay.WalkRouteOverlay;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 定义对场景的工具方法
 */
public class SceneHelpers {
    /**
     * matchesAll stops at the first object for which accept returns false.
     */
    static public interface NodeFilter {
        public boolean accept(DXSceneObject object);
    }

    static public class NodeFinder {
        /**
         * Depth-first search for a group by name; the root itself is never matched, and only
         * objects typed DXSceneNode are checked or entered. Returns null when none matches.
         */
        public DXSceneNode findByName(DXSceneNode root, String name) {
            AppMethodBeat.i(40447);
            DXSceneNode node = null;
            for (DXSceneObject o : root.children) {
                // Type names are compared with equals, so an object whose type name differs from
                // DXSceneNode is not searched even if it holds children.
                if (o.getTypeName().equals("DXSceneNode")) {
                    if (o.getName().equals(name)) {
                        node = (DXSceneNode) o;
                        break;
                    }
                    // Descends before checking later siblings, so in root[A[X], X] the X inside A
                    // is returned.
                    node = findByName((DXSceneNode) o, name);
                    if (node != null) {
                        break;
                    }
                }
            }
            AppMethodBeat.o(40447);
            return node;
        }
    }

    static public NodeFinder finder;

    static public class VisibilityApplier {
        /**
         * Calls setVisible2 on every descendant, groups before their children; the root's own
         * visibility is left unchanged.
         */
        public void setVisibleRecursive(DXSceneNode root, boolean visible) {
            AppMethodBeat.i(40346);
            for (DXSceneObject o : root.children) {
                o.setVisible2(visible);
                if (o.getTypeName().equals("DXSceneNode")) {
                    setVisibleRecursive((DXSceneNode) o, visible);
                }
            }
            AppMethodBeat.o(40346);
        }
    }

    static public VisibilityApplier visibilityApplier;

    static public class NodeRemover {
        /**
         * Post-order: a group's children get onRemoved before the group itself, then each level's
         * children are detached. The root stays in the scene, so the layer can be filled again.
         */
        public void removeRecursive(DXSceneManager scene, DXSceneNode root) {
            AppMethodBeat.i(40374);
            for (DXSceneObject o : root.children) {
                if (o.getTypeName().equals("DXSceneNode")) {
                    removeRecursive(scene, (DXSceneNode) o);
                }
                o.onRemoved();
            }
            scene.detachChildren(root);
            AppMethodBeat.o(40374);
        }
    }

    static public NodeRemover remover;

    static public class NodeDisposer {
        public void disposeRecursive(DXSceneManager scene, DXSceneNode root) {
            AppMethodBeat.i(40654);
            for (DXSceneObject o : root.children) {
                if (o.getTypeName().equals("DXSceneNode")) {
                    disposeRecursive(scene, (DXSceneNode) o);
                }
                o.onRemoved();
            }
            scene.detachChildren(root);
            // Unlike removeRecursive, the root is also taken out of the scene.
            scene.removeObject(root);
            AppMethodBeat.o(40654);
        }
    }

    static public NodeDisposer disposer;


    static public class SelectionApplier {
        /**
         * Compares by identity, so only targetNode ends up selected and every other descendant is
         * deselected; a null or absent target deselects all. The root itself is not touched.
         */
        public void selectOnly(DXSceneNode root, DXSceneObject targetNode) {
            AppMethodBeat.i(40702);
            for (DXSceneObject o : root.children) {
                if (o == targetNode) {
                    o.setSelected(true);
                } else {
                    o.setSelected(false);
                }
                if (o.getTypeName().equals("DXSceneNode")) {
                    selectOnly((DXSceneNode) o, targetNode);
                }
            }
            AppMethodBeat.o(40702);
        }
    }

    static public SelectionApplier selector;

    static public class GeometryCollector {
        /**
         * Union of getBounds over every descendant, groups included; objects that return null
         * bounds add nothing.
         */
        public InOutDoorConfig.BoundingBox collectGeometry(DXSceneManager scene, DXSceneNode root) {
            AppMethodBeat.i(40643);
            InOutDoorConfig.BoundingBox box = new InOutDoorConfig.BoundingBox();
            collectGeometryInto(scene, root, box);
            AppMethodBeat.o(40643);
            return box;
        }

        protected void collectGeometryInto(DXSceneManager scene, DXSceneNode root, InOutDoorConfig.BoundingBox numBox) {
            AppMethodBeat.i(40644);
            for (DXSceneObject o : root.children) {
                if (o.getTypeName().equals("DXSceneNode")) {
                    collectGeometryInto(scene, (DXSceneNode) o, numBox);
                }
                InOutDoorConfig.BoundingBox box = o.getBounds();
                if (box != null) {
                    numBox.extend(box);
                }
            }
            AppMethodBeat.o(40644);
        }

        /**
         * Same walk, but only objects whose priority equals level add bounds; groups are still
         * entered whatever their own priority.
         */
        public InOutDoorConfig.BoundingBox collectGeometryByLevel(DXSceneManager scene, DXSceneNode root, int level) {
            AppMethodBeat.i(40645);
            InOutDoorConfig.BoundingBox box = new InOutDoorConfig.BoundingBox();
            collectGeometryByLevelInto(scene, root, level, box);
            AppMethodBeat.o(40645);
            return box;
        }

        protected void collectGeometryByLevelInto(DXSceneManager scene, DXSceneNode root, int level, InOutDoorConfig.BoundingBox numBox) {
            AppMethodBeat.i(40646);
            for (DXSceneObject o : root.children) {
                if (o.getTypeName().equals("DXSceneNode")) {
                    collectGeometryByLevelInto(scene, (DXSceneNode) o, level, numBox);
                }
                InOutDoorConfig.BoundingBox box = o.getBounds();
                if (box != null && o.getPriority() == level) {
                    numBox.extend(box);
                }
            }
            AppMethodBeat.o(40646);
        }
    }

    static public GeometryCollector geometryCollector;

    static public class MarkerGeometryCollector {
        /**
         * Bounds of markers that pass two filters: a non-empty selectedIcon keeps only markers
         * whose normal icon equals it, and a non-empty normalIcon keeps only those whose highlight
         * icon equals it. An empty argument turns its filter off; with both empty every marker
         * counts.
         */
        public InOutDoorConfig.BoundingBox collectMarkerGeometry(DXSceneManager scene, DXSceneNode root,
                                                                 String normalIcon, String selectedIcon) {
            AppMethodBeat.i(40579);
            InOutDoorConfig.BoundingBox box = new InOutDoorConfig.BoundingBox();
            box.reset();
            collectMarkerGeometryInto(scene, root, box, normalIcon, selectedIcon);
            AppMethodBeat.o(40579);
            return box;
        }

        protected void collectMarkerGeometryInto(DXSceneManager scene, DXSceneNode root,
                                                 InOutDoorConfig.BoundingBox numBox,
                                                 String normalIcon, String selectedIcon) {
            AppMethodBeat.i(40581);
            for (DXSceneObject o : root.children) {
                if (o.getTypeName().equals("DXSceneNode")) {
                    collectMarkerGeometryInto(scene, (DXSceneNode) o, numBox, normalIcon, selectedIcon);
                }
                if (o.getTypeName().equals("DXMarker")) {
                    IndoorMarker marker = (IndoorMarker) o;
                    if (!hgutils.isEmpty(selectedIcon)) {
                        if (!hgutils.isEqual(marker.getNormalIcon(), selectedIcon)) {
                            // Skips just this marker; the walk continues with the next child.
                            continue;
                        }
                    }
                    if (!hgutils.isEmpty(normalIcon)) {
                        if (!hgutils.isEqual(marker.getHighlightIcon(), normalIcon)) {
                            continue;
                        }
                    }
                    InOutDoorConfig.BoundingBox box = o.getBounds();
                    if (box != null) {
                        numBox.extend(box);
                    }
                }
            }
            AppMethodBeat.o(40581);
        }
    }

    static public MarkerGeometryCollector markerCollector;

    static public class SegmentCollector {
        protected ArrayList<String> keys;
        public String startPoint;
        public String endPoint;

        public SegmentCollector() {
            AppMethodBeat.i(40465);
            startPoint = "";
            endPoint = "";
            keys = new ArrayList<String>();
            AppMethodBeat.o(40465);
        }

        /**
         * Union of the bounds of every marker in the tree, after clearing startPoint and endPoint.
         */
        public InOutDoorConfig.BoundingBox collectSegments(DXSceneManager scene, DXSceneNode root) {
            AppMethodBeat.i(40466);
            this.startPoint = "";
            this.endPoint = "";
            InOutDoorConfig.BoundingBox box = new InOutDoorConfig.BoundingBox();
            box.reset();
            collectSegmentsInto(scene, root, box);
            AppMethodBeat.o(40466);
            return box;
        }

        /**
         * Markers are the only objects whose bounds count here; route overlays and other leaves
         * are ignored.
         */
        protected void collectSegmentsInto(DXSceneManager scene, DXSceneNode root, InOutDoorConfig.BoundingBox numBox) {
            AppMethodBeat.i(40467);
            for (DXSceneObject o : root.children) {
                if (o.getTypeName().equals("DXSceneNode")) {
                    collectSegmentsInto(scene, (DXSceneNode) o, numBox);
                }
                if (o.getTypeName().equals("DXMarker")) {
                    ((IndoorMarker) o).getPriority();
                    InOutDoorConfig.BoundingBox box = o.getBounds();
                    if (box != null) {
                        numBox.extend(box);
                    }
                }

            }
            AppMethodBeat.o(40467);
        }
    }

    static public SegmentCollector segmentCollector;

    static public class MarkerFinder {
        public IndoorMarker found = null;

        public IndoorMarker findMarker(DXSceneManager scene, DXSceneNode root, String icon) {
            // Cleared first so a match from an earlier call is not returned.
            found = null;
            AppMethodBeat.i(40496);
            findMarkerInto(scene, root, icon);
            IndoorMarker theMarker = found;
            AppMethodBeat.o(40496);
            return theMarker;
        }

        /**
         * break leaves only the current children list while outer levels keep scanning, so a later
         * match overwrites found: with root[G[M1], M2] and both named icon, M2 is returned.
         */
        protected void findMarkerInto(DXSceneManager scene, DXSceneNode root, String icon) {
            AppMethodBeat.i(40497);
            for (DXSceneObject o : root.children) {
                if (o.getTypeName().equals("DXSceneNode")) {
                    findMarkerInto(scene, (DXSceneNode) o, icon);
                }
                if (o.getTypeName().equals("DXMarker")) {
                    IndoorMarker marker = (IndoorMarker) o;
                    if (marker.getName().equals(icon)) {
                        found = marker;
                        break;
                    }
                }
            }
            AppMethodBeat.o(40497);
        }
    }

    static public MarkerFinder markerFinder;

    static public class RouteKeyCollector {
        /**
         * Each key maps to itself, so the map acts as a set of distinct keys.
         */
        protected HashMap<String, String> routeKeys;
        public String startKey;
        public String endKey;

        public RouteKeyCollector() {
            AppMethodBeat.i(40605);
            startKey = "";
            endKey = "";
            routeKeys = new HashMap<String, String>();
            AppMethodBeat.o(40605);
        }

        /**
         * bdid is filled only when exactly one distinct key was collected, and name then takes
         * endKey. Example: two default-priority overlays with bdid B1 give bdid B1, but adding one
         * non-default overlay makes the keys B1 and out, so bdid stays empty. Bounds cover every
         * marker and route overlay either way.
         */
        public InOutDoorConfig.BuildingInfo collectRouteKeys(DXSceneManager scene, DXSceneNode root) {
            AppMethodBeat.i(40608);
            this.startKey = "";
            this.endKey = "";
            // Cleared per call so keys from an earlier tree do not affect bdid.
            routeKeys.clear();
            InOutDoorConfig.BoundingBox boundingBox = new InOutDoorConfig.BoundingBox();
            boundingBox.reset();
            collectRouteKeysInto(scene, root, boundingBox);
            InOutDoorConfig.BuildingInfo info = new InOutDoorConfig.BuildingInfo();
            info.bounds = boundingBox;
            info.bdid = "";
            info.name = "";
            if (routeKeys.size() == 1) {
                // Runs once, since the map holds a single key here.
                for (String key : routeKeys.keySet()) {
                    info.bdid = routeKeys.get(key);
                }
                info.name = endKey;
            }
            // With zero or several keys bdid is already empty here, so this only clears a sole out
            // key.
            if (info.bdid.equals("out")) {
                info.bdid = "";
                info.name = "";
            }
            AppMethodBeat.o(40608);
            return info;
        }

        protected void collectRouteKeysInto(DXSceneManager scene, DXSceneNode root, InOutDoorConfig.BoundingBox boundingBox) {
            AppMethodBeat.i(40610);
            for (DXSceneObject o : root.children) {
                if (o.getTypeName().equals("DXSceneNode")) {
                    collectRouteKeysInto(scene, (DXSceneNode) o, boundingBox);
                }
                if (o.getTypeName().equals("DXMarker")) {
                    int pt = o.getPriority();
                    // Only default-priority markers contribute their highlight icon as a key; all
                    // markers add bounds.
                    if (pt == DXSceneObject.DEFAULT_PRIORITY) {
                        IndoorMarker marker = (IndoorMarker) o;
                        routeKeys.put(marker.getHighlightIcon(), marker.getHighlightIcon());
                    }
                    InOutDoorConfig.BoundingBox box = o.getBounds();
                    if (box != null) {
                        boundingBox.extend(box);
                    }
                } else if (o.getTypeName().equals("DXRouteOverlay")) {
                    int pt = o.getPriority();
                    if (pt == DXSceneObject.DEFAULT_PRIORITY) {
                        //默认优先级：记录bdid
                        WalkRouteOverlay overlay = (WalkRouteOverlay) o;
                        routeKeys.put(overlay.getBdid(), overlay.getBdid());
                        // Ends up holding the value recycleBitmaps returned for the last
                        // default-priority overlay visited.
                        endKey = overlay.recycleBitmaps();
                    } else {
                        //其他优先级统一记为out
                        routeKeys.put("out", "out");
                    }
                    InOutDoorConfig.BoundingBox box = o.getBounds();
                    if (box != null) {
                        boundingBox.extend(box);
                    }
                }
            }
            AppMethodBeat.o(40610);
        }
    }

    static public RouteKeyCollector routeKeyCollector;

    static {
        AppMethodBeat.i(40811);
        finder = new NodeFinder();
        visibilityApplier = new VisibilityApplier();
        remover = new NodeRemover();
        disposer = new NodeDisposer();
        selector = new SelectionApplier();
        geometryCollector = new GeometryCollector();
        markerCollector = new MarkerGeometryCollector();
        segmentCollector = new SegmentCollector();
        markerFinder = new MarkerFinder();
        routeKeyCollector = new RouteKeyCollector();
        AppMethodBeat.o(40811);
    }

    /**
     * True when root or filter is null, after logging them, and true for a group with no children.
     * Visits objects in preorder, a group before its contents, and returns false at the first
     * object the filter rejects, without visiting the rest.
     */
    static public boolean matchesAll(DXSceneNode root, NodeFilter filter) {
        boolean ret = true;
        AppMethodBeat.i(40808);
        if (root == null || filter == null) {
            hglog.d(root, filter);
            AppMethodBeat.o(40808);
            return true;
        }
        for (DXSceneObject o : root.children) {
            ret = filter.accept(o);
            if (!ret) {
                break;
            }
            if (o.getTypeName().equals("DXSceneNode")) {
                // A rejection anywhere inside a nested group stops the outer loop as well.
                ret = matchesAll((DXSceneNode) o, filter);
                if (!ret) {
                    break;
                }
            }
        }
        AppMethodBeat.o(40808);
        return ret;
    }

    /**
     * Named layers under the scene root. A layer is a DXSceneNode found by name anywhere below
     * the given node; getLayer and getOrCreateLayer add an empty one under it when none exists.
     */
    static public class LayerUtils {
        /**
         * Like findChild, this searches the whole subtree, not only direct children.
         */
        static public DXSceneNode findLayer(DXSceneNode root, String name) {
            return finder.findByName(root, name);
        }

        static public DXSceneNode findChild(DXSceneNode root, String name) {
            return finder.findByName(root, name);
        }

        static public DXSceneNode getLayer(DXSceneNode root, String name) {
            return getOrCreateLayer(root, name);
        }

        /**
         * A missing layer is created with a generated id and added as a direct child of root, even
         * though the search covers deeper levels.
         */
        static public DXSceneNode getOrCreateLayer(DXSceneNode root, String name) {
            AppMethodBeat.i(270101);
            DXSceneNode layer = finder.findByName(root, name);
            if (layer == null) {
                layer = SceneFactory.getInstance().newNodeGroup(com.velsanix.scene.IdGenerator.generateId(), name);
                root.addChild(layer);
            }
            AppMethodBeat.o(270101);
            return layer;
        }
    }

    /**
     * Layers of markers that a page fills and takes away again: attach empties a reused layer
     * before it is filled anew; remove takes the layer and all it holds off the map.
     */
    static public class PoiLayerUtils {
        static public void attach(DXSceneManager scene, DXSceneNode layer) {
            // Keeps the layer in the scene while its contents get onRemoved and are detached.
            remover.removeRecursive(scene, layer);
        }

        static public void remove(DXSceneManager scene, DXSceneNode layer) {
            // remove, removeNode and removeLayer all dispose the layer together with its contents
            // and take the layer out of the scene.
            disposer.disposeRecursive(scene, layer);
        }

        static public void removeNode(DXSceneManager scene, DXSceneNode layer) {
            disposer.disposeRecursive(scene, layer);
        }

        static public void removeLayer(DXSceneManager scene, DXSceneNode layer) {
            disposer.disposeRecursive(scene, layer);
        }
    }
}
