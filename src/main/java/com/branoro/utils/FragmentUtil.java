/*
 * Swaps the fragment in a container, with or without animations and a back-stack entry.
 */
package com.branoro.utils;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 在容器中替换 Fragment
 */
public final class FragmentUtil {

    private FragmentUtil() {
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        // Not added to the back stack, so Back does not undo the swap. commitAllowingStateLoss
        // lets the commit go through after the host has saved its state instead of throwing, but
        // then the change may be lost if the state is restored.
        manager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 带动画替换, 并加入回退栈 (返回时使用 popEnter/popExit 动画)
     */
    public static void replaceFragmentWithAnim(FragmentManager manager, Fragment fragment, @IdRes int containerId,
                                               @AnimRes int enter, @AnimRes int exit,
                                               @AnimRes int popEnter, @AnimRes int popExit) {
        // An unnamed back-stack entry. Popping it brings the previous fragment back using popEnter
        // and popExit.
        manager.beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
