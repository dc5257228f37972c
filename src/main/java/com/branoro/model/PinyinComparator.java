/*
 * Orders SortModel entries by their pinyin string and places every entry whose letters are "#"
 * after all others. The raw Comparator method casts both arguments to SortModel and delegates to
 * the typed overload.
 */
package com.branoro.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

	@Override
	public int compare(Object lhs,Object rhs) {
		AppMethodBeat.i(33804);
		int compare = compare((SortModel) lhs, (SortModel) rhs);
		AppMethodBeat.o(33804);
		return compare;
	}

	public int compare(SortModel o1, SortModel o2) {
		AppMethodBeat.i(33803);
		// Two "#" entries compare equal. Example: "#" against "A" gives 1, and "A" against "#"
		// gives -1.
		if (o1.getLetters().equals("#")) {
			AppMethodBeat.o(33803);
			return o2.getLetters().equals("#") ? 0 : 1;
		} else if (o2.getLetters().equals("#")) {
			AppMethodBeat.o(33803);
			return -1;
		} else {
			int compareTo = o1.getPinyin().compareTo(o2.getPinyin());
			AppMethodBeat.o(33803);
			return compareTo;
		}
	}
}
