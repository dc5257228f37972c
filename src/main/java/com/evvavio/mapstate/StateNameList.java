/*
 * Two-element list of empty strings that each MapState starts with as stateNames, so slots 0 and 1
 * can be set without growing the list.
 */
package com.evvavio.mapstate;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

class StateNameList
    extends ArrayList<String>
{
    final MapState owner;

    StateNameList(MapState state)
    {
        super();
        owner = state;
        AppMethodBeat.i(36633);
        add("");
        add("");
        AppMethodBeat.o(36633);
    }
}
