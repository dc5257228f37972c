package com.branoro.web.inter;

import com.branoro.commonui.widget.WaterMarkDrawable;

/**
 * A web screen that can lay a water mark over its page (MideaCommonPlugin "addWaterMark").
 */
public interface ICommon {

    void showWaterMark(WaterMarkDrawable waterMarkDrawable);
}
