/*
 * Task kinds whose string form is the constant name lowercased, e.g. "schedule".
 */
package com.drarezo.coco

import java.util.Locale

enum class TaskType
{
    Schedule,
    Meeting,
    Mission,
    Space ;

    override fun toString(): String {
        return super.toString().lowercase(Locale.getDefault())
    }
}
