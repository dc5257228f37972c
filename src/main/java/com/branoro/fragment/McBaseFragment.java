package com.branoro.fragment;

import com.drarezo.base.BaseFragment;

/**
 * 应用内 Fragment 的公共基类，对应 Activity 侧的 McBaseActivity：提示框、生命周期绑定与返回键
 * 处理都沿用 BaseFragment（提示框与宿主 Activity 共用同一个 McTipsDialogDelegate）。
 */
public abstract class McBaseFragment extends BaseFragment {
}
