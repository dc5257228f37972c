/*
 * Orders a user's positions with the main position first, then by ascending position index.
 */
package com.drarezo.contacts.model

import com.branoro.model.OrganizationUser

object PositionComparator:Comparator<OrganizationUser>{
    override fun compare(o1: OrganizationUser, o2: OrganizationUser): Int {
        // Negated so that true (main) sorts before false.
        var order = -(o1.isMainPosition.compareTo(o2.isMainPosition))
        if(0 == order){
            order = compareValues(o1.positionIdx,o2.positionIdx)
        }
        return order
    }
}
