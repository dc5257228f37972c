/*
 * Counts steps from accelerometer samples. Each sample becomes a timestamped vector magnitude,
 * kept in a 5-second window and compared with the previous magnitude. When the change flips sign,
 * the previous sample is a peak or valley, and it is tested against the window's max-minus-min
 * swing. addStep and addStepCount keep alternating extremes and add one to mStepCount per accepted
 * turn, so getStepCount halves it. All state lives in the shared object fields, and reset empties
 * the two lists and clears the count and slope state.
 */
package com.dradebex.hgutils

import kotlin.jvm.JvmStatic
import kotlin.math.sqrt

/**
 * 加速度计步器
 *
 * 加速度计
 * 1. 三个方向 所有方向的方向改变都在小数3位（0.001）范围内算作没用数据
 * 方法：矢量和
 *
 * 过滤加速度周期函数
 * 1. 计步
 *  方法：矢量和，计算相邻两个加速度的大小，根据峰值计算步数。
 *  这里使用高于xx阈值的加速度算一步
 */
@KeepName
object Pedometer {
    var mRecentValues = arrayListOf<TimeValue>()
    var mStepValues = arrayListOf<TimeValue>()
    var mLastValue: TimeValue? = null
    var mLastDelta: Float = 0.0f

    var mMinValue: TimeValue? = null
    var mMaxValue: TimeValue? = null
    var mStepCount = 0
    var mLastStepTime: Long = 0L

    @JvmStatic
    fun alwaysCallMe() {
        hgcallme.alwaysCallMe { hglog.d() }
    }

    @KeepName
    @JvmStatic
    fun reset() {
        hgcallme.alwaysCallMe()
        mRecentValues.clear()
        mStepValues.clear()
        mLastValue = null
        mLastDelta = 0.0f
        mStepCount = 0
        mLastStepTime = 0L
    }

    @KeepName
    @JvmStatic
    fun setAcceleration( acc: FloatArray) {
        hgcallme.alwaysCallMe()

        val value = TimeValue().apply {
            this.timestamp = System.currentTimeMillis()
            this.magnitude =
                sqrt((acc[0] * acc[0] + acc[1] * acc[1] + acc[2] * acc[2]).toDouble()).toFloat()
        }

        if (mLastValue == null) {
            mLastValue = value
            mMinValue = value
            mMaxValue = value
            hglog.d(value)
            return
        }

        mRecentValues.add(value)
        // Drops samples older than 5000 ms. The newest sample is always in the list, so the loop
        // never empties it.
        while (mRecentValues[0].timestamp < value.timestamp - 5 * 1000) {
            mRecentValues.removeAt(0)
        }
        addAcceleration(value)
    }

    @JvmStatic
    fun addAcceleration(tv: TimeValue) {
        hgcallme.alwaysCallMe()
        // mLastValue is non-null here because setAcceleration stores the first sample and returns
        // before ever calling this.
        var delta = tv.magnitude - mLastValue!!.magnitude

        // Changes inside ±0.001 return without updating mLastValue, so slow drift builds up until
        // it leaves that band.
        if (delta > -0.001 && delta < 0.001) {
            return
        }
        // A negative product means the slope changed sign. While mLastDelta is still 0 the product
        // is 0, so no turn is seen.
        if (mLastDelta * delta < 0) {
            // Needs more than 1 s of history and more than 10 samples before any turn can count.
            if ((tv.timestamp - mRecentValues[0].timestamp > 1000) && mRecentValues.size > 10) {
                mMinValue = tv
                mMaxValue = tv
                mRecentValues.forEach {
                    if (it.magnitude < mMinValue!!.magnitude) {
                        mMinValue = it
                    } else if (it.magnitude > mMaxValue!!.magnitude) {
                        mMaxValue = it
                    }
                }
                // Example: a window with min 8.5 and max 11.0 gives a swing of 2.5, which is over
                // 2, so a step is tried.
                if (mMaxValue!!.magnitude - mMinValue!!.magnitude > 2f) {
                    addStep()
                }
            }
        }
        mLastValue = tv
        mLastDelta = delta
    }

    @JvmStatic
    fun addStep() {
        hgcallme.alwaysCallMe()
        // A positive delta before the turn means mLastValue is a peak, otherwise a valley.
        mLastValue!!.rising = mLastDelta > 0
        if (mStepValues.size > 0) {
            addStepCount()
        } else {
            hglog.d("mStepCount+", mStepCount / 2, mStepCount,mLastValue)
            mStepValues.add(mLastValue!!)
            mStepCount++;
            mLastStepTime = mLastValue!!.timestamp
        }

        // Keeps only the newest 10 extremes.
        if (mStepValues.size > 10) {
            mStepValues.removeAt(0)
        }
    }



    @KeepName
    @JvmStatic
    fun addStepCount() {
        hgcallme.alwaysCallMe()
        var lastStep = mStepValues[mStepValues.size - 1]
        var peak = mLastValue!!;
        var distance = peak.timestamp -mLastStepTime;
        if (lastStep.rising == mLastValue!!.rising) {
            // 同方向时只保留更高的峰值或更低的谷值
            if ((peak.rising && peak.magnitude > lastStep.magnitude) || (!peak.rising && peak.magnitude < lastStep.magnitude)) {
                hglog.d("mStepCount=", mStepCount / 2, mStepCount,lastStep,peak)
                mStepValues.removeAt(mStepValues.size-1);
                mStepValues.add(peak);
            }
        } else {
            // 步伐=峰值高度 - 最小值高度
            var stepSize = mMaxValue!!.magnitude - mMinValue!!.magnitude;
            var accSize = Math.abs(peak.magnitude - lastStep.magnitude);
            // Example: with a swing of 3, a new peak at 11 after a valley at 9 differs by 2, which
            // is over 1.5, so it is kept.
            if (accSize > stepSize / 2) {
                mStepValues.add(peak);
                // Turns within 100 ms of the last counted one are stored but not counted.
                if (distance > 100) {
                    mStepCount++;
                    mLastStepTime = peak.timestamp;
                }
                hglog.d("mStepCount+", mStepCount / 2, mStepCount,distance,peak);
            }        }
    }

    @KeepName
    @JvmStatic
    fun getStepCount():Int{
        hgcallme.alwaysCallMe()
        // Each peak and each valley adds one, so 7 turns give 3 steps.
        return mStepCount/2
    }

    class TimeValue {
        var timestamp: Long = 0L
        var magnitude: Float = 0.0f
        var rising: Boolean = false

        override fun toString(): String {
            hgcallme.alwaysCallMe()
            return hgutils.toString("Value(%d, %f, %b)", timestamp, magnitude, rising)
        }
    }

}
