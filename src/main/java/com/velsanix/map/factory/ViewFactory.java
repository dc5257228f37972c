/*
 * Base of the factories: createFragment stores the command parameters on the factory and then
 * calls buildFragment, which subclasses override and which reads params. The default build creates
 * the given DXBaseViewController class through its no-argument constructor and hands it the
 * command. registerClass and register put a factory into DXFactoryManager under a name, replacing
 * any earlier one.
 */
package com.velsanix.map.factory;

import androidx.fragment.app.Fragment;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.interfaces.BridgeCommand;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ViewFactory {
    /**
     * Set by createFragment and kept after it returns, so it holds the last command built with.
     */
    public BridgeCommand params;



    //记录工程的名字，主要在定制化时用
    public String defaultCacheName = "defaultNavitView"; //生成的fragment的名字,如果负责构建的类中没有为fragment定制名字
    Class<? extends DXBaseViewController> viewClass = null;

    public boolean hasTitleBar = false;
    public boolean hideStatusBar = false;

    public ViewFactory()
    {
    }

    /**
     * params must be stored before buildFragment runs, because the web-view subclasses return null
     * when it is null.
     */
    public Fragment createFragment(BridgeCommand params)
    {
        AppMethodBeat.i(9512);
        this.params = params;
        Fragment fragment = buildFragment();
        AppMethodBeat.o(9512);
        return fragment;

    }

    public Fragment buildFragment()
    {
        AppMethodBeat.i(9513);
        DXBaseViewController fragment = null;

        try {

            // Any failure, such as a null viewClass after the no-argument constructor, a class
            // without a public no-argument constructor or an error in addCommand, is caught,
            // passed to hglog.d and yields null.
            fragment = viewClass.getConstructor().newInstance();
            fragment.addCommand(params);

        } catch (Throwable e) {
            hglog.d(e);
            AppMethodBeat.o(9513);
            return null;
        }

        AppMethodBeat.o(9513);
        return fragment;
    }


    public ViewFactory(String cacheName)
    {
        defaultCacheName = cacheName;
    }



    /**
     * Leaves defaultCacheName at "defaultNavitView".
     */
    public ViewFactory(Class<? extends DXBaseViewController> viewClass)
    {
        this.viewClass = viewClass;
    }

    public static void registerClass(String factoryName, Class<? extends DXBaseViewController> viewClass)
    {
        AppMethodBeat.i(9515);
        ViewFactory viewFactory  = new ViewFactory(viewClass);
        viewFactory.register(factoryName);
        AppMethodBeat.o(9515);
    }

    /**
     * Unregistering first lets this factory replace an existing one, since registerFactory alone
     * refuses a taken name.
     */
    public void register(String factoryName)
    {
        AppMethodBeat.i(9516);
        DXFactoryManager fm = DXFactoryManager.getInstance();
        fm.unregisterFactory(factoryName);
        fm.registerFactory(factoryName, this);
        AppMethodBeat.o(9516);
    }
}
