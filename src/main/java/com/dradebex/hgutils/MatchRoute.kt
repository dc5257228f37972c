/*
 * Snaps location fixes onto a route polyline and, when allowed, projects the output forward along
 * the route using a smoothed speed. A caller sets the route and the tuning values, then passes
 * each fix to matchRouteAndKeepGoing, which overwrites the passed vector with the snapped point
 * and returns whether the caller should keep projecting. Each call keeps its result in
 * prevLocation, prevMatched, lastState, lastLocation and lastRawLocation, and the next call
 * compares against these. updateRawSpeed and updateSpeed run inside that call, so the speed they
 * keep depends on the time between successive calls.
 */
package com.dradebex.hgutils

@KeepName
public class MatchRoute {
    /**
     * Polyline of the route; segment i runs from point i to point i + 1, and setRoutePoints
     * refills this same list rather than replacing it.
     */
    @JvmField public var routePoints: ArrayList<vector3d> = ArrayList()

    /**
     * Segment index and distance along that segment reached by the forward projection; despite its
     * name, offRouteDistance is measured from routePoints[fromIndex] along the segment.
     */
    public var fromIndex: Int = 0
    public var offRouteDistance: Double = 0.0

    /**
     * Raw fix and snapped location from the previous call, used to measure how far both moved
     * since then.
     */
    public var prevLocation: vector3d? = null
    public var prevMatched: vector3d? = null

    /**
     * matchInfo and matchedPoint saved by the previous call; a null lastState turns off the
     * movement comparison and the progress check on the next call.
     */
    public var lastState: vector3d? = null
    public var lastLocation: vector3d? = null

    public var messageLabels: HashMap<Int, String> = HashMap()

    /**
     * Returns null until a match exists; otherwise takes the segment at matchInfo.x and falls back
     * to the last segment when x is the final point, e.g. with 5 points and x = 4, j becomes 4 and
     * i becomes 3.
     */
    @KeepName
    public fun getRouteDirection(): Float? {
        hgcallme.hgCallMe {
            if (matchInfo == null || routePoints.size < 2) return null
            var i = matchInfo!!.x.toInt()
            var j = i + 1
            if (j >= routePoints.size) {
                j = routePoints.size - 1
                i = j - 1
            }
            // The result is 90 minus direction() of the segment vector from point i to point j.
            var direction: Float = 90 - routePoints[j].minus(routePoints[i]).direction()
            hglog.d(matchInfo!!.x, i, j, direction, routePoints[i], routePoints[j])
            return direction
        }!!
    }

    public var currentLocation: vector3d? = null
    public var matchedLocation: vector3d? = null
    /**
     * Packs the match as x = segment start index, y = distance from the fix to the snapped point,
     * z = distance from routePoints[x] to the snapped point, i.e. progress along that segment.
     */
    public var matchInfo: vector3d? = null

    /**
     * The point handed back to the caller; it can differ from matchedLocation when an earlier
     * output is reused for a repeated fix.
     */
    public var matchedPoint: vector3d? = null
    /**
     * maxDistance limits how far a fix may sit from the route and still count as matched; four
     * times matchWindow limits the jump allowed before the progress check applies.
     */
    public var maxDistance: Double = 10.0
    public var matchWindow: Double = 10.0

    @KeepName
    public fun setMaxDistance(distance: Double, length: Double, speedFactor: Double) {
        hgcallme.hgCallMe {
            hglog.d(this.maxDistance, "=>", distance, this.matchWindow, "=>", length, this.speedFactor, "=>", speedFactor)
            this.maxDistance = distance
            this.matchWindow = length
            this.speedFactor = speedFactor
        }!!
    }

    @KeepName
    public fun setRoutePoints(routePoints: ArrayList<vector3d>) {
        hgcallme.hgCallMe {
            hglog.d(this.routePoints.size, routePoints.size)
            // The old match state refers to indices on the previous route, so it is cleared to
            // stop the next call from comparing against it.
            this.routePoints.clear()
            this.routePoints.addAll(routePoints)
            lastState = null
            matchInfo = null
        }!!
    }

