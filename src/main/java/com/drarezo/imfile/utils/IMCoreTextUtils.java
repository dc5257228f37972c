/*
 * Null-tolerant string checks for emptiness and equality. Two nulls count as equal, and a single
 * null never equals a string.
 */
package com.drarezo.imfile.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class IMCoreTextUtils {

	/**
	 * 判断src是否为null或""
	 * 
	 * @param src
	 * @return ""或null输入返回true，其余返回false
	 */
	public static boolean isEmpty(String src) {
		AppMethodBeat.i(35761);
		if (src == null || src.length() == 0) {
			AppMethodBeat.o(35761);
			return true;
		}
		AppMethodBeat.o(35761);
		return false;
	}

	/**
	 * 比较两个是否相等，同时为null则相等，其余的调用s1.equal(s2)
	 * 
	 * @param s1
	 * @param s2
	 * @return 同时为null时返回true，其余的调用s1.equal(s2)
	 */
	public static boolean equals(String s1, String s2) {
		AppMethodBeat.i(35762);
		// When exactly one side is null the result is false, so equals(null, "") is false.
		if (s1 == null || s2 == null) {
			if (s1 == null && s2 == null) {
				AppMethodBeat.o(35762);
				return true;
			}
			AppMethodBeat.o(35762);
			return false;
		} else {
			boolean equals = s1.equals(s2);
			AppMethodBeat.o(35762);
			return equals;
		}
	}

	/**
	 * 比较两个是否相等，同时为null则相等，其余的调用s1.equal(s2) match比较的时候是不是要区分大小写
	 * 
	 * @param matchCase
	 *            是不是要区分大小写
	 * @param s1
	 * @param s2
	 * @return 同时为null时返回true，其余的调用s1.equal(s2)
	 */
	public static boolean equals(String s1, String s2, boolean matchCase) {
		AppMethodBeat.i(35763);
		// With matchCase true, this defers to the two-argument equals.
		if (matchCase) {
			boolean flag = equals(s1, s2);
			AppMethodBeat.o(35763);
			return flag;
		} else if (s1 == null || s2 == null) {
			if (s1 == null && s2 == null) {
				AppMethodBeat.o(35763);
				return true;
			}
			AppMethodBeat.o(35763);
			return false;
		} else {
			// Compares uppercased copies, so "abc" matches "ABC". toUpperCase uses the default
			// locale.
			boolean equal = s1.toUpperCase().equals(s2.toUpperCase());
			AppMethodBeat.o(35763);
			return equal;
		}
	}
}
