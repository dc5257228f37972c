/*
 * Builds a serializable string-keyed map of parameters for a favorites query, filled only through
 * the nested builder because the map's constructor is private. The builder keeps each setting as a
 * nullable field until build, which copies only the non-null ones into a fresh map, renaming type
 * and subtype to favoriteType and favoriteSubtype.
 */
package com.drarezo.favorites

import com.branoro.agent.trace.core.AppMethodBeat

import java.io.Serializable

class FavoritesParam private constructor() : HashMap<String, Any>(), Serializable {

    class Builder {
        private var keyword: String? = null
        private var type: Int? = null
        private var subtype: Int? = null
        private var pageSize: Int? = null
        private var pageNum: Int? = null

        fun keyword(keyword: String?): Builder {
            this.keyword = keyword
            return this
        }

        fun type(type: Int?): Builder {
            this.type = type
            return this
        }

        fun subtype(subtype: Int?): Builder {
            this.subtype = subtype
            return this
        }

        /**
         * Takes a non-null Int, so once set, the page size cannot be cleared back to null; the
         * same holds for pageNum, unlike keyword, type and subtype.
         */
        fun pageSize(pageSize: Int): Builder {
            AppMethodBeat.i(49149)
            this.pageSize = pageSize
            AppMethodBeat.o(49149)
            return this
        }

        fun pageNum(pageNum: Int): Builder {
            AppMethodBeat.i(49150)
            this.pageNum = pageNum
            AppMethodBeat.o(49150)
            return this
        }

        /**
         * Each call creates a new map, so one builder can yield several independent results; for
         * example, keyword("a").pageNum(2) gives {keyword=a, pageNum=2}, and the three unset
         * fields produce no entries at all.
         */
        fun build(): FavoritesParam {
            AppMethodBeat.i(49151)
            val param = FavoritesParam()
            if (keyword != null) {
                param["keyword"] = keyword as String
            }
            if (type != null) {
                param["favoriteType"] = type as Int
            }
            if (subtype != null) {
                param["favoriteSubtype"] = subtype as Int
            }
            if (pageSize != null) {
                param["pageSize"] = pageSize as Int
            }
            if (pageNum != null) {
                param["pageNum"] = pageNum as Int
            }
            AppMethodBeat.o(49151)
            return param
        }
    }
}
