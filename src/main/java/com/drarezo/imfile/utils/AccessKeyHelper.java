/*
 * Derives an access key as the uppercase hex MD5 of the bucket's id, salt and role, the file key
 * and the access time, joined as text.
 */
package com.drarezo.imfile.utils;

import com.drarezo.imfile.api.model.Bucket;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AccessKeyHelper {

	public static String getAccessKey(Bucket bucket, String fileKey, Integer accessTime) {
		AppMethodBeat.i(30116);
		String toMD5 = bucket.getId() + bucket.getSalt() + bucket.getRole() + fileKey + accessTime;
		String accesskey = McFileMD5.getStrMd5(toMD5);
		AppMethodBeat.o(30116);
		return accesskey;
	}
}
