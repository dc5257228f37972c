/*
 * Detects whether the bottom navigation bar is showing by comparing display heights read through
 * the application singleton's WindowManager. getHeight gives the default metrics height and
 * getRealHeight the full physical height where the platform allows it. setNavigationListener
 * watches a root view's height and reports show or hide to a callback.
 */
package com.branoro.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ScreenUtils {

    /**
     * Height from getMetrics, which can leave out the area taken by system decorations such as the
     * navigation bar.
     */
    public static int getHeight(){
        AppMethodBeat.i(125500);
        DisplayMetrics outMetrics =new DisplayMetrics();
        ((WindowManager) ConnectApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;
        AppMethodBeat.o(125500);
        return  heightPixels;
    }
    public static int getRealHeight(){
        AppMethodBeat.i(125501);
        Display display=((WindowManager) ConnectApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm=new DisplayMetrics();
        // getRealMetrics exists from API 17; before that this returns the same value as getHeight,
        // so setNavigationListener then registers nothing.
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1){
            display.getRealMetrics(dm);
        }else{
            display.getMetrics(dm);
        }
        int heightPixels = dm.heightPixels;
        AppMethodBeat.o(125501);
        return heightPixels;
    }

    public static  void setNavigationListener(final View rootView, final NavigationListener navigationListener){
        AppMethodBeat.i(125502);
        if(rootView==null || navigationListener==null){
            AppMethodBeat.o(125502);
            return;
        }

        // Registers only when the two heights differ, that is, when the display has room that the
        // default metrics leave out.
        if(getRealHeight() !=getHeight()){
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Starts at 0, so the first layout with a nonzero height always reports; later
                // layouts report only when the height changes.
                int rootViewHeight;

                @Override
                public void onGlobalLayout() {
                    AppMethodBeat.i(97475);
                    int height= rootView.getHeight();
                    if(rootViewHeight !=height){
                        rootViewHeight=height;

                        // A root view as tall as the full display means nothing is reserved at the
                        // bottom. Example: with a real height of 2340 and a default of 2200, a
                        // root height of 2340 calls hide and 2200 calls show.
                        if(height==getRealHeight()){
                            //底部导航栏隐藏了
                            if(null !=navigationListener){
                                navigationListener.hide();
                            }
                        }else{
                            //底部导航栏显示了
                            if(null !=navigationListener){
                                navigationListener.show();
                            }
                        }
                    }

                    AppMethodBeat.o(97475);
                }
            });
        }
        AppMethodBeat.o(125502);
    }

    public interface NavigationListener{
        void show();
        void hide();
    }
}
