/*
 * Keeps a process-wide registry that maps names to ViewFactory objects, reached through one lazily
 * created shared instance. Factories are added with registerFactory, which refuses a name already
 * present. They are found with getFactory, and removed one at a time with unregisterFactory or all
 * at once with destory.
 */
package com.velsanix.map.factory;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;

public class DXFactoryManager {
    //类工厂方法的集合
    public HashMap<String, ViewFactory> factoryMap;

    /**
     * Shared instance, null until getInstance is first called; destory empties its map but keeps
     * this instance.
     */
    public static DXFactoryManager __instance;

    public DXFactoryManager(){
        AppMethodBeat.i(9334);
        factoryMap = new HashMap<>();
        AppMethodBeat.o(9334);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    static public DXFactoryManager getInstance()
    {
        AppMethodBeat.i(9335);
        if(__instance == null)
            __instance = new DXFactoryManager();
        DXFactoryManager dxFactoryManager = __instance;
        AppMethodBeat.o(9335);
        return dxFactoryManager;
    }

    public void destory()
    {
        AppMethodBeat.i(9339);
        factoryMap.clear();
        AppMethodBeat.o(9339);
    }

    /**
     * Returns null for an unknown name, and also for a name registered with a null factory.
     */
    public ViewFactory getFactory(String name)
    {
        AppMethodBeat.i(9338);
        if(factoryMap.containsKey(name))
        {
            ViewFactory factory = factoryMap.get(name);
            AppMethodBeat.o(9338);
            return factory;
        }
        AppMethodBeat.o(9338);
        return null;
    }

    /**
     * An existing entry wins: a duplicate name returns false and the stored factory is not
     * replaced. Callers that want to overwrite must call unregisterFactory first, as
     * ViewFactory.register does.
     */
    public boolean registerFactory(String name, ViewFactory factory)
    {
        AppMethodBeat.i(9336);
        if(factoryMap.containsKey(name))
        {
            AppMethodBeat.o(9336);
            return false;
        } else {
            factoryMap.put(name, factory);
            hglog.d(this,name, factory);
            AppMethodBeat.o(9336);
            return true;
        }
    }

    /**
     * Returns true only when the name was present and has now been removed.
     */
    public boolean unregisterFactory(String name)
    {
        AppMethodBeat.i(9337);
        if(factoryMap.containsKey(name))
        {
            factoryMap.remove(name);
            AppMethodBeat.o(9337);
            return true;
        }

        AppMethodBeat.o(9337);
        return false;

    }
}
