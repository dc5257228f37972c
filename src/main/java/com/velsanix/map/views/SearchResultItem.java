/*
 * Holds one search result's name, point type, address and distance, plus a caller-supplied data
 * reference and label text, and formats the distance for display when one is given.
 */
package com.velsanix.map.views;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SearchResultItem {
   public String name ;
   public InOutDoorConfig.GeoPoint poiType;
   public double distance;
   public String address;
   public Object data = null;
   public String label;
   private String distanceText;
   public Object extra = null;

   public String getDistanceText() {
      return distanceText;
   }

   public String getName() {
      return name;
   }

   public String getAddress() {
      return address;
   }

   public SearchResultItem(String aName, InOutDoorConfig.GeoPoint aPoiType, String anAddress) {
      name = aName;
      poiType = aPoiType;
      address = anAddress;
      // This constructor leaves distanceText null, so getDistanceText returns null for items built
      // here.
      distance = 0;
   }

   public SearchResultItem(String aName, InOutDoorConfig.GeoPoint aPoiType, String anAddress, double aDistance) {
      AppMethodBeat.i(12526);
      name = aName;
      poiType = aPoiType;
      address = anAddress;
      distance = aDistance;
      // Distances of 1000 or more show in kilometres with two decimals, so 1500 gives 1.50;
      // smaller ones show in metres, so 850 gives 850.00; formatting follows the default locale.
      if (aDistance >= 1000) {
         distanceText = String.format("%.2f", aDistance / 1000) + "公里";
      } else {
         distanceText = String.format("%.2f", aDistance) + "米";
      }

      AppMethodBeat.o(12526);
   }
}
