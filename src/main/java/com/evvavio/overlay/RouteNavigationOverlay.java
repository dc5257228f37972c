/*
 * Draws a route made of walk, bus, subway and taxi sections on an AMap map, then animates a moving
 * marker along it. onAdded takes the route options in order and draws each section. Between
 * neighbouring options it adds dotted or solid connectors where one option's end differs from the
 * next one's start, and it finishes with the endpoint markers. startNavigation builds one
 * WalkStepMarker per walk segment, bus leg and subway plan and plays the first; clear then
 * advances through that list until the callback is told the route has ended. startRouteMatching
 * serialises every bus leg's points into a JSON request for the location manager.
 */
package com.evvavio.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.LocationListener2;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.overlay.RouteModels.IndoorPoint;
import com.evvavio.overlay.RouteModels.RouteSection;
import com.evvavio.overlay.RouteModels.OutdoorRouteSection;
import com.evvavio.overlay.RouteModels.PathSegment;
import com.evvavio.overlay.RouteModels.RouteLeg;
import com.evvavio.overlay.RouteModels.RouteOption;
import com.evvavio.overlay.RouteModels.RoutePlan;
import com.evvavio.overlay.RouteModels.RoutePoint;
import com.evvavio.overlay.RouteModels.RouteResult;
import com.evvavio.utlis.MapUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航路线绘制展示的地图覆盖物
 * 导航路线，一般由以下部分组成：
 * 1、步行路线
 * 2、公交车交通路线
 * 3、地铁交通路线
 * 4、打车路线
 * 当前画面地图第一次显示起点和终点标记
 */
