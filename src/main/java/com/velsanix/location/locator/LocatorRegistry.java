/*
 * Holds locators under string keys and tracks which one is current. Switching goes through
 * setCurrentLocator, which calls setEnable on the registered locators so that only the chosen one
 * is left on.
 */
package com.velsanix.location.locator;

import com.autonavi.indoor.location.ILocator;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;

public class LocatorRegistry
{
    ILocator currentLocator;

    /**
     * Adding under an existing key replaces the earlier locator. Keys are compared with equals,
     * and HashMap also accepts a null key.
     */
    HashMap<String, ILocator> locators;

    public LocatorRegistry()
    {
        AppMethodBeat.i(21895);
        this.currentLocator = null;


        this.locators = new HashMap<>();
        AppMethodBeat.o(21895);
    }

    public void addLocator(String key, ILocator locator)
    {
        AppMethodBeat.i(21896);
        this.locators.put(key, locator);
        AppMethodBeat.o(21896);
    }

    public ILocator getLocator(String key)
    {
        AppMethodBeat.i(21899);
        // A key that is not registered gives null, the same result as a key mapped to a null
        // locator.
        if (this.locators.containsKey(key)) {
            ILocator ilocator = this.locators.get(key);
            AppMethodBeat.o(21899);
            return ilocator;
        }
        AppMethodBeat.o(21899);
        return null;
    }

    public void removeLocator(String key)
    {
        AppMethodBeat.i(21897);
        // Removing a locator does not touch currentLocator, so getCurrentLocator can still return
        // a locator that has been removed.
        this.locators.remove(key);
        AppMethodBeat.o(21897);
    }

    /** Disables every registered locator except the given one, which is enabled if registered. */
    public void setCurrentLocator(ILocator locator)
    {
        AppMethodBeat.i(21901);
        // Both passes compare by identity. Passing null or an unregistered locator disables every
        // locator and leaves currentLocator as it was.
        for (ILocator item : this.locators.values()) {
            if (item != locator) {
                item.setEnable(false);
            }
        }
        for (ILocator item : this.locators.values()) {
            if (item == locator) {
                locator.setEnable(true);
                this.currentLocator = locator;
                break;
            }
        }
        AppMethodBeat.o(21901);
    }

    public ILocator getCurrentLocator()
    {
        return currentLocator;
    }
}
