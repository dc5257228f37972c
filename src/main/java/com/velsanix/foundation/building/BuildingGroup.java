/*
 * Public-field holder for a named group of buildings; the constructor starts buildings as an empty
 * list, so it can be added to at once, while every other field, isDefault included, stays null.
 */
package com.velsanix.foundation.building;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class BuildingGroup
{
    public String groupId;
    public String groupName;
    public String description;
    public String location;
    public Boolean isDefault;
    public ArrayList<BuildingInfo> buildings;

    public BuildingGroup()
    {
        AppMethodBeat.i(5428);
        buildings = new ArrayList<>();
        AppMethodBeat.o(5428);
    }

}