    /**
     * Despite the name, this holds a copy of the last point written back to the caller, and
     * lastLocationTime is when that happened.
     */
    public var lastRawLocation: vector3d? = null
    public var lastLocationTime: Long = 0

    public var lastRawSample: vector3d? = null
    public var lastSampleTime: Long = 0

    /**
     * Counts successive fixes that lie within maxDistance of the snapped point and is reset to 0
     * by a fix beyond it.
     */
    public var offRouteCount: Int = 0

    public var smoothedSpeed: Double = 0.0
    public var rawSpeed: Double = 0.0
    public var gpsSpeed: Double = 0.0
    /**
     * Weight of the newest sample in the exponential average; 0.5 gives equal weight to the old
     * average and the new speed.
     */
    public var speedFactor: Double = 0.5

    public fun updateSpeed(locationResult: vector3d?) {
        hgcallme.hgCallMe {
            // Needs a previous output point; on the first call nothing is measured.
            if (lastRawLocation == null) return
            val dist: Double = locationResult!!.minus(lastRawLocation).length2d()
            val dt: Double = (System.currentTimeMillis() - lastLocationTime).toDouble()
            // Distance per millisecond times 1000 gives units per second between the previous
            // output and this point.
            val speed: Double = 1000 * dist / dt
            hglog.d(smoothedSpeed, dist, dt, speed)
            // Samples with no elapsed time or a speed of 10 or more are dropped; e.g.
            // smoothedSpeed 4, speed 6 and factor 0.5 give 4·0.5 + 6·0.5 = 5.
            if (dt > 0 && speed < 10) {
                smoothedSpeed = smoothedSpeed * (1.0 - speedFactor) + speed * speedFactor
                rawSpeed = speed
            }
            hglog.d(smoothedSpeed, dist, dt, speed)
        }!!
    }

    /**
     * Measures speed between successive raw fixes into gpsSpeed; the first call only stores the
     * sample and its time.
     */
    public fun updateRawSpeed(locationResult: vector3d) {
        hgcallme.hgCallMe {
            if (lastRawSample != null) {
                val dist: Double = locationResult.minus(lastRawSample).length2d()
                val dt: Long = System.currentTimeMillis() - lastSampleTime
                gpsSpeed = 1000 * dist / dt
                hglog.d(smoothedSpeed, dist, dt, gpsSpeed)
            }
            lastRawSample = locationResult.clone()
            lastSampleTime = System.currentTimeMillis()
        }!!
    }

