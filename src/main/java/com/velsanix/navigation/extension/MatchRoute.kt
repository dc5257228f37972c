/*
 * Snaps incoming location samples onto a stored route polyline and decides whether the caller
 * should keep advancing the position along the route instead of trusting the raw sample. Each call
 * to matchRouteAndKeepGoing projects the sample onto the route and stores the segment index and
 * distances in matchInfo. It then re-searches nearby segments when the sample's movement disagrees
 * with the projected movement, and either advances the output along the route using a smoothed
 * speed or falls back to the previous match. State carried between calls (previous inputs,
 * outputs, match info, timestamps and speed) means calls must arrive in time order. The route must
 * be set first, and setRoutePoints clears the match history.
 */
package com.velsanix.navigation.extension

import com.dradebex.hgutils.KeepName
import com.dradebex.hgutils.hglog
import com.dradebex.hgutils.hgutils
import com.dradebex.hgutils.minus
import com.dradebex.hgutils.vector3d
import kotlin.math.max

@KeepName
class MatchRoute {
    /**
     * Segment index and distance past its start point, used only while advancing along the route
     * in matchRouteAndKeepGoing.
     */
    private var fromIndex = 0
    private var segmentDistance = 0.0
    private var speed = 0.0
    private var instantSpeed = 0.0 //通过最后匹配点计算出来的瞬时速度
    private var locationSpeed = 0.0 //通过采样点计算出来的瞬时速度
    private var prevLocation: vector3d? = null //上一轮的输入定位点
    private var prevMatchedLocation: vector3d? = null //上次输出的匹配定位点
    private var prevMatchInfo: vector3d? = null //(segment index, distance to the projection, distance from the segment start)
    private var lastOutput: vector3d? = null //上一轮输出的地图匹配定位点
    private var currentLocation: vector3d? = null //本轮输入的定位点
    private var matchedLocation: vector3d? = null // 返回的定位点（地图匹配后）
    private var matchInfo: vector3d? = null //(segment index, distance to the projection, distance from the segment start)
    private var outputLocation: vector3d? = null
    private var lastLocation: vector3d? = null //上次输出的匹配定位点
    private var lastMatchTime = 0L
    private var lastRawLocation: vector3d? = null
    private var lastRawTime = 0L
    /**
     * Reset to 0 whenever the output lands farther than maxDistance from the sample, and
     * incremented on each match within that distance.
     */
    private var offRouteCount = 0

    private val routePoints = ArrayList<vector3d>()
    private val tagMap = HashMap<Int,String>()
    /**
     * Largest allowed gap between a sample and its projection; lengthThreshold times 4 caps how
     * far the output may jump between calls; speedFactor is the smoothing weight for speed.
     */
    private var maxDistance = 10.0
    private var lengthThreshold = 10.0
    private var speedFactor = 0.5

    /**
     * Smooths speed from the distance between lastLocation and the new output over the
     * milliseconds since lastMatchTime. Samples at 10 units per second or faster, or with no
     * elapsed time, are ignored. Example: speed 4, new 6, factor 0.5 gives 5.
     */
    fun updateSpeed(location: vector3d?) {
        if (lastLocation==null) return

        val distance = (location!! - lastLocation).length2d()
        val duration = (System.currentTimeMillis() - lastMatchTime).toDouble()
        val speed1 = distance * 1000 / duration
        hglog.d(speed, distance, duration, speed1)

        if (duration>0 && speed1<10) {
            speed = speed * (1 - speedFactor) + speed1 * speedFactor
            instantSpeed = speed1
        }
        hglog.d("计算出用于推导的速度",speed, distance, duration, speed1)
    }

    /**
     * Speed from consecutive raw samples; the first call only records the sample and its time.
     */
    fun updateSpeedSample(locationResult: vector3d) {
        if (lastRawLocation!=null) {
            val distance = (locationResult - lastRawLocation).length2d()
            val duration = (System.currentTimeMillis() - lastRawTime)
            locationSpeed = distance * 1000 / duration
            hglog.d(speed, distance, duration, locationSpeed)
        }
        lastRawLocation = locationResult.clone()
        lastRawTime = System.currentTimeMillis()
    }

