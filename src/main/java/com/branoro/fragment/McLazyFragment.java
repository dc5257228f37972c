package com.branoro.fragment;

import com.drarezo.base.LazyFragment;

/**
 * 懒加载的应用 Fragment（首页各 Tab）：页面可见且视图已创建后才调用 fetchData，
 * 视图在 createView / doOnViewCreated 中构建。
 */
public abstract class McLazyFragment extends LazyFragment {
}