    @KeepName
    public fun matchRouteAndKeepGoing(locationResult: vector3d, keepGoingIgnoreInvalidLocation: Boolean): Boolean {
        hgcallme.hgCallMe {
            if (hgutils.isEmpty(routePoints)) return false
            updateRawSpeed(locationResult)
            currentLocation = locationResult.clone()
            matchedLocation = currentLocation!!.clone()
            matchInfo = vector3d()
            // matchToPath returns the segment index, and the passed matchedLocation copy comes
            // back as the snapped point that y and z are measured against.
            matchInfo!!.x = currentLocation!!.matchToPath(routePoints, matchedLocation).toDouble()
            matchInfo!!.y = currentLocation!!.minus(matchedLocation).length2d()
            matchInfo!!.z = routePoints[matchInfo!!.x.toInt()].minus(matchedLocation).length2d()
            hglog.d(locationResult, keepGoingIgnoreInvalidLocation, matchInfo, currentLocation, matchedLocation)
            matchedPoint = matchedLocation
            // A fix equal to the previous one reuses the previous output and clears lastState, so
            // neither the segment search nor the progress check runs.
            if (currentLocation == prevLocation) {
                matchedPoint = lastLocation
                lastState = null
            } else {
                if (lastState != null) {
                    // Raw movement and snapped movement since the last call; their difference
                    // shows how far the snap jumped in a way the fix did not.
                    val moved: vector3d = currentLocation!!.minus(prevLocation)
                    val matchMoved: vector3d = matchedLocation!!.minus(prevMatched)
                    val notMatchMoved: vector3d = moved.minus(matchMoved)
                    // Raw and matched movements disagree: search nearby segments for a better match
                    if (notMatchMoved.length2d() > moved.length2d() ||
                            notMatchMoved.length2d() > matchMoved.length2d()) {
                        // This is the score to beat. It is the disagreement plus the current
                        // offset.
                        var andMoved1NoMatch: Double =
                                notMatchMoved.length2d() +
                                        currentLocation!!.minus(matchedLocation).length2d()
                        // Forward search from the current segment to the end; e.g. moved (10,0),
                        // projections (0,0) and (9,0) and a fix 1 off the route score |(9,0) −
                        // (10,0)| + 1 = 2.
                        var bestIndex1: Int = matchInfo!!.x.toInt()
                        val endIndex: Int = routePoints.size - 1
                        run {
                            var i = bestIndex1
                            while (i < endIndex) {
                                run {
                                    val closestPoint1: vector3d = prevLocation!!.matchToSegment(routePoints[i], routePoints[i + 1])
                                    val closestPoint2: vector3d = currentLocation!!.matchToSegment(routePoints[i], routePoints[i + 1])
                                    hglog.d(i, prevLocation!!.minus(closestPoint1).length2d(), currentLocation!!.minus(closestPoint2).length2d(), prevLocation, closestPoint1, currentLocation, closestPoint2)
                                    // Only segments that both the previous and the current fix lie
                                    // within maxDistance of are candidates.
                                    if (prevLocation!!.minus(closestPoint1).length2d() < maxDistance) {
                                        if (currentLocation!!.minus(closestPoint2).length2d() < maxDistance) {
                                            val pointDelta: vector3d = closestPoint2.minus(closestPoint1)
                                            val andMoved: Double =
                                                    pointDelta.minus(moved).length2d() +
                                                            currentLocation!!.minus(closestPoint2).length2d()
                                            hglog.d(andMoved, andMoved1NoMatch)
                                            if (andMoved < andMoved1NoMatch) {
                                                matchedPoint = closestPoint2
                                                andMoved1NoMatch = andMoved
                                                bestIndex1 = i
                                                hglog.d(i, andMoved, matchedPoint)
                                            }
                                        }
                                    }
                                }
                                i += 1
                            }
                        }
                        hglog.d(bestIndex1, andMoved1NoMatch)
                        run {
                            // Backward search from the segment before the match down to segment 0;
                            // moved − pointDelta has the same length as the forward form, so both
                            // scores compare directly.
                            var i = matchInfo!!.x.toInt() - 1
                            while (i > -1) {
                                run {
                                    val closestPoint1: vector3d = prevLocation!!.matchToSegment(routePoints[i], routePoints[i + 1])
                                    var closestPoint2: vector3d = currentLocation!!.matchToSegment(routePoints[i], routePoints[i + 1])
                                    hglog.d(i, prevLocation!!.minus(closestPoint1).length2d(), currentLocation!!.minus(closestPoint2).length2d(), prevLocation, closestPoint1, currentLocation, closestPoint2)
                                    if (prevLocation!!.minus(closestPoint1).length2d() < maxDistance) {
                                        if (currentLocation!!.minus(closestPoint2).length2d() < maxDistance) {
                                            val pointDelta: vector3d = closestPoint2.minus(closestPoint1)
                                            val andMoved: Double =
                                                    moved.minus(pointDelta).length2d() +
                                                            currentLocation!!.minus(closestPoint2).length2d()
                                            hglog.d(andMoved, andMoved1NoMatch)
                                            if (andMoved < andMoved1NoMatch) {
                                                matchedPoint = closestPoint2
                                                andMoved1NoMatch = andMoved
                                                bestIndex1 = i
                                                hglog.d(i, andMoved, matchedPoint)
                                            }
                                        }
                                    }
                                }
                                i -= 1
                            }
                        }
                        hglog.d(bestIndex1, andMoved1NoMatch)
                        // The best segment found (or the original if none scored lower) becomes
                        // the match, and y and z are recomputed for it.
                        matchedLocation = matchedPoint
                        matchInfo!!.x = bestIndex1.toDouble()
                        matchInfo!!.y = currentLocation!!.minus(matchedLocation).length2d()
                        matchInfo!!.z = routePoints[matchInfo!!.x.toInt()].minus(matchedLocation).length2d()
                    }
                }
            }
            hglog.d(currentLocation!!.minus(matchedPoint).length2d() > maxDistance, currentLocation!!.minus(matchedPoint).length2d(), maxDistance)
            // A snapped point farther than maxDistance means the fix is off the route.
            if (currentLocation!!.minus(matchedPoint).length2d() > maxDistance) {
                hglog.d("定位离路线太远", currentLocation!!.minus(matchedPoint).length2d(), maxDistance, keepGoingIgnoreInvalidLocation, offRouteCount)
                offRouteCount = 0
                // Unless the caller asked to ignore invalid fixes, the match is dropped and the
                // raw fix is passed through unchanged.
                if (!keepGoingIgnoreInvalidLocation) {
                    lastState = null
                    matchInfo = null
                    matchedPoint = currentLocation
                    matchedLocation = currentLocation
                }
            } else {
                offRouteCount++
            }
            var keepGoing = keepGoingIgnoreInvalidLocation
            // Once two fixes in a row land within maxDistance, projection is turned off for this
            // call, though the progress check below may turn it back on.
            if (offRouteCount > 1) {
                keepGoing = false
            }
            hglog.d(offRouteCount, keepGoing,
                    lastState != null && lastLocation != null && matchedPoint!!.minus(lastLocation).length2d() < 4 * matchWindow && !keepGoing)
            var moved = 1.0
            // The progress check runs only with a previous match, a snapped point within 4 ×
            // matchWindow of the last output, and projection off.
            if (lastState != null && lastLocation != null && matchedPoint!!.minus(lastLocation).length2d() < 4 * matchWindow && !keepGoing) {
                hglog.d(lastState, matchInfo)
                // Progress means a later segment, or the same segment with larger z.
                if (matchInfo!!.x > lastState!!.x || matchInfo!!.x == lastState!!.x && matchInfo!!.z > lastState!!.z) {
                    // Route distance covered: e.g. last x = 2, z = 3, now x = 4, z = 1, with
                    // segments 2→3 = 10 and 3→4 = 8, gives 1 − 3 + 10 + 8 = 16.
                    var refMoved: Double = matchInfo!!.z - lastState!!.z
                    hglog.d(refMoved)
                    run {
                        var i: Int = lastState!!.x.toInt()
                        while (i < matchInfo!!.x) {
                            refMoved += routePoints[i + 1].minus(routePoints[i]).length2d()
                            hglog.d(refMoved, i, routePoints[i + 1], routePoints[i])
                            i++
                        }
                    }
                    val dt: Double = (System.currentTimeMillis() - lastLocationTime).toDouble()
                    // Allows up to twice the smoothed speed; e.g. smoothedSpeed 2 over 1000 ms
                    // allows 4.
                    val maxRefMoved: Double = smoothedSpeed * 2 * dt / 1000
                    if (refMoved > maxRefMoved && dt > 0.0) {
                        // For that example moved = max(4, (16 + 2) / 2) / 2.01 ≈ 4.48, so the
                        // projection below advances about 9 units per second.
                        moved = Math.max(smoothedSpeed * 2, (1000 * refMoved / dt + smoothedSpeed) / 2) / (smoothedSpeed + 0.01)
                        keepGoing = true
                    }
                    hglog.d(refMoved, maxRefMoved, matchInfo, lastState, moved, smoothedSpeed, keepGoing)
                } else {
                    // No progress along the route: the previous output and state are restored, and
                    // projection at half speed continues only if the raw fix moved.
                    moved = 0.5
                    keepGoing = currentLocation.minus(prevLocation).length2d() > 0
                    hglog.d(keepGoing, currentLocation, prevLocation)
                    matchedPoint = lastLocation
                    matchInfo = lastState
                    currentLocation = prevLocation
                    matchedLocation = prevMatched
                }
            } else {
                hglog.d(matchedPoint!!.minus(lastLocation).length2d(), maxDistance, matchedPoint, lastLocation, keepGoing)
            }
            if (keepGoing && lastRawLocation != null) {
                var refLocation: vector3d = locationResult.clone()
                // Projection starts from where the previous output snaps onto the route;
                // refLocation receives that snapped point.
                fromIndex = lastRawLocation!!.matchToPath(routePoints, refLocation)
                offRouteDistance = refLocation.minus(routePoints[fromIndex]).length2d()
                hglog.d(fromIndex, offRouteDistance, routePoints[fromIndex], refLocation, locationResult, lastRawLocation)
                val dt: Double = (System.currentTimeMillis() - lastLocationTime).toDouble()
                val speed: Double = moved * (smoothedSpeed + 0.01)
                // Distance to advance is elapsed time times speed, plus the offset already covered
                // along the starting segment.
                var remain: Double = dt * speed / 1000
                val timeRemain: Double = remain
                remain += offRouteDistance
                hglog.d(fromIndex, offRouteDistance, remain, smoothedSpeed, moved, speed, dt, timeRemain)
                run {
                    var i = fromIndex
                    // Walks the segments, using up whole segment lengths; e.g. lengths 10 and 8,
                    // offset 4 and advance 9 give 13, which passes segment 0 and leaves 3 on
                    // segment 1.
                    while (i < routePoints.size - 1) {
                        // a := points[i]
                        // b := points[i+1]
                        val pointDelta: vector3d = routePoints[i + 1].minus(routePoints[i])
                        val abDistance: Double = pointDelta.length2d()
                        if (remain >= abDistance) {
                            remain -= abDistance
                            // have to skip this
                            fromIndex = i + 1
                            offRouteDistance = 0.0
                            hglog.d(fromIndex, offRouteDistance, remain, abDistance, routePoints[i], routePoints[i + 1], pointDelta)
                        } else {
                            // What is left is the distance into segment i, and fromIndex is
                            // already i.
                            offRouteDistance = remain
                            break
                        }
                        i++
                    }
                }
                hglog.d(fromIndex, offRouteDistance)
                // If the walk runs past the last segment, the offset is 0 and the final route
                // point is used.
                refLocation = routePoints[fromIndex]
                if (offRouteDistance != 0.0) {
                    val pointDelta: vector3d = routePoints[fromIndex + 1].minus(refLocation)
                    val abDistance: Double = pointDelta.length2d()
                    // Interpolates along the segment; for the example the point is p1 + (p2 −
                    // p1)·3/8.
                    refLocation = refLocation.plus(pointDelta.times(offRouteDistance / abDistance))
                }
                matchedPoint = refLocation
                matchedLocation = matchedPoint
                locationResult.set(matchedPoint)
                matchInfo!!.x = fromIndex.toDouble()
                matchInfo!!.y = currentLocation!!.minus(matchedLocation).length2d()
                matchInfo!!.z = routePoints[matchInfo!!.x.toInt()].minus(matchedLocation).length2d()
            }
            // Saves this call's state for the next comparison; matchInfo is a new object on each
            // normal match, so lastState is not changed by the next call's match.
            prevLocation = currentLocation
            prevMatched = matchedLocation
            lastState = matchInfo
            lastLocation = matchedPoint
            // updateSpeed must run before lastRawLocation and lastLocationTime are overwritten,
            // because it measures against them.
            if (!keepGoingIgnoreInvalidLocation) {
                updateSpeed(matchedPoint)
            }
            hglog.d(keepGoingIgnoreInvalidLocation, smoothedSpeed, gpsSpeed, rawSpeed, matchInfo)
            // Writes the final output into the caller's vector and records it and the time for the
            // next speed and projection measurements.
            locationResult.set(matchedPoint)
            lastRawLocation = locationResult.clone()
            lastLocationTime = System.currentTimeMillis()
            return keepGoing
        }!!
    }

    public fun refresh() {
        // Uses alwaysCallMe rather than hgCallMe, and only logs.
        hgcallme.alwaysCallMe {
            hglog.d("")
        }
    }
}
