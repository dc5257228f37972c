/*
 * A one-dimensional Kalman filter that smooths a stream of readings. Each filter call adds Q to
 * the error covariance P and computes the gain P/(P+R). It blends the reading into the estimate by
 * that gain, then shrinks P. State persists across calls, so one instance serves one signal. The
 * first reading seeds the estimate and is returned unchanged.
 */
package com.dradebex.hgutils

import com.branoro.agent.trace.core.AppMethodBeat

@KeepAllPublic
class hgkalman {
    constructor(){
        // R=100 against Q=1 gives small gains, so the output follows the input slowly.
        mR = 100.0
        mQ = 1.0
    }
    constructor(q:Double) {
        mR = 100.0
        mQ = q        // 过程噪声协方差
    }

    var filterValue = 0.00
    // Estimated signal without noise
    var kalmanGain = 0.00
    // 卡尔曼增益
    var mP = 1.00
    //上次采样预测误差
    var mQ = 1.00
    //过程噪声协方差
    var mR = 100.0
    //测量误差协方差
    var initialized = false
    // Has the filter been initialized?

    /**
     * 卡尔曼滤波
     *
     *  Kalman Filter
     */
    fun filter(value: Double): Double {
        AppMethodBeat.i(4370);
        hgcallme.alwaysCallMe()
        mP = mP + mQ
        //预测误差协方差
        kalmanGain = mP / (mP + mR)
        //Kalman Gain
        if (!initialized) {
            filterValue = value
            initialized = true
        } else {
            // With the defaults, the first call leaves P at about 1.961; the next makes P about
            // 2.961 and the gain about 0.0288, so estimate 10 and reading 20 give about 10.29.
            filterValue = filterValue + kalmanGain * (value - filterValue)
        }
        // Q is added back on every call, so P settles at a steady value instead of reaching zero,
        // and the gain never vanishes.
        mP = (1 - kalmanGain) * mP
        //更新误差协方差
        val result = filterValue
        AppMethodBeat.o(4370);
        return result
    }

    fun alwaysCallMe() {
        AppMethodBeat.i(4371);
        hgcallme.alwaysCallMe {
            AppMethodBeat.i(4365);
            hglog.d()
            AppMethodBeat.o(4365);
        }
        AppMethodBeat.o(4371);
    }
}
