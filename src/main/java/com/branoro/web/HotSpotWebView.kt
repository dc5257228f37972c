/*
 * Shows a web page that only takes touch gestures starting inside a set of rectangles, and can
 * outline those rectangles for debugging. The rectangles come from addHotspot, addHotspotList and
 * removeHotspot, or from setHotSpot, which parses a JSON object and replaces the whole set. Each
 * change calls invalidate, so onDraw repaints the outlines. dispatchTouchEvent checks the down
 * event against the set and keeps that answer in gestureInHotspot for the rest of the gesture.
 */
package com.branoro.web

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

import com.drarezo.webcore.McWebView

import org.json.JSONObject

class HotSpotWebView : McWebView {
    /**
     * Rectangles in view coordinates, matched against MotionEvent x and y; equal rectangles may be
     * stored more than once.
     */
    private val hotspots = mutableListOf<Rect>()
    private val hotSpotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        // Replaced by green in init, so outlines are drawn green and 2 pixels wide.
        color = 0x7777ff00
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    /**
     * Changed only by setHotSpot, from its showPoint key.
     */
    private var showDebugRect = false
    private var gestureInHotspot = false

    init {
        hotSpotPaint.color = Color.GREEN
    }

    /**
     * 判断 touch 事件发生的位置是否在热点内
     */
    private fun isTouchInHotspot(x: Float, y: Float): Boolean {
        // Coordinates are truncated to Int, and Rect.contains excludes the right and bottom edges,
        // so Rect(10, 20, 40, 60) accepts x from 10 to 39. A rectangle with negative width or
        // height contains no point.
        hotspots.forEach { hotspot ->
            if (hotspot.contains(x.toInt(), y.toInt())) {
                return true
            }
        }
        return false
    }

    /**
     * 添加热点
     *
     * @param rect 矩形
     */
    fun addHotspot(rect: Rect) {
        // The caller's Rect object is stored, not a copy.
        hotspots.add(rect)
        invalidate()
    }

    /**
     * 批量添加热点
     *
     * @param rectList 矩形
     */
    fun addHotspotList(rectList: List<Rect>) {
        hotspots.addAll(rectList)
        invalidate()
    }

    /**
     * 触摸事件只是有热点有限制
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The down event decides for the whole gesture. With no hotspots, no touch ever reaches the page.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            gestureInHotspot = isTouchInHotspot(ev.x, ev.y)
        }
        // A false result on the down event tells the parent this view did not take the gesture.
        return if (gestureInHotspot) {
            super.dispatchTouchEvent(ev)
        } else false
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (showDebugRect) {
            hotspots.forEach { hotspot ->
                canvas?.drawRect(hotspot, hotSpotPaint)
            }
        }
    }

    /**
     * Removes the first stored rectangle that is equal by coordinates to rect, if there is one.
     */
    fun removeHotspot(rect: Rect) {
        hotspots.remove(rect)
        invalidate()
    }

    fun setHotSpot(args: JSONObject) {
        // Updated even when points is missing or yields no valid entry.
        showDebugRect = args.optBoolean("showPoint", false)

        val jsonHotSpots = args.optJSONArray("points")
        if (jsonHotSpots != null && jsonHotSpots.length() > 0) {
            val tempHotSpots = mutableListOf<Rect>()
            for (idx in 0 until jsonHotSpots.length()) {
                // Entries that are not JSON objects are skipped.
                val jsonHotSpot = jsonHotSpots.optJSONObject(idx) ?: continue

                //left
                val strLeft = jsonHotSpot.optString("x", "")

                //top
                val strTop = jsonHotSpot.optString("y", "")


                val strWidth = jsonHotSpot.optString("width", "")
                val strHeight = jsonHotSpot.optString("height", "")
                // Entries missing any of the four keys are skipped. Values must parse as integers,
                // for example x=10, y=20, width=30, height=40 gives Rect(10, 20, 40, 60). A value
                // such as "1.5" causes the entry to be skipped.
                val left = strLeft.toIntOrNull()
                val top = strTop.toIntOrNull()
                val width = strWidth.toIntOrNull()
                val height = strHeight.toIntOrNull()
                if (strLeft.isNotEmpty() && strTop.isNotEmpty() && strWidth.isNotEmpty() && strHeight.isNotEmpty()
                        && left != null && top != null && width != null && height != null) {

                    tempHotSpots.add(
                            Rect(left,
                                    top,
                                    left + width,
                                    top + height
                            )
                    )
                }
            }

            //如果没有点击添加，则不移除原来的
            if (tempHotSpots.isNotEmpty()) {
                hotspots.clear()
                hotspots.addAll(tempHotSpots)
                //强制刷新下
                invalidate()

            }
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

}