    @KeepName
    fun getRouteDirection(): Float? {
        if (matchInfo != null && routePoints.size >= 2) {
            var i = matchInfo!!.x.toInt() + 1
            if (i >= routePoints.size) {
                i = routePoints.size - 1
            }
            val j = i - 1
            val angle = 90 - (routePoints[i] - routePoints[j]).direction()
            hglog.d(matchInfo!!.x, j, i, angle, routePoints[j], routePoints[i])
            return angle
        }
        return null
    }

    @KeepName
    fun matchRouteAndKeepGoing(locationResult: vector3d, keepGoingIgnoreInvalidLocation: Boolean): Boolean {
        if (hgutils.isEmpty(routePoints)) return false
        updateSpeedSample(locationResult)

        currentLocation = locationResult.clone()
        matchedLocation = currentLocation!!.clone()
        matchInfo = vector3d()
        // x holds the segment index returned by matchToPath; y and z are then measured from
        // matchedLocation, matching the field's layout comment.
        matchInfo!!.x = currentLocation!!.matchToPath(routePoints, matchedLocation).toDouble()
        matchInfo!!.y = (currentLocation!! - matchedLocation).length2d()
        matchInfo!!.z = (routePoints[matchInfo!!.x.toInt()] - matchedLocation).length2d()
        hglog.d(locationResult,keepGoingIgnoreInvalidLocation,matchInfo, currentLocation, matchedLocation)

        outputLocation = matchedLocation
        // An unchanged sample repeats the previous output and drops prevMatchInfo, so the
        // speed-based adjustment below is skipped.
        if (currentLocation==prevLocation) {
            outputLocation = lastOutput
            prevMatchInfo = null
        } else if (prevMatchInfo != null) {
            val deltaMoving = currentLocation!! - prevLocation
            val movingPath = matchedLocation!! - prevMatchedLocation
            // Re-search when the gap between raw and projected movement exceeds either movement.
            // Example: raw move 5, projected move 1, gap 4.5 > 1 triggers it.
            if ((deltaMoving - movingPath).length2d() > deltaMoving.length2d() || (deltaMoving - movingPath).length2d() > movingPath.length2d()) {
                val index = matchInfo!!.x.toInt()
                var index2 = index
                var errorMin= (deltaMoving - movingPath).length2d() + (currentLocation!! - matchedLocation).length2d()
                // Forward scan from the matched segment. A segment qualifies only if both the
                // previous and current samples lie within maxDistance of it. Its score is the
                // mismatch between projected and raw movement plus the current offset, and the
                // lowest score wins.
                for (i in index until routePoints.size - 1) {
                    val prevProjectionLocation = prevLocation!!.matchToSegment(routePoints[i], routePoints[i + 1])
                    val currentProjectionLocation = currentLocation!!.matchToSegment(
                        routePoints[i],
                        routePoints[i + 1]
                    )
                    hglog.d(i,
                        (prevLocation!! - prevProjectionLocation).length2d(),
                        (currentLocation!! - currentProjectionLocation).length2d(),
                        prevLocation,prevProjectionLocation,currentLocation,currentProjectionLocation
                    )
                    if ((prevLocation!! - prevProjectionLocation).length2d() < maxDistance) {
                        if ((currentLocation!! - currentProjectionLocation).length2d() < maxDistance) {
                            val deltaDistance =
                                ((currentProjectionLocation - prevProjectionLocation) - deltaMoving).length2d() + (currentLocation!! - currentProjectionLocation).length2d()
                            hglog.d(deltaDistance, errorMin)
                            if (deltaDistance < errorMin) {
                                errorMin = deltaDistance
                                index2 = i
                                outputLocation = currentProjectionLocation
                                hglog.d(i,deltaDistance,outputLocation)
                            }
                        }
                    }
                }
                hglog.d(index2, errorMin)

                // Same scoring going back toward the start; when the first match was segment 0
                // this loop does nothing.
                for (i in index - 1 downTo 0) {
                    val prevProjectionLocation = prevLocation!!.matchToSegment(routePoints[i], routePoints[i + 1])
                    val currentProjectionLocation = currentLocation!!.matchToSegment(
                        routePoints[i],
                        routePoints[i + 1]
                    )
                    hglog.d(i,
                        (prevLocation!! - prevProjectionLocation).length2d(),
                        (currentLocation!! - currentProjectionLocation).length2d(),
                        prevLocation, prevProjectionLocation, currentLocation, currentProjectionLocation
                    )
                    if ((prevLocation!! - prevProjectionLocation).length2d() < maxDistance) {
                        if ((currentLocation!! - currentProjectionLocation).length2d() < maxDistance) {
                            val deltaDistance =
                                (deltaMoving - (currentProjectionLocation - prevProjectionLocation)).length2d() + (currentLocation!! - currentProjectionLocation).length2d()
                            hglog.d(deltaDistance, errorMin)
                            if (deltaDistance < errorMin) {
                                errorMin = deltaDistance
                                index2 = i
                                outputLocation = currentProjectionLocation
                                hglog.d(i, deltaDistance, outputLocation)
                            }
                        }
                    }
                }
                hglog.d(index2, errorMin)
                matchedLocation = outputLocation
                matchInfo!!.x = index2.toDouble()
                matchInfo!!.y = (currentLocation!! - matchedLocation).length2d()
                matchInfo!!.z = (routePoints[matchInfo!!.x.toInt()] - matchedLocation).length2d()
            }
        }
        hglog.d((currentLocation!! - outputLocation).length2d()>maxDistance,(currentLocation!! - outputLocation).length2d(),maxDistance)
        // Too far from the route. Unless keep-going was requested, the match is dropped and the
        // raw sample is output as is.
        if ((currentLocation!! - outputLocation).length2d() > maxDistance) {
            hglog.d("定位离路线太远",(currentLocation!! - outputLocation).length2d(),maxDistance,keepGoingIgnoreInvalidLocation,offRouteCount)
            offRouteCount = 0
            if (!keepGoingIgnoreInvalidLocation) {
                prevMatchInfo = null
                matchInfo = null
                outputLocation = currentLocation
                matchedLocation = currentLocation
            }
        } else {
            offRouteCount++
        }
        // Keep-going is honoured only while offRouteCount is at most 1, that is, off route or on
        // the first close match after it.
        var shouldKeepGoing = if (offRouteCount>1) false else keepGoingIgnoreInvalidLocation
        hglog.d(offRouteCount,shouldKeepGoing,prevMatchInfo!=null && lastOutput!=null &&
            (outputLocation!! - lastOutput).length2d() < lengthThreshold * 4 && !shouldKeepGoing)
        var offsetDistance = 1.0
        // Speed adjustment needs a previous match and a jump under four times lengthThreshold (40
        // with the default 10), and keep-going must be off.
        if (prevMatchInfo != null && lastOutput != null &&
            (outputLocation!! - lastOutput).length2d() < lengthThreshold * 4 && !shouldKeepGoing
        ) {
            //根据速度调整匹配偏移
            hglog.d(prevMatchInfo, matchInfo)
            // Forward means a higher segment index, or the same segment with a larger distance
            // from its start.
            if (matchInfo!!.x>=prevMatchInfo!!.x && !(matchInfo!!.x==prevMatchInfo!!.x && matchInfo!!.z<=prevMatchInfo!!.z)) { //向前匹配了
                // Route distance covered: the change in z plus every segment crossed. Example:
                // from (2,_,3) to (4,_,1) over segments of 10 and 8 gives 1-3+10+8=16.
                var distance = matchInfo!!.z - prevMatchInfo!!.z
                hglog.d(distance)
                for (i in prevMatchInfo!!.x.toInt() until  matchInfo!!.x.toInt()) {
                    distance = distance + (routePoints[i + 1] - routePoints[i]).length2d()
                    hglog.d(distance,i,routePoints[i + 1],routePoints[i])
                }
                val elapsed = (System.currentTimeMillis() - lastMatchTime).toDouble()
                // Allows up to twice the smoothed speed. Example: speed 5 over 1000 ms allows 10;
                // covering 16 gives speed2=max(10,10.5)=10.5 and offsetDistance about 2.1, so the
                // output advances faster rather than jumping.
                val correctDistance = speed * 2 * elapsed / 1000
                if (distance > correctDistance && elapsed>0) {
                    val speed1 = distance * 1000 / elapsed
                    val speed2 = max(speed * 2, (speed + speed1) / 2)
                    offsetDistance = speed2 / (speed + 0.01)
                    shouldKeepGoing = true
                }
                hglog.d(distance,correctDistance,matchInfo,prevMatchInfo,offsetDistance,speed,shouldKeepGoing)
            } else { //恢复到上一个位置
                offsetDistance = 0.5
                shouldKeepGoing = currentLocation.minus(prevLocation).length2d() > 0
                hglog.d(shouldKeepGoing,currentLocation,prevLocation)
                outputLocation = lastOutput
                matchInfo = prevMatchInfo
                currentLocation = prevLocation
                matchedLocation = prevMatchedLocation
            }
        } else {
            hglog.d((outputLocation!! - lastOutput).length2d(),maxDistance,outputLocation,lastOutput,shouldKeepGoing)
        }

        // Starts from the projection of lastLocation and advances by speed times offsetDistance
        // over the elapsed time. The 0.01 keeps it moving at zero speed.
        if (shouldKeepGoing && lastLocation != null) {
            val projectionLocation = locationResult.clone()
            fromIndex = lastLocation!!.matchToPath(routePoints, projectionLocation)
            segmentDistance = (projectionLocation - routePoints[fromIndex]).length2d()
            hglog.d(fromIndex,segmentDistance,routePoints[fromIndex],projectionLocation, locationResult, lastLocation)
            var duration = (System.currentTimeMillis() - lastMatchTime).toDouble()
            var speedFixed = (speed + 0.01) * offsetDistance
            var distance = segmentDistance + speedFixed * duration/1000
            var fi = fromIndex
            var dis = segmentDistance
            hglog.d(fi,dis,distance,speed,offsetDistance,speedFixed,duration,speedFixed * duration/1000)
            // Consumes whole segments. Example: lengths 10 and 8, start 7 into the first, advance
            // 5: 12 passes the first and leaves 2 into the second. Running past the end stops at
            // the last point with distance 0.
            while (fi < routePoints.size - 1) {
                val delta = routePoints[fi+1] - routePoints[fi]
                val deltaLength = delta.length2d()
                if (distance >= deltaLength) {
                    distance -= deltaLength
                    fi++
                    dis = 0.0
                    hglog.d(fi,dis,distance,deltaLength,routePoints[fi-1],routePoints[fi],delta)
                } else {
                    dis = distance
                    break
                }
            }
            fromIndex = fi
            segmentDistance = dis
            hglog.d(fromIndex,segmentDistance)
            outputLocation = routePoints[fromIndex]
            // A nonzero distance occurs only when the walk broke inside a segment, so fromIndex +
            // 1 is a valid point here.
            if (segmentDistance != 0.0) {
                val delta = routePoints[fromIndex + 1] - routePoints[fromIndex]
                val deltaLength = delta.length2d()
                outputLocation = outputLocation!! + delta * (segmentDistance / deltaLength)
            }
            matchedLocation = outputLocation
            locationResult.set(outputLocation!!)
            matchInfo!!.x = fromIndex.toDouble()
            matchInfo!!.y = (currentLocation!! - matchedLocation).length2d()
            matchInfo!!.z = (routePoints[matchInfo!!.x.toInt()] - matchedLocation).length2d()
        }

        // These become the previous values for the next call's movement checks and backward
        // fallback.
        prevLocation = currentLocation
        prevMatchedLocation = matchedLocation
        prevMatchInfo = matchInfo
        lastOutput = outputLocation

        // Runs before lastLocation and lastMatchTime are overwritten, because it measures against
        // the previous call's values.
        if (!keepGoingIgnoreInvalidLocation) updateSpeed(lastOutput)
        hglog.d(keepGoingIgnoreInvalidLocation,speed,locationSpeed,instantSpeed,matchInfo)
        locationResult.set(outputLocation)
        lastLocation = locationResult.clone()
        lastMatchTime = System.currentTimeMillis()
        return shouldKeepGoing
    }

    @KeepName
    fun setMaxDistance(distance: Double, length: Double, speedFactor: Double) {
        hglog.d(maxDistance,"=>",distance,lengthThreshold,"=>",length,this.speedFactor,"=>",speedFactor)
        this.maxDistance = distance
        this.lengthThreshold = length
        this.speedFactor = speedFactor
    }

    @KeepName
    fun setRoutePoints(routePoints: ArrayList<vector3d>) {
        hglog.d(this.routePoints.size,routePoints.size)
        this.routePoints.clear()
        this.routePoints.addAll(routePoints)

        // Old segment indices would refer to the replaced route, so the match history is cleared.
        this.prevMatchInfo = null
        this.matchInfo = null
    }
}
