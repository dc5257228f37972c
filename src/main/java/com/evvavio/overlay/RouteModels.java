/*
 * Plain serializable data holders for planned routes, plus a family of route nodes that copy
 * themselves. A RoutePlan holds start, waypoint and end RoutePoints and a list of RouteOption;
 * each option can carry an indoor RouteSection, an OutdoorRouteSection made of PathSegment items,
 * and RouteLeg transfers. RouteGroup lists RouteStrategy objects, and each strategy owns an
 * ordered list of BaseRouteNode subclasses whose back-reference to it is set by addNode. Node
 * copies go through copy(), which builds an instance of the runtime class and fills it through the
 * overriding copyTo chain, each level calling super.copyTo before writing its own fields.
 */
package com.evvavio.overlay;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.services.core.LatLonPoint;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.maproute.path.DXIndoorWalkPath;
import com.evvavio.maproute.path.DXWalkPath;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 路径模型
 */
public class RouteModels {
    /**
     * Endpoint of a route with name, position, floor id, bdid and level. Strings start empty and
     * level starts at -1, so only location is null until a caller sets it. WalkRouteOverlay reads
     * location, floorId and name and dereferences location, so any endpoint passed there needs a
     * location.
     */
    public static class RouteEndpoint implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name = "";
        public DXLatLng location;
        public String floorId = "";
        public String bdid = "";
        public int level = -1;
        public DXLatLng getLocation() {
            return location;
        }

        public String getName(){return name;}

        public String getFloorId() {
            return floorId;
        }

        public String getBdid() {
            return bdid;
        }

