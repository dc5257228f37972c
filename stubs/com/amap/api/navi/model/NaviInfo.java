// Stand-in for the AMap navigation SDK (com.amap.api.navi), a native turn-by-turn engine not served here.
package com.amap.api.navi.model;

public class NaviInfo {
    private NaviLatLng curPoint;
    private int curStep;
    private int curStepRetainDistance;
    private int curStepRetainTime;
    private int currentSpeed;
    private int naviType;
    private long pathId;
    private int pathRetainDistance;
    private int pathRetainTime;
    private String notAvoidInfo;
    private String nextRoadName;
    private String exitDirectionInfo;

    public NaviLatLng getCurPoint() { return curPoint; }
    public void setCurPoint(NaviLatLng p) { curPoint = p; }
    public int getCurStep() { return curStep; }
    public void setCurStep(int step) { curStep = step; }
    public int getCurStepRetainDistance() { return curStepRetainDistance; }
    public void setCurStepRetainDistance(int d) { curStepRetainDistance = d; }
    public int getCurStepRetainTime() { return curStepRetainTime; }
    public void setCurStepRetainTime(int t) { curStepRetainTime = t; }
    public int getCurrentSpeed() { return currentSpeed; }
    public void setCurrentSpeed(int s) { currentSpeed = s; }
    public int getNaviType() { return naviType; }
    public void setNaviType(int t) { naviType = t; }
    public long getPathId() { return pathId; }
    public void setPathId(long id) { pathId = id; }
    public int getPathRetainDistance() { return pathRetainDistance; }
    public void setPathRetainDistance(int d) { pathRetainDistance = d; }
    public int getPathRetainTime() { return pathRetainTime; }
    public void setPathRetainTime(int t) { pathRetainTime = t; }
    /**
     * notAvoidInfo and exitDirectionInfo have no setters, so they stay null; the SDK's engine
     * fills them while guiding.
     */
    public String getNotAvoidInfo() { return notAvoidInfo; }
    public String getNextRoadName() { return nextRoadName; }
    public void setNextRoadName(String name) { nextRoadName = name; }
    /** The exit the current step leaves by, when it leaves by one. */
    public String getExitDirectionInfo() { return exitDirectionInfo; }
}