public class RouteNavigationOverlay extends DXRouteOverlay
		implements LocationListener2
{
	// 路线数据
	private RouteResult routeResult;

	// 最后绘制的点，用于内部计算实现
	private LatLng lastPoint;
	
	/**
	 * Set by startNavigation and kept by resetNavigation. Every use is null-checked, so navigation
	 * runs silently when it is null. It receives segment titles through showMessage, forwarded
	 * positions through onPositionChanged, and the end of the route through onRouteEnd.
	 */
	public RouteCallback navigationListener = null;

	
	/**
	 * 实例化导航路径覆盖物
	 * @param app 地图应用上下文
	 * @param map 地图对象
	 * @param result 路线路径结果数据
	 * @param startPoint 起点位置
	 * @param endPoint 终点位置
	 */
	public RouteNavigationOverlay(Context app, AMap map, 
			RouteResult result, DXLatLng startPoint, DXLatLng endPoint) {
		super(app);
		// Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o using the same
		// number, and every early return calls o before leaving.
		AppMethodBeat.i(38692);
		
		routeResult = result;
		// The DXLatLng endpoints are converted once here because all drawing calls take AMap
		// LatLng values.
		this.startPoint = MapUtils.toLatLng(startPoint);
		this.endPoint = MapUtils.toLatLng(endPoint);
		this.map = map;
		
		// The list is created here but stays empty until recycleBitmaps fills it. clear and
		// resetNavigation can therefore run before navigation starts without a null list.
		segments = new ArrayList<WalkStepMarker>();
		AppMethodBeat.o(38692);
	}

	
	/**
	 * 连接步行路线终点到公交车起点
	 * @param currentOption 当前步的路线选项对象
	 */
	private void linkWalkToBus(RouteOption currentOption)
	{
		AppMethodBeat.i(38734);
		// Needs an indoor section whose last segment has points and a leg with at least one point;
		// an empty list throws at get.
		DXLatLng pStartPoint = getWalkEndPoint(currentOption);
		DXLatLng pEndPoint = getBusStartPoint(currentOption);
		
		// A dotted link is drawn only when the walk's last point and the bus's first point differ;
		// identical points need no connector.
		if(!pStartPoint.equals(pEndPoint))
		{
			linkPoints(pStartPoint, pEndPoint);
		}
		AppMethodBeat.o(38734);
	}
	
	
	/**
	 * 公交车到下一个步行索引步路线
	 * 如果公交车下车点与下一步行起点不同，则中间打点连接
	 * @param currentOption 当前步的路线选项对象
	 * @param nextOption 下一步的路线选项对象
	 */
	private void linkBusToWalk(RouteOption currentOption, RouteOption nextOption)
	{
		AppMethodBeat.i(38733);
		DXLatLng busEndPoint = getBusEndPoint(currentOption);
		DXLatLng walkStartPoint = getWalkStartPoint(nextOption);
		
		// 中间连接其他点
		if(!busEndPoint.equals(walkStartPoint))
		{	
			linkPoints(busEndPoint, walkStartPoint);
		}
		AppMethodBeat.o(38733);
	}
	
	
	/**
	 * 公交车到地铁线路
	 * 从公交车结束到地铁线路点打点连接
	 * @param currentOption 当前步的路线选项对象
	 * @param nextOption 下一步的路线选项对象
	 */
	private void linkBusToSubway(RouteOption currentOption, RouteOption nextOption)
	{
		AppMethodBeat.i(38714);
		DXLatLng busEndPoint = getBusEndPoint(currentOption);
		// The subway side starts at the plan's start station, not at a point list, so its location
		// is converted to DXLatLng for the comparison.
		DXLatLng subwayStartPoint = MapUtils.toDXLatLng(nextOption.getPlan().getStartPoint().getLocation());
		
		if(!busEndPoint.equals(subwayStartPoint))
		{
			linkPoints(busEndPoint, subwayStartPoint);
		}
		AppMethodBeat.o(38714);
	}
	

	/**
	 * 地铁线路到打车线路
	 * 从地铁线路结束到打车线路起点打点连接
	 * @param currentOption 当前步的路线选项对象
	 * @param nextOption 下一步的路线选项对象
	 */
	private void linkSubwayToStart(RouteOption currentOption, RouteOption nextOption)
	{
		AppMethodBeat.i(38710);
		DXLatLng subwayEndPoint = MapUtils.toDXLatLng(currentOption.getPlan().getEndPoint().getLocation());
		// The taxi section's start coordinate is the target of the link from the subway's end
		// station.
		DXLatLng taxiStartPoint = MapUtils.toDXLatLng(nextOption.getOutdoorSection().getStart());
		
		if(!subwayEndPoint.equals(taxiStartPoint))
		{
			linkPoints(subwayEndPoint, taxiStartPoint);
		}
		AppMethodBeat.o(38710);
	}

	
	/**
	 * 地铁线路到下一个地铁线路，中间打点连接
	 * @param currentOption 当前步的路线选项对象
	 * @param nextOption 下一步的路线选项对象
	 */
	private void linkSubwayToSubway(RouteOption currentOption, RouteOption nextOption)
	{
		AppMethodBeat.i(38712);
		DXLatLng subwayEndPoint = MapUtils.toDXLatLng(currentOption.getPlan().getEndPoint().getLocation());
		DXLatLng subwayStartPoint = MapUtils.toDXLatLng(nextOption.getPlan().getStartPoint().getLocation());
		if(!subwayEndPoint.equals(subwayStartPoint))
		{
			linkPoints(subwayEndPoint, subwayStartPoint);
		}		
		AppMethodBeat.o(38712);
	}
	
	
	/**
	 * 地铁线路到步行路线，中间点打点链接
	 * @param currentOption 当前步的路线选项对象
	 * @param nextOption 下一步的路线选项对象
	 */
	private void linkSubwayToWalk(RouteOption currentOption, RouteOption nextOption)
	{
		AppMethodBeat.i(38716);
		DXLatLng subwayEndPoint = MapUtils.toDXLatLng(currentOption.getPlan().getEndPoint().getLocation());
		DXLatLng walkStartPoint = getWalkStartPoint(nextOption);
		
		// 中间连接其他点
		if(!subwayEndPoint.equals(walkStartPoint))
		{	
			linkPoints(subwayEndPoint, walkStartPoint);
		}
		AppMethodBeat.o(38716);
	}	
	
	
	/**
	 * 连接公交车路线到下一个公交路线
	 * 如果前后公交路线下车点跟上车点不同，则用实线连接
	 * @param currentOption 当前步的路线选项对象
	 * @param nextOption 下一步的路线选项对象
	 */
	private void linkBusPoints(RouteOption currentOption, RouteOption nextOption)
	{
		AppMethodBeat.i(38731);
		// Both points are converted to LatLng before comparing, and a difference gives a solid
		// line in the default colour rather than a dotted walk line.
		LatLng preBusEndPoint = MapUtils.toLatLng(getBusEndPoint(currentOption));
		LatLng nexBusStartPoint = MapUtils.toLatLng(getBusStartPoint(nextOption));
		
		if(!preBusEndPoint.equals(nexBusStartPoint))
		{
			drawSolidLine(preBusEndPoint, nexBusStartPoint);
		}		
		AppMethodBeat.o(38731);
	}
	
	
	/**
	 * 连接公交车到下一个公交车
	 * 如果下一个公交车起点坐标超出阈值，则用实线连接
	 * @param currentOption 当前步的路线选项对象
	 * @param nextOption 下一步的路线选项对象
	 */
	private void linkBusSegments(RouteOption currentOption, RouteOption nextOption)
	{
		AppMethodBeat.i(38730);
		LatLng busEndPoint = MapUtils.toLatLng(getBusEndPoint(currentOption));
		LatLng nextBusStartPoint = MapUtils.toLatLng(getBusStartPoint(nextOption));
		
		// Signed differences in degrees. Example: bus end at latitude 30.0000 and next start at
		// 30.0002 gives deltaH 0.0002, above 0.0001, so a solid line is drawn.
		double deltaH = nextBusStartPoint.latitude - busEndPoint.latitude;
		double deltaW = nextBusStartPoint.longitude - busEndPoint.longitude;
		
		// 检查两段公交车坐标点的偏差
		if((deltaH > 0.0001) || (deltaW > 0.0001))
		{
			drawSolidLine(busEndPoint, nextBusStartPoint);
		}		
		AppMethodBeat.o(38730);
	}
	
	
	/**
	 * 两点之间用点线连接
	 * @param startPoint 起点位置
	 * @param endPoint 终点位置
	 */
	private void linkPoints(DXLatLng startPoint, DXLatLng endPoint)
	{
		AppMethodBeat.i(38736);
		LatLng preLatLng = MapUtils.toLatLng(startPoint);
		LatLng nextLatLng = MapUtils.toLatLng(endPoint);
		// Connectors between sections all pass through here, so they share the walk colour and
		// dotted style of drawDottedSegment.
		drawDottedSegment(preLatLng, nextLatLng);
		AppMethodBeat.o(38736);
	}
	
	
	/**
	 * 根据路线数据生成各路段的移动标记对象列表
	 */
	public void recycleBitmaps()
	{
		AppMethodBeat.i(38695);
		// The list is rebuilt from scratch on each call. Markers are added per option in the order
		// walk segments, then bus leg, then subway plan, and clear plays them in that order.
		// Example: an option with two walk segments and a leg yields three markers.
		segments.clear();
		
		List<RouteOption> options = routeResult.getOptions();
		for(int i = 0; i < options.size(); ++i)
		{
			RouteOption option = options.get(i);
			
			// 步行路段的移动标记
			RouteSection section = option.getIndoorSection();
			if(section != null)
			{			
				for(int j = 0; j < section.getSegments().size(); ++j)
				{
					PathSegment seg = section.getSegments().get(j);
					
					// 转换类型
					ArrayList<LatLng> d = MapUtils.toLatLngList(seg.getPoints());
					String mk = seg.getDirection();
					WalkStepMarker marker = new WalkStepMarker(
							d, mk, BitmapLoader.getInstance().getSizedBitmap("by_walk_2x.png", 20, 20), this, map);
					segments.add(marker);
				}
			}
			
			// 公交路段的移动标记
			RouteLeg leg = option.getLeg();
			if(leg != null)
			{
				// 转换数据格式
				ArrayList<LatLng> lls= MapUtils.toLatLngList(leg.getPoints());
				
				String num = leg.getId();
				// An id without "(" is shown whole. For
				// an id "18路(A--B)" the shown name becomes "18路".
				int paren = num.indexOf("(");
				if(paren >= 0) num = num.substring(0, paren);
				// Example: id "18路", boarding stop A, alighting stop B gives the title
				// "乘坐18路，从A上车，到B下车", which is shown when this marker starts moving.
				String title = "乘坐" + num + "，从" + leg.getStartPoint().getName()
						+ "上车，到" + leg.getEndPoint().getName() + "下车";

				// 实例化公交车移动 marker 对象	
				WalkStepMarker marker = new WalkStepMarker(
						lls, title,
						BitmapLoader.getInstance().getSizedBitmap("by_bus_2x.png", 20, 20), this, map);
				segments.add(marker);
			}
			
			// 地铁路段的移动标记
			RoutePlan plan = option.getPlan();
			if(plan != null)
			{
				// The subway path is start station, then waypoints, then end station, the same
				// order drawSubwayLine uses. Its marker is given an empty title.
				List<LatLng> alls= new ArrayList<LatLng>();
				
				// 转换如列表
				List<RoutePoint> wpl = new ArrayList<RoutePoint>();
				wpl.add(plan.getStartPoint());
				wpl.addAll(plan.getWaypoints());
				wpl.add(plan.getEndPoint());
				
				// 转换位置坐标
				for(int t = 0; t < wpl.size(); ++t)
				{
					alls.add(MapUtils.toLatLng(wpl.get(t).getLocation()));
				}
				
				// 实例化地铁移动 marker 对象	
				WalkStepMarker marker = new WalkStepMarker(
						alls, "",
						BitmapLoader.getInstance().getSizedBitmap("by_subway_2x.png", 20, 20), this, map);
				segments.add(marker);				
			}
		}
		AppMethodBeat.o(38695);
	}

	
	/**
	 * 启动路线匹配服务，使用公交路段的坐标点构造路线数据
	 */
	public void startRouteMatching()
	{
		AppMethodBeat.i(38702);
		List<RouteOption> options = routeResult.getOptions();
		// Options are read in order, so the JSON geometry follows the route from the first leg to
		// the last.
		int N = options.size();
		
		// 解析得到起点、终点，并将路线点连接成字符串
		DXLatLng firstPoint, lastPoint;
		double startX = 0, startY = 0;
		double endX = 0, endY = 0;
		String geometry = "[";
		// The start comes from the first option that has a leg and the end from the last
		// option that has a leg. Geometry collects the points of every leg in order. With no legs
		// the match still starts, with "[]" and zero coordinates.
		for(int i =0; i < N; ++i)
		{
			RouteOption option = options.get(i);
			RouteLeg leg = option.getLeg();
			if(leg==null) continue;
			
			List<DXLatLng> waypoints = leg.getPoints();
			int pointCount = waypoints.size();
			// A leg with fewer than two points ends the method without starting a match, even if
			// earlier legs were already collected.
			if(pointCount<2)
			{
				AppMethodBeat.o(38702);
				return;
			}
			
			// start and end point
			if(geometry.length() == 1)
			{
				firstPoint = waypoints.get(0);
				startX = firstPoint.getLongitude();
				startY = firstPoint.getLatitude();
			}
			lastPoint = waypoints.get(pointCount-1);
			endX = lastPoint.getLongitude();
			endY = lastPoint.getLatitude();
			
			// waypoint connected by ","
			for(int j = 0; j<waypoints.size(); j++)
			{
				// A comma goes before every point except the very first across all legs. Example:
				// two points give [{"x":120.1,"y":30.2},{"x":120.2,"y":30.3}], with x as longitude
				// and y as latitude.
				if(geometry.length() > 1)	geometry+=",";
				geometry+="{\"x\":"+waypoints.get(j).getLongitude()
						+",\"y\":"+waypoints.get(j).getLatitude()+"}";
			}				
		}
		geometry += "]";

		// 构造路线匹配数据
		String routedata = "{\"route\":[{\"status\":\"0\",\"path\":{\"AStart_time\":0,\"proj_time\":1,"
				+ "\"end\":{\"dsp\":\"\",\"id\":\"\",\"id_ty\":3,\"time\":\"\",\"x\":"
				+ endX
				+ ","
				+ "\"y\":"
				+ endY
				+ "},"
				+ "\"naviInfoList\":[{\"action\":\"0x04\",\"floor\":\"DX0001260100300001\",\"fn\":\"B3\",\"geometry\":"
				+ geometry
				+ "}],"
				+ "\"start\":{\"dsp\":\"\",\"id\":\"\",\"id_ty\":3,\"time\":\"\",\"x\":"
				+ startX
				+ ","
				+ "\"y\":"
				+ startY
				+ "}}}]}";
		
		// The JSON text is handed to the location manager singleton; stopRouteMatching ends the
		// same service.
		DXIntegratedLocationManager.getInstance().startRouteMatch(routedata, 1);
		AppMethodBeat.o(38702);
	}
	
	
	/**
	 * 停止路线匹配服务
	 */
	public void stopRouteMatching()
	{
		AppMethodBeat.i(38703);
		DXIntegratedLocationManager.getInstance().stopRouteMatch();
		AppMethodBeat.o(38703);
	}

	
	/**
	 * 绘制路线，包括步行路线，公交车，地铁线路和打车线路
	 */
	@Override
	public void onAdded()
	{		
		AppMethodBeat.i(38708);
		// A failure anywhere in the drawing is caught and printed. Options after the failing one
		// and the endpoint markers are then not drawn, while polylines already added remain.
		try {
			List<RouteOption> options = routeResult.getOptions();
			for(int i = 0; i < options.size(); ++i)
			{
				RouteOption currentOption = options.get(i);
				RouteOption nextOption;
				
				// Connectors need a following option, so the last option only draws its own
				// sections and its link to the endpoint.
				if(i < (options.size()-1))
				{
					nextOption = options.get(i+1);
					
					// 连接 走路到公交车路段
					if(currentOption.getIndoorSection() != null && currentOption.getLeg() != null)
					{	
						linkWalkToBus(currentOption);
					}
					
					// 连接公交车到其他路段
					// 连接公交车到走路的线路路段
					if((currentOption.getLeg() != null) && (nextOption.getIndoorSection() != null))
					{
						// getWalkStartPoint reads the first segment, so the link is drawn only
						// when the next walk section has segments.
						if(nextOption.getIndoorSection().getSegments().size() > 0)
						{	
							linkBusToWalk(currentOption, nextOption);
						}
					}

					// 连接公交车到公交车线路
					if(currentOption.getLeg() != null	&& nextOption.getIndoorSection()==null
							&& nextOption.getLeg() != null)
					{
						// Runs on the same condition as the next check: an exact-equality solid
						// link followed by a threshold-based one.
						linkBusPoints(currentOption, nextOption);
					}

					// real route between two buses
					if(currentOption.getLeg()!=null&&nextOption.getIndoorSection()==null
							&&nextOption.getLeg()!=null)
					{
						linkBusSegments(currentOption, nextOption);
					}

					// 从公交车线路到地铁
					if(currentOption.getLeg() != null && nextOption.getPlan() != null)
					{
						// The subway's start is read from its plan, so only the current option's
						// bus leg needs points here.
						linkBusToSubway(currentOption, nextOption);
					}					
					
					// 从地铁路线到走路，走在中间
					if(nextOption.getIndoorSection() != null
							&& nextOption.getIndoorSection().getSegments().size() > 0
							&& currentOption.getPlan() != null)
					{
						linkSubwayToWalk(currentOption, nextOption);
					}		

					// 地铁线路连接
					if((nextOption.getPlan() != null) && (currentOption.getPlan() != null))
					{
						linkSubwayToSubway(currentOption, nextOption);
					}
					
					// 地铁到打的线路连接
					if((currentOption.getPlan() != null)
							&& (nextOption.getOutdoorSection() != null))
					{
						linkSubwayToStart(currentOption, nextOption);
					}
				}
	
				// 画步行路线
				RouteSection indoorSeg = currentOption.getIndoorSection();
				// drawWalkSegments also updates lastPoint, which the else branch below and later
				// options rely on for the link to the endpoint.
				if(indoorSeg != null
						&& indoorSeg.getSegments().size() > 0)
				{
					// 画步行路线，dottedLine、markers
					drawWalkSegments(currentOption);
				}
				else
				{
					// 从上一个线路到终点的连线
					if(currentOption.getLeg() == null
						&& currentOption.getPlan() == null
						&& currentOption.getOutdoorSection() == null
						&& lastPoint != null)
					{
						// lastPoint is the end of the most recently drawn walk section. If no walk
						// section was drawn yet it is still null and no line is drawn.
						drawDottedSegment(lastPoint, endPoint);
					}
				}

				// 画公交车线路图
				if(currentOption.getLeg() != null)
				{					
					RouteLeg leg = currentOption.getLeg();

					// The line is drawn before the stop marker, and for the final option a dotted
					// line runs from the leg's last point to the route end.
					drawBusLine(leg);
					
					// 车站的marker
					markBusStop(leg);
					
					// 如果公交车路线结束，点标记从车站移动到目的地
					if(i == options.size()-1)
					{
						// 公交车目的点打点标记
						drawDottedSegment(MapUtils.toLatLng(getBusEndPoint(currentOption)),
								endPoint);
					}					
				}

				// 画地铁线路图
				if(currentOption.getPlan() != null)
				{
					// 画线路
					drawSubwayLine(currentOption.getPlan());
					
					// 显示车站标识
					markSubwayEndpoints(currentOption.getPlan());						
	
					// 最后的目的地
					if(i == (options.size() - 1))
					{
						// When the route ends on a subway plan, the dotted tail starts at the
						// plan's end station.
						drawDottedSegment(
								MapUtils.toLatLng(currentOption.getPlan().getEndPoint().getLocation()),
								endPoint);
					}
				}
				
				// 画户外打车路段
				if(currentOption.getOutdoorSection() != null)
				{
					// 画线
					drawStraightLine(currentOption.getOutdoorSection());
					// The taxi section is a single straight line, and its marker sits on the
					// section's start, not its end.
					markTaxiEnd(currentOption.getOutdoorSection());
				}										
			}		

			// 添加起点和终点位置标志
			addEndpointMarkers();
		}
		catch(Throwable e)
		{
			// Only the stack trace is printed; no state is rolled back and the overlay keeps
			// whatever was added.
			e.printStackTrace();
		}		
		AppMethodBeat.o(38708);
	}
	
	
	/**
	 * 画地铁线路，由起点、途经点和终点组成
	 * @param plan 地铁线路
	 */
	private void drawSubwayLine(RoutePlan plan)
	{
		// Builds the same start, waypoints, end list as the subway marker in recycleBitmaps, so
		// the drawn line and the animated path match.
		AppMethodBeat.i(38718);
		List<LatLng> points = new ArrayList<LatLng>();
		List<RoutePoint> stations = new ArrayList<RoutePoint>();
		stations.add(plan.getStartPoint());
		stations.addAll(plan.getWaypoints());
		stations.add(plan.getEndPoint());
		for(int i = 0; i < stations.size(); ++i)
		{
			points.add(MapUtils.toLatLng(stations.get(i).getLocation()));
		}
		drawSubwayPolyline(points);
		AppMethodBeat.o(38718);
	}
	
	
	/**
	 * 公交车线路的终点
	 * @param option 路线选项对象
	 * @return 公交车线路最后一个点
	 */
	private DXLatLng getBusEndPoint(RouteOption option)
	{
		AppMethodBeat.i(38744);
		List<DXLatLng> points = option.getLeg().getPoints();
		// The leg's point list must be non-empty; get(size - 1) on an empty list throws.
		DXLatLng point = points.get(points.size() - 1);
		AppMethodBeat.o(38744);
		return point;
	}
	
	
	/**
	 * 步行路线的终点
	 * @param option 路线选项对象
	 * @return 最后一个步行路段的最后一个点
	 */
	private DXLatLng getWalkEndPoint(RouteOption option)
	{
		AppMethodBeat.i(38743);
		List<PathSegment> pathSegments = option.getIndoorSection().getSegments();
		// Reads the last point of the last segment; both lists must be non-empty.
		List<DXLatLng> points = pathSegments.get(pathSegments.size() - 1).getPoints();
		DXLatLng point = points.get(points.size() - 1);
		AppMethodBeat.o(38743);
		return point;
	}
	
	
	/**
	 * 暂停当前路线段
	 */
	public void suspendSegment()
	{
		AppMethodBeat.i(38748);
		// Does nothing before startNavigation or after the final segment, because currentSegment
		// is null then.
		if (currentSegment != null)
		{
			currentSegment.pauseMove();
		}
		AppMethodBeat.o(38748);
	}

	
	/**
	 * 恢复当前路径段执行
	 */
	public void resumeSegment()
	{
		AppMethodBeat.i(38749);
		if(currentSegment != null)
		{
			currentSegment.resumeMove();
		}
		AppMethodBeat.o(38749);
	}
	
	
	/**
	 * 复位自动导航操作，一切回到初始状态
	 */
	public void resetNavigation()
	{
		AppMethodBeat.i(38750);
		if(currentSegment != null)
		{
			// The marker is hidden and destroyed before the reference is dropped, so it does not
			// stay on the map.
			currentSegment.hideMarker();
			currentSegment.marker.destroy();
			currentSegment = null;
		}
		segments.clear();
		// startNavigation reads segmentIndex as it stands, so resetting it here is what makes the
		// next start begin at the first segment.
		segmentIndex = 0;
		AppMethodBeat.o(38750);
	}

	
	/**
	 * 当前正在执行的路径段索引
	 */
	private int segmentIndex = 0;
	
	
	/**
	 * 当前正在执行的路径段对象
	 */
	private WalkStepMarker currentSegment = null;
	
	
	/**
	 * 各路段的移动标记对象列表
	 */
	private List<WalkStepMarker> segments;

	
	/**
	 * 开始启动导航执行，流程控制方法
	 * @param callback 回调方法
	 */
	public void startNavigation(RouteCallback callback)
	{
		AppMethodBeat.i(38746);
		// recycleBitmaps must run before the index is read, because it rebuilds the list that
		// segmentIndex points into.
		navigationListener = callback;
		
		// 根据路线生成各路段的移动标记
		recycleBitmaps();
		
		// 提示开始导航
		if((displayFlags & 0x0001) != 0)
		{	
			// The spoken prompt is issued only when bit 0x0001 of the inherited displayFlags is
			// set.
			MapViewController.getInstance().getNavigationConfig().loadUrl("开始为您导航");
		}
		
		// 获取到当前移动对象
		if(segments.size() > 0)
		{
			// With an empty list nothing plays and currentSegment stays as it was.
			currentSegment = segments.get(segmentIndex);
			if(navigationListener != null)
			{
				navigationListener.showMessage(currentSegment.name);
			}
			currentSegment.play();
		}		
		AppMethodBeat.o(38746);
	}

	
	/**
	 * 停止当前路径段执行，隐藏移动标记
	 */
	public void stopSegment()
	{
		AppMethodBeat.i(38747);
		if(currentSegment != null)
		{
			// Only hides the marker; the index and currentSegment are kept, so clear can still
			// advance from here.
			currentSegment.hideMarker();
		}
		AppMethodBeat.o(38747);
	}
	
	
	/**
	 * 画打车路段，起点到终点直线连接
	 * @param section 打车路段
	 */
	private void drawStraightLine(OutdoorRouteSection section)
	{
		AppMethodBeat.i(38720);
		// Taxi sections have only a start and an end, so a two-point line in the default colour is
		// drawn.
		addPolyline(new PolylineOptions().width(getWidth()).color(getDefaultColor())
				.add(MapUtils.toLatLng(section.getStart()))
				.add(MapUtils.toLatLng(section.getEnd())));
		AppMethodBeat.o(38720);
	}
	
	
	/**
	 * 画步行路线，包括起点marker、各路段点线以及路段之间的连线
	 * @param option 路线选项对象
	 */
	private void drawWalkSegments(RouteOption option)
	{
		AppMethodBeat.i(38721);
		List<PathSegment> pathSegments = option.getIndoorSection().getSegments();
		for(int i = 0; i < pathSegments.size(); ++i)
		{
			PathSegment seg = pathSegments.get(i);
			if(i == 0)
			{
				// Only the first segment gets the walking marker; its snippet sums the distance of
				// every segment in the section.
				addWalkMarker(MapUtils.toLatLng(seg.getPoints().get(0)), seg.getTip(),
						getWalkDistanceText(pathSegments));
			}
			List<LatLng> points = MapUtils.toLatLngList(seg.getPoints());
			// lastPoint records this section's final point for the dotted link to the route end in
			// onAdded.
			lastPoint = points.get(points.size() - 1);
			drawWalkPolyline(points);
			
			// 与下一步行路段不相连时，中间打点连接
			if(i < pathSegments.size() - 1)
			{
				// Gaps between consecutive walk segments of one section are closed with dotted
				// lines when the points differ.
				LatLng segEndPoint = points.get(points.size() - 1);
				LatLng nextStartPoint = MapUtils.toLatLng(pathSegments.get(i + 1).getPoints().get(0));
				if(!segEndPoint.equals(nextStartPoint))
				{
					drawDottedSegment(segEndPoint, nextStartPoint);
				}
			}
		}
		AppMethodBeat.o(38721);
	}
	
	
	/**
	 * 步行路线的起点
	 * @param option 路线选项对象
	 * @return 第一个步行路段的第一个点
	 */
	private DXLatLng getWalkStartPoint(RouteOption option)
	{
		AppMethodBeat.i(38735);
		// Requires at least one segment with at least one point; callers check the segment count
		// first.
		DXLatLng point = option.getIndoorSection().getSegments().get(0).getPoints().get(0);
		AppMethodBeat.o(38735);
		return point;
	}
	
	
	/**
	 * 步行总距离的描述文字
	 * @param pathSegments 步行路段列表
	 * @return 描述文字
	 */
	private String getWalkDistanceText(List<PathSegment> pathSegments)
	{
		AppMethodBeat.i(38740);
		float distance = 0.0F;
		for(PathSegment seg : pathSegments)
		{
			// Example: segments of 120.5 and 30 give "步行150.5米", and 100 plus 50 gives "步行150.0米"
			// because the float is concatenated as is.
			distance += seg.getDistance();
		}
		String text = "步行" + distance + "米";
		AppMethodBeat.o(38740);
		return text;
	}
	
	
	/**
	 * 公交车站marker的描述文字
	 * @param leg 公交路段
	 * @return 描述文字
	 */
	private String getBusStopSnippet(RouteLeg leg)
	{
		AppMethodBeat.i(38742);
		// The count is the number of waypoints plus one. Example: start A, end B and three
		// waypoints give "(A-->B) 经过4站".
		String snippet = "(" + leg.getStartPoint().getName() + "-->" + leg.getEndPoint().getName()
				+ ") 经过" + (leg.waypoints.size() + 1) + "站";
		AppMethodBeat.o(38742);
		return snippet;
	}
	
	
	/**
	 * 公交车上车站的marker
	 * @param leg 公交路段
	 */
	private void markBusStop(RouteLeg leg)
	{
		AppMethodBeat.i(38727);
		LatLng position = MapUtils.toLatLng(leg.getStartPoint().getLocation());
		String title = leg.getId();
		String snippet = getBusStopSnippet(leg);
		// The marker is centred on the boarding stop, titled with the raw leg id, and shown only
		// when markersVisible is set.
		addMarker(new MarkerOptions().position(position).title(title).snippet(snippet)
				.anchor(0.5F, 0.5F).visible(markersVisible).icon(getBusIcon()));
		AppMethodBeat.o(38727);
	}
	
	
	/**
	 * 画公交车线路
	 * @param leg 公交路段
	 */
	private void drawBusLine(RouteLeg leg)
	{
		AppMethodBeat.i(38723);
		// The leg keeps its line colour in startFloor and its outline colour in endFloor.
		drawBusPolyline(leg.getPoints(), leg.startFloor, leg.endFloor);
		AppMethodBeat.o(38723);
	}
	
	
	/**
	 * 画公交车线路，由边框线、填充线和纹理线三层组成
	 * @param points 线路坐标点
	 * @param fillColor 填充线颜色
	 * @param borderColor 边框线颜色
	 */
	private void drawBusPolyline(List<DXLatLng> points, int fillColor, int borderColor)
	{
		AppMethodBeat.i(38725);
		// An empty point list draws nothing.
		if(points.size() < 1)
		{
			AppMethodBeat.o(38725);
			return;
		}
		// Three polylines are stacked in the order they are added. Example: a width of 20 gives a
		// border of 20, a fill of 12 on top of it, and a texture layer of 22 added last.
		PolylineOptions options = new PolylineOptions().width(getWidth()).color(borderColor);
		PolylineOptions.LineJoinType joinType = PolylineOptions.LineJoinType.LineJoinRound;
		addPolyline(options.lineJoinType(joinType).addAll(MapUtils.toLatLngList(points)));
		addPolyline(new PolylineOptions().width(getWidth() - 8.0F).color(fillColor).lineJoinType(joinType)
				.addAll(MapUtils.toLatLngList(points)));
		BitmapDescriptor texture = MapUtils.getTexture("navi_path.png");
		addPolyline(new PolylineOptions().width(getWidth() + 2.0F).setCustomTexture(texture).lineJoinType(joinType)
				.addAll(MapUtils.toLatLngList(points)));
		AppMethodBeat.o(38725);
	}
	
	
	/**
	 * 打车路段起点的marker
	 * @param section 打车路段
	 */
	private void markTaxiEnd(OutdoorRouteSection section)
	{
		AppMethodBeat.i(38728);
		// The taxi name is suffixed with "打车", and the destination icon is used.
		LatLng position = MapUtils.toLatLng(section.getStart());
		String title = section.getName() + "打车";
		addMarker(new MarkerOptions().position(position).title(title).snippet("到终点")
				.anchor(0.5F, 0.5F).visible(markersVisible).icon(getDestIcon()));
		AppMethodBeat.o(38728);
	}
	
	
	/**
	 * 地铁上车站和下车站的marker
	 * @param plan 地铁线路
	 */
	private void markSubwayEndpoints(RoutePlan plan)
	{
		AppMethodBeat.i(38729);
		// Boarding and alighting stations both get bus icons, and each snippet is the plan's name.
		LatLng startPosition = MapUtils.toLatLng(plan.getStartPoint().getLocation());
		String startTitle = plan.getStartPoint().getName() + "上车";
		String startSnippet = plan.getName();
		addMarker(new MarkerOptions().position(startPosition).title(startTitle).snippet(startSnippet)
				.anchor(0.5F, 0.5F).visible(markersVisible).icon(getBusIcon()));
		LatLng endPosition = MapUtils.toLatLng(plan.getEndPoint().getLocation());
		String endTitle = plan.getEndPoint().getName() + "下车";
		String endSnippet = plan.getName();
		addMarker(new MarkerOptions().position(endPosition).title(endTitle).snippet(endSnippet)
				.anchor(0.5F, 0.5F).visible(markersVisible).icon(getBusIcon()));
		AppMethodBeat.o(38729);
	}
	
	
	/**
	 * 步行起点的marker
	 * @param position 位置
	 * @param title 标题
	 * @param snippet 描述文字
	 */
	private void addWalkMarker(LatLng position, String title, String snippet)
	{
		AppMethodBeat.i(38726);
		addMarker(new MarkerOptions().position(position).title(title).snippet(snippet)
				.anchor(0.5F, 0.5F).visible(markersVisible).icon(getManIcon()));
		AppMethodBeat.o(38726);
	}
	
	
	/**
	 * 公交车线路的起点
	 * @param option 路线选项对象
	 * @return 公交车线路第一个点
	 */
	private DXLatLng getBusStartPoint(RouteOption option)
	{
		AppMethodBeat.i(38745);
		DXLatLng point = option.getLeg().getPoints().get(0);
		AppMethodBeat.o(38745);
		return point;
	}
	
	
	/**
	 * 画步行点线，并记录路线的第一个点和最后一个点
	 * @param points 步行坐标点
	 */
	private void drawWalkPolyline(List<LatLng> points)
	{
		AppMethodBeat.i(38738);
		// Walk lines use the walk colour and the dotted style, matching drawDottedSegment so
		// connectors blend into the walk path.
		addPolyline(new PolylineOptions().addAll(points).color(getWalkColor()).width(getWidth()).setDottedLine(true));
		// firstTransferPoint is set only by the first walk polyline drawn, while lastTransferPoint
		// follows every call. An empty point list throws at get.
		if(firstTransferPoint == null)
		{
			firstTransferPoint = points.get(0);
		}
		lastTransferPoint = points.get(points.size() - 1);
		AppMethodBeat.o(38738);
	}
	
	
	/**
	 * 两点之间用实线连接
	 * @param startPoint 起点位置
	 * @param endPoint 终点位置
	 */
	public void drawSolidLine(LatLng startPoint, LatLng endPoint)
	{
		AppMethodBeat.i(38741);
		// width is set twice; the later getWidth() call is the value the options keep.
		addPolyline(new PolylineOptions().add(startPoint, endPoint).width(3.0F).color(getDefaultColor()).width(getWidth()));
		AppMethodBeat.o(38741);
	}
	
	
	/**
	 * 两点之间用点线连接
	 * @param startPoint 起点位置
	 * @param endPoint 终点位置
	 */
	private void drawDottedSegment(LatLng startPoint, LatLng endPoint)
	{
		AppMethodBeat.i(38737);
		// Every dotted connector uses the walk colour, whatever the modes it joins.
		addPolyline(new PolylineOptions().add(startPoint, endPoint).width(getWidth()).color(getWalkColor()).setDottedLine(true));
		AppMethodBeat.o(38737);
	}
	
	
	/**
	 * 画地铁线路的折线
	 * @param points 地铁坐标点
	 */
	private void drawSubwayPolyline(List<LatLng> points)
	{
		AppMethodBeat.i(38739);
		// Subway lines use the bus colour as a single solid layer, unlike the three layers of a
		// bus line.
		addPolyline(new PolylineOptions().addAll(points).color(getBusColor()).width(getWidth()));
		AppMethodBeat.o(38739);
	}
	
	
	/**
	 * 待处理的转点信息
	 */
	IndoorPoint pendingNode = null;

	
	/**
	 * 查找距离指定坐标点200米以内的第一个转点
	 * @param location 当前位置
	 * @return 转点数据，没有则返回null
	 */
	public IndoorPoint findNearestNode(DXLatLng location)
	{
		AppMethodBeat.i(38752);
		// Only the first option's leg is searched, so it must have a leg. The first waypoint in
		// list order within the tolerance is returned, not the closest one. Example: distances of
		// 250, 150 and 50 return the 150 one.
		RouteLeg leg = routeResult.options.get(0).leg;
		
		// Compared with the value GeoUtils.distanceMeters returns for the two positions.
		double tol = 200;
		for(int i = 0; i < leg.waypoints.size(); ++i)
		{
			IndoorPoint node = leg.waypoints.get(i);
			// Longitude is passed before latitude for both points.
			double delta = GeoUtils.distanceMeters(node.location.getLongitude(), node.location.getLatitude(), 
					location.getLongitude(), location.getLatitude());
			if(delta < tol)
			{	
				AppMethodBeat.o(38752);
				return node;
			}
		}
		AppMethodBeat.o(38752);
		return null;		
	}

	
	@Override
	/**
	 * 定位信息更新
	 * @param newLocation 新位置对象
	 */
	public void onLocationChanged(DXLatLng newLocation)
	{
		// Each location update is passed straight to the callback when one is set; the overlay
		// keeps no position itself.
		AppMethodBeat.i(38751);
		if(navigationListener != null)
		{
			navigationListener.onPositionChanged(newLocation);
		}
		AppMethodBeat.o(38751);
	}
	
	
	/**
	 * 如果路线上最多两个点，或者指定转点距离路线最后点不超过两个点，返回最后一个点
	 * @param start 起点
	 * @return 路线最后一个转点，否则返回null
	 */
	public IndoorPoint findNodeAfter(IndoorPoint start)
	{
		AppMethodBeat.i(38753);
		int startIndex = 0;
		RouteLeg leg = routeResult.options.get(0).leg;
		
		// 如果路线上总共不超过2个点
		if(leg.waypoints.size() <= 2)
		{
			IndoorPoint last = leg.waypoints.get(leg.waypoints.size()-1);
			AppMethodBeat.o(38753);
			return last;
		}

		// 遍历方案的点，查找起点在方案点的中间位置
		for(int i = 0; i < leg.waypoints.size(); ++i)
		{
			IndoorPoint node = leg.waypoints.get(i);
			// Waypoints are matched by name. Example: with five waypoints and start at index 3, 5
			// - 3 = 2, so index 4 is returned. At index 2, 5 - 2 = 3, the search goes on, and null
			// follows if no later match qualifies.
			if(start.name.equals(node.name))
			{
				startIndex = i;
				
				// 距离路线最后点还有两个点的的情况，返回最后一个点
				if((leg.waypoints.size() - startIndex) <= 2)
				{
					IndoorPoint last = leg.waypoints.get(leg.waypoints.size()-1);
					AppMethodBeat.o(38753);
					return last;
				}
			}
		}
		
		AppMethodBeat.o(38753);
		return null;
	}

	
	@Override
	/**
	 * 当前路段移动结束，切换到下一个路段
	 */
	public void clear()
	{
		AppMethodBeat.i(38754);
		// Called when the current segment finishes; with no segments built there is nothing to
		// advance.
		if(segments.size() == 0)
		{
			AppMethodBeat.o(38754);
			return;
		}
		
		// 切换到下一个路段
		if(++segmentIndex < segments.size())
		{
			// 开始移动下一个路段的标记
			currentSegment = segments.get(segmentIndex);
			if(navigationListener != null)
			{
				navigationListener.showMessage(currentSegment.name);
			}
			currentSegment.play();
		}
		else
		{
			if(navigationListener != null)
			{
				// The arrival message is shown before onRouteEnd is called.
				navigationListener.showMessage("到达目的地，导航结束");
				navigationListener.onRouteEnd();
			}
			
			// Clearing the reference turns suspendSegment, resumeSegment and stopSegment into
			// no-ops. The segment list and index stay until resetNavigation.
			currentSegment = null;
		}
		AppMethodBeat.o(38754);
	}

}