        public int getLevel() {
            return level;
        }
    }
    /**
     * One step of a section's route: turn points plus expected time, distance and road, direction,
     * action and tip texts. Every string and the point list start non-null, so the getters return
     * null only after a caller assigns null to the public field.
     */
    public static class PathSegment implements Serializable {
        private static final long serialVersionUID = 3302825163841104114L;
        /**转弯点*/
        public List<DXLatLng> points = new ArrayList<>();
        /**预计行驶时间*/
        public long duration = 0;
        public float distance = 0.0f;
        /**道路*/
        public String roadName = "";
        /**方向*/
        public String direction = "";
        /**动作*/
        public String action = "";
        /**提示*/
        public String tip = "";
        /**
         * Each instrumented constructor and method calls AppMethodBeat.i on entry and
         * AppMethodBeat.o with the same number before leaving; a new method or an added early
         * return needs its matching o call too.
         */
        public PathSegment() {
            AppMethodBeat.i(39361);
            AppMethodBeat.o(39361);
        }
        public List<DXLatLng> getPoints() { return points; }
        public float getDistance() { return distance;}
        public long getDuration() { return duration;}
        public String getRoadName() { return roadName;}
        public String getDirection() {return direction;}
        public String getAction() {return action;}
        public String getTip() {return tip;}
    }

    /**
     * Requested route with start point, optional waypoints and end point, plus the candidate
     * RouteOption list. startPoint and endPoint stay null until set, while waypoints and routes
     * start as empty lists. RouteOption.planSection can refer back to a plan, and Java
     * serialization writes such a shared reference as one object within a single stream.
     */
    public static class RoutePlan implements Serializable {
        private static final long serialVersionUID = 1235829533694959967L;
        public String tag = "";
        /**路径名称*/
        public String name = "";
        /**起点*/
        public RoutePoint startPoint;
        /**途经点*/
        public List<RoutePoint> waypoints = new ArrayList<>();
        /**终点*/
        public RoutePoint endPoint;
        public List<RouteOption> routes = new ArrayList<>();
        public String getTag(){return tag;}
        public String getName(){return name;}
        public RoutePlan() {
            AppMethodBeat.i(39106);
            AppMethodBeat.o(39106);
        }
        public RoutePoint getStartPoint() {
            return startPoint;
        }
        public List<RoutePoint> getWaypoints() {
            return waypoints;
        }
        public RoutePoint getEndPoint() {
            return endPoint;
        }
    }

    /**
     * One candidate route: indoor and outdoor sections, the current leg, transfer points and the
     * full list of legs. The sections, leg and planSection start null, while points and legs start
     * as empty lists.
     */
    public static class RouteOption implements Serializable {
        private static final long serialVersionUID = -572711399427803270L;
        /**室内*/
        public RouteSection indoorSection;
        /**室外*/
        public OutdoorRouteSection outdoorSection;
        /**当前*/
        public RouteLeg leg = null;
        /**换乘点*/
        public List<DXLatLng> points = new ArrayList<>();
        /**转乘路径*/
        public List<RouteLeg> legs = new ArrayList<>();
        /**规划路径*/
        public RoutePlan planSection;
        public List<DXLatLng> getPoints() { return points; }
        public RouteOption() {
            AppMethodBeat.i(38958);
            AppMethodBeat.o(38958);
        }
        public RouteSection getIndoorSection() { return indoorSection; }
        public OutdoorRouteSection getOutdoorSection() { return outdoorSection; }
        public RouteLeg getLeg() {return leg;}
        public List<RouteLeg> getLegs() { return legs; }
        /**
         * Reads planSection; the getter name and the field name differ.
         */
        public RoutePlan getPlan() {return planSection;}
    }

    /**
     * Outdoor counterpart of RouteSection, using LatLonPoint for its start and end instead of
     * DXLatLng. Unlike most strings in these models, name starts null rather than empty.
     */
    public static class OutdoorRouteSection implements Serializable {
        /**起点*/
        public LatLonPoint start;
        /**终点*/
        public LatLonPoint end;
        public String name;
        /**总距离*/
        public float distance = 0.0f;
        /**总时间*/
        public long duration = 0;
        /**具体线路*/
        public List<PathSegment> segments = new ArrayList<>();
        public OutdoorRouteSection() {
            AppMethodBeat.i(39309);
            AppMethodBeat.o(39309);
        }
        public LatLonPoint getStart() { return start; }
        public LatLonPoint getEnd() { return end; }
        public float getDistance() { return distance; }
        public long getDuration() { return duration; }
        public List<PathSegment> getSegments() { return segments; }
        public String getName() { return name;}
    }

    /**
     * Indoor section of an option: start and end positions, totals for distance and time, and the
     * ordered PathSegment list that makes up the line.
     */
    public static class RouteSection implements Serializable {
        private static final long serialVersionUID = 6558415788343434396L;
        /**起点*/
        public DXLatLng start;
        /**终点*/
        public DXLatLng end;
        /**总距离*/
        public float distance = 0.0f;
        /**预计用时*/
        public long duration = 0;
        /**具体线路*/
        public List<PathSegment> segments = new ArrayList<>();
        public RouteSection() {
            AppMethodBeat.i(39043);
            AppMethodBeat.o(39043);
        }
        public DXLatLng getStart() { return start; }
        public DXLatLng getEnd() { return end; }
        public float getDistance() { return distance; }
        public long getDuration() { return duration; }
        public List<PathSegment> getSegments() { return segments; }
    }

    /**
     * One leg of a route between two IndoorPoint nodes, with floor data, totals, the drawn points
     * and intermediate waypoints; the strings start empty and both endpoints start null.
     */
    public static class RouteLeg implements Serializable {
        private static final long serialVersionUID = 479523094079005354L;
        /**ID*/
        public String id = "";
        /**名称*/
        public String name = "";
        /**楼层ID*/
        public String floorId = "";
        /**所属基准层*/
        public int startFloor;
        public int endFloor;
        public String type = "";
        /**起点*/
        public IndoorPoint startPoint;
        /**终点*/
        public IndoorPoint endPoint;
        /**总距离*/
        public float distance = 0.0f;
        /**预计用时*/
        public long duration = 0;
        /**具体线路*/
        public List<DXLatLng> points = new ArrayList<>();
        public List<IndoorPoint> waypoints = new ArrayList<>();
        public RouteLeg() {
            AppMethodBeat.i(39036);
            // Both floors start with the same UiUtils.colorBlue value; only startFloor has a
            // setter, so endFloor keeps that value unless the public field is assigned directly.
            startFloor = endFloor = UiUtils.colorBlue;
            AppMethodBeat.o(39036);
        }
        public String getId() {
            return id;
        }
        public String getFloorId() { return floorId; }
        public float getDistance() { return distance; }
        public long getDuration() { return duration; }
        public List<DXLatLng> getPoints() { return points; }
        public IndoorPoint getStartPoint() { return startPoint; }
        public IndoorPoint getEndPoint() { return endPoint; }
        public int getStartFloor() { return startFloor;}
        public int getEndFloor() {return endFloor;}
        public void setStartFloor(int floor) { startFloor = floor;}
        /**
         * Returns the constant 0 and reads no field; the floor values are only in startFloor and
         * endFloor.
         */
        public int getLevel() { return 0; }
    }

    /**
     * Planning result holding weight and cost, distance and time totals, a current leg that starts
     * null, and option and leg lists that start empty.
     */
    public static class RouteResult implements Serializable {
        private static final long serialVersionUID = 5304245235338564708L;
        /**角色权重*/
        public float weight;
        /**花费*/
        public float cost;
        /**总距离*/
        public float distance = 0.0f;
        /**预计用时*/
        public long duration = 0;
        public RouteLeg leg;
        /**分段路径*/
        public List<RouteOption> options = new ArrayList<>();
        public List<RouteLeg> legs = new ArrayList<>();
        public RouteResult() {
            AppMethodBeat.i(38956);
            AppMethodBeat.o(38956);
        }
        public List<RouteOption> getOptions() { return options; }
        public List<RouteLeg> getLegs() { return legs; }
        public float getWeight() {return weight;}
        public float getCost() { return cost; }
        public float getDistance() { return distance; }
        public long getDuration() { return duration; }
    }

    /**
     * Named node on a floor; flagged is a boxed Boolean that starts false, so it is non-null until
     * a caller assigns null.
     */
    public static class IndoorPoint implements Serializable {
        private static final long serialVersionUID = 4107456806457246602L;
        /**节点名称*/
        public String name = "";
        /**节点所在基准层*/
        public String floorId = "";
        /**节点位置*/
        public DXLatLng location;
        public Boolean flagged = false;
        public IndoorPoint() {
            AppMethodBeat.i(38957);
            AppMethodBeat.o(38957);
        }
        public String getName() {
            return name;
        }
        public String getFloorId() {
            return floorId;
        }
        public DXLatLng getLocation() {
            return location;
        }
        /**
         * Returns the constant 0 regardless of floorId.
         */
        public int getLevel() {
            return 0;
        }
    }

    /**
     * Named place with address and position; it has no explicit constructor, so location starts
     * null and name and address start empty.
     */
    public static class RoutePoint implements Serializable {
        private static final long serialVersionUID = 7308670824858671032L;
        /**名称*/
        public String name = "";
        /**地址*/
        public String address = "";
        /**位置*/
        public DXLatLng location;
        public String getName() { return name; }
        public String getAddress() {return address; }
        /**
         * Returns the DXLatLng field typed as its LatLonPoint base.
         */
        public LatLonPoint getLocation() { return location; }
        /**
         * Returns the constant 0 and reads no field.
         */
        public int getType() { return 0; }
    }

    /**
     * Container for route strategies; the list is created in the constructor, so every new group
     * starts with an empty mutable list.
     */
    public static class RouteGroup implements Serializable {
        private static final long serialVersionUID = -4174815364827476861L;
        /**策略*/
        public List<RouteStrategy> strategies;
        public RouteGroup() {
            AppMethodBeat.i(39122);
            strategies = new ArrayList<>();
            AppMethodBeat.o(39122);
        }
        public List<RouteStrategy> getStrategies() {
            return strategies;
        }
    }

    /**
     * One ranked way of travelling, holding its nodes in order with scores, totals and display
     * texts. label and icon start with non-empty defaults and the other strings start empty. nodes
     * is private and only addNode sets the back-reference; getNodes hands out the live list, so
     * adding through it leaves the node's strategy unset.
     */
    public static class RouteStrategy implements Serializable {
        private static final long serialVersionUID = -3748990691772530529L;
        /**内部json*/
        public JSONObject json = null;
        /**节点列表*/
        private List<BaseRouteNode> nodes = new ArrayList<>();
        /**当前项*/
        public BaseRouteNode node = null;
        /**角色权重*/
        public float weight = 0;
        /**预计耗时*/
        public long duration = 0;
        /**路径名称*/
        public String name = "";
        /**路由名称*/
        public String label = "推荐";
        /**路由图标*/
        public String icon = "icon-fast";
        /**整体评分*/
        public float score = 0;
        /**整体耗费*/
        public float cost = 0;
        /**评价等级*/
        public int type = 0;
        /**提示*/
        public String tip = "";
        /**摘要描述*/
        public String summary = "";
        public float walkingDistance = 0;
        public int viaNum = 0;
        public String firstStopId = "";
        public RouteStrategy() {
            AppMethodBeat.i(39087);
            AppMethodBeat.o(39087);
        }
        public String getLabel() { return label; }

        public void setLabel(String label)
        {
            this.label = label;
        }

        /**
         * Appends first, then points the node back at this strategy; a node added to two
         * strategies keeps only the last one. A null node makes setStrategy throw
         * NullPointerException after the add.
         */
        public void addNode(BaseRouteNode node) {
            AppMethodBeat.i(39089);
            nodes.add(node);
            node.setStrategy(this);
            AppMethodBeat.o(39089);
        }
        public List<BaseRouteNode> getNodes() { return nodes; }
        public BaseRouteNode getNode() { return node; }
        public float getWeight() { return weight; }
        public float getCost() {return cost;}
        public long getDuration() {return duration;}
        public String getTip() { return tip; }
        public String getSummary() { return summary; }
        /**
         * Joins each node's guidance in list order with no separator; nodes with guidance "A" and
         * "B" give "AB", and an empty node list gives "".
         */
        public String getDescription() {
            AppMethodBeat.i(39090);
            String text = "";
            for (BaseRouteNode item: nodes) {
                text += item.guidance;
            }
            AppMethodBeat.o(39090);
            return text;
        }
    }

    /**
     * Base route node with endpoints, instructions, drawn points, index range and display texts;
     * startIndex and endIndex start at -1. Subclasses add a path or result object and extend
     * copyTo and copy so that copies keep the runtime class.
     */
    public static class BaseRouteNode implements Serializable {
        /**起点*/
        public RouteEndpoint startPoint;
        /**终点*/
        public RouteEndpoint endPoint;
        /**转向列表*/
        public List<RouteInstruction> instructions = new ArrayList<>();
        public List<DXLatLng> points = new ArrayList<>();
        public int startIndex = -1;
        public int endIndex = -1;
        public String type = "";
        /**标签*/
        public String tag = "";
        /**提示*/
        public String text = "";
        /**评述*/
        public String summary = "";
        /**描述*/
        public String description = "";
        /**提示语*/
        public String hint = "";
        public String guidance = "";

        /**评价等级*/
        public int level = 0;

        public boolean transit = false;

        /**
         * Writes longitude before latitude, joined by a comma.
         */
        private String formatPoint(DXLatLng point) {
            AppMethodBeat.i(39156);
            String text = point.getLongitude()+","+point.getLatitude();
            AppMethodBeat.o(39156);
            return text;
        }
        /**
         * Joins every formatted point with ";", e.g. points at longitude 120.1/latitude 30.2 and
         * 120.3/30.4 give "120.1,30.2;120.3,30.4"; a single point gives no separator.
         */
        public String getPointsText() {
            AppMethodBeat.i(39157);

            // The empty case returns "" and calls AppMethodBeat.o itself, because the return skips
            // the end of the method.
            if (points.size()==0) {
                AppMethodBeat.o(39157);
                return "";
            } else {
                String text = formatPoint(points.get(0));
                for (int i= 1;i<points.size();i++) {
                    text += ";";
                    text += formatPoint(points.get(i));
                }

                AppMethodBeat.o(39157);
                return text;
            }
        }

        public List<DXLatLng> getPoints() { return points; }
        public BaseRouteNode() {
            AppMethodBeat.i(39154);
            AppMethodBeat.o(39154);
        }
        /**
         * Delegates to copy(), which subclasses override, so the clone has the same runtime class;
         * Object.clone is never called, so no Cloneable is needed and no
         * CloneNotSupportedException can arise.
         */
        public Object clone() {
            AppMethodBeat.i(39159);
            Object obj = copy();
            AppMethodBeat.o(39159);
            return obj;
        }
        public RouteEndpoint getStartPoint() { return startPoint; }
        public RouteEndpoint getEndPoint() { return endPoint; }
        public int getEndIndex() { return endIndex; }
        public String getText() { return text; }
        public String getSummary() { return summary; }
        public String getDescription() { return description; }
        /**策略*/
        public RouteStrategy strategy = null;
        public int strategyIndex = -1;
        public String label = "";
        public String code = "";

        public RouteStrategy getStrategy() { return strategy; }
        public void setStrategy(RouteStrategy strategy) { this.strategy = strategy; }

        /**
         * Shallow copy: the target shares this node's points list and endpoint objects, so
         * changing either list changes both nodes. instructions, strategy and strategyIndex are
         * not written here, so the target keeps its own values for them, which in a fresh node are
         * an empty list, null and -1.
         */
        public void copyTo(BaseRouteNode node) {
            node.points = points;
            node.startIndex = startIndex;
            node.endIndex = endIndex;

            node.type = type;
            node.tag = tag;
            node.text = text;
            node.summary = summary;
            node.description = description;
            node.level = level;
            node.startPoint = startPoint;
            node.endPoint = endPoint;
            node.hint = hint;
            node.guidance = guidance;
            node.transit = transit;
            node.label = label;
            node.code = code;
        }
        /**
         * Builds a new base instance and fills it; subclasses override this to build their own
         * class, since their copyTo casts the target.
         */
        public BaseRouteNode copy() {
            AppMethodBeat.i(39158);
            BaseRouteNode node = new BaseRouteNode();
            this.copyTo(node);
            AppMethodBeat.o(39158);
            return node;
        }
    }

    /**
     * 室内路径节点
     */
    public static class IndoorRouteNode extends BaseRouteNode {
        private static final long serialVersionUID = -8951841795166634386L;
        public DXIndoorWalkPath indoorPath;
        public IndoorRouteNode() {
            super();
        }

        public Object clone() {
            AppMethodBeat.i(39076);
            Object obj = this.copy();
            AppMethodBeat.o(39076);
            return obj;
        }

        /**
         * The cast requires the target to be an IndoorRouteNode; any other node throws
         * ClassCastException after super.copyTo has already written the base fields. The walk path
         * is shared, not duplicated.
         */
        public void copyTo(BaseRouteNode node) {
            AppMethodBeat.i(39074);
            super.copyTo(node);
            IndoorRouteNode routeNode = (IndoorRouteNode)node;
            routeNode.indoorPath = indoorPath;
            AppMethodBeat.o(39074);
        }

        /**
         * Creating an IndoorRouteNode here is what makes the cast in copyTo succeed.
         */
        public BaseRouteNode copy() {
            AppMethodBeat.i(39075);
            IndoorRouteNode node = new IndoorRouteNode();
            this.copyTo(node);
            AppMethodBeat.o(39075);
            return node;
        }
    }

    /**
     * 带两段文本的路径节点
     */
    public static class TextRouteNode extends BaseRouteNode {
        private static final long serialVersionUID = 5412091011932720132L;
        public String primaryText;
        public String secondaryText;
        public TextRouteNode() {
            super();
        }

        /**
         * Runs the base copy first, then casts and copies both texts; a target that is not a
         * TextRouteNode throws ClassCastException.
         */
        public void copyTo(BaseRouteNode node) {
            AppMethodBeat.i(38968);
            super.copyTo(node);
            TextRouteNode routeNode = (TextRouteNode)node;
            routeNode.primaryText = primaryText;
            routeNode.secondaryText = secondaryText;
            AppMethodBeat.o(38968);
        }

        public Object clone() {
            AppMethodBeat.i(38970);
            Object obj = this.copy();
            AppMethodBeat.o(38970);
            return obj;
        }

        public BaseRouteNode copy() {
            AppMethodBeat.i(38969);
            TextRouteNode node = new TextRouteNode();
            this.copyTo(node);
            AppMethodBeat.o(38969);
            return node;
        }
    }

    /**
     * Node that carries the RouteResult it was built from; copies share the same result object.
     */
    public static class ResultRouteNode extends BaseRouteNode {
        private static final long serialVersionUID = 4540749535179888047L;
        /**规划原结果节点*/
        public RouteResult result;
        public ResultRouteNode() {
            super();
        }

        public Object clone() {
            AppMethodBeat.i(39042);
            Object obj = this.copy();
            AppMethodBeat.o(39042);
            return obj;
        }

        /**
         * The cast requires a ResultRouteNode or a subclass such as ResultRouteNodeExt, which
         * inherits this method.
         */
        public void copyTo(BaseRouteNode node) {
            AppMethodBeat.i(39040);
            super.copyTo(node);
            ResultRouteNode routeNode = (ResultRouteNode)node;
            routeNode.result = result;
            AppMethodBeat.o(39040);
        }

        public BaseRouteNode copy() {
            AppMethodBeat.i(39041);
            ResultRouteNode node = new ResultRouteNode();
            this.copyTo(node);
            AppMethodBeat.o(39041);
            return node;
        }
    }

    /**
     * Node wrapping an AMapNaviPath; its copyTo also carries strategyIndex, which the base copyTo
     * leaves out.
     */
    public static class AmapRouteNode extends BaseRouteNode {
        public AMapNaviPath naviPath;

        public AmapRouteNode() {
            super();
        }

        public Object clone() {
            AppMethodBeat.i(39057);
            Object obj = this.copy();
            AppMethodBeat.o(39057);
            return obj;
        }

        public void copyTo(BaseRouteNode node) {
            AppMethodBeat.i(39055);
            super.copyTo(node);
            AmapRouteNode routeNode = (AmapRouteNode)node;
            routeNode.naviPath = naviPath;
            routeNode.strategyIndex = strategyIndex;
            AppMethodBeat.o(39055);
        }

        @Override
        public BaseRouteNode copy() {
            AppMethodBeat.i(39056);
            AmapRouteNode node = new AmapRouteNode();
            this.copyTo(node);
            AppMethodBeat.o(39056);
            return node;
        }
    }

    /**
     * Adds no fields and inherits AmapRouteNode.copyTo; its copy builds an AmapRouteNodeExt, which
     * passes that method's cast because it is a subclass.
     */
    public static class AmapRouteNodeExt extends AmapRouteNode {
        private static final long serialVersionUID = -190498382821296890L;
        public AmapRouteNodeExt() {
            super();
        }

        public Object clone() {
            AppMethodBeat.i(39218);
            Object obj = this.copy();
            AppMethodBeat.o(39218);
            return obj;
        }

        @Override
        public BaseRouteNode copy() {
            AppMethodBeat.i(39217);
            AmapRouteNodeExt node = new AmapRouteNodeExt();
            this.copyTo(node);
            AppMethodBeat.o(39217);
            return node;
        }
    }

    /**
     * 扩展规划结果
     */
    public static class ResultRouteNodeExt extends ResultRouteNode {
        private static final long serialVersionUID = 2949583179495880681L;
        public ResultRouteNodeExt() {
            super();
        }

        public Object clone() {
            AppMethodBeat.i(39187);
            Object resultObj = this.copy();
            AppMethodBeat.o(39187);
            return resultObj;
        }

        /**
         * Only the created class differs from ResultRouteNode.copy; filling uses the inherited
         * copyTo.
         */
        @Override
        public BaseRouteNode copy() {
            AppMethodBeat.i(39185);
            ResultRouteNodeExt node = new ResultRouteNodeExt();
            this.copyTo(node);
            AppMethodBeat.o(39185);
            return node;
        }
    }

    /**
     * 室外路径
     */
    public static class OutdoorRouteNode extends AmapRouteNode {
        private static final long serialVersionUID = 501279062800652831L;
        public AMapNaviPath naviPath2=null;
        public DXWalkPath walkPath;
        public int walkIndex = -1;
        public OutdoorRouteNode() {
            super();
        }

        public Object clone() {
            AppMethodBeat.i(39256);
            Object obj = this.copy();
            AppMethodBeat.o(39256);
            return obj;
        }

        /**
         * The call chain runs the base fields, then AmapRouteNode's naviPath and strategyIndex,
         * then these three fields; walkIndex starts at -1 in a fresh node.
         */
        public void copyTo(BaseRouteNode node) {
            AppMethodBeat.i(39253);
            super.copyTo(node);
            OutdoorRouteNode routeNode = (OutdoorRouteNode)node;
            routeNode.naviPath2 = naviPath2;
            routeNode.walkPath = walkPath;
            routeNode.walkIndex = walkIndex;
            AppMethodBeat.o(39253);
        }

        @Override
        public BaseRouteNode copy() {
            AppMethodBeat.i(39254);
            OutdoorRouteNode node = new OutdoorRouteNode();
            this.copyTo(node);
            AppMethodBeat.o(39254);
            return node;
        }
    }

    /**
     * One turn instruction with text, road and direction, all starting empty.
     */
    public static class RouteInstruction implements Serializable {
        public String text = "";
        public String road = "";
        public String direction = "";
        /**
         * Starts as a new DXLatLng rather than null.
         */
        public DXLatLng location=new DXLatLng();

        public RouteInstruction() {
            AppMethodBeat.i(39271);
            AppMethodBeat.o(39271);
        }
    }
}
