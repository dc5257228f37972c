/*
 * Signs a parameter map. The secret, then each key and value whose key and value are both
 * non-empty, then the secret again are joined into one string and hashed with
 * AlgorithmUtils.MD5.toMD5.
 */
package com.drarezo.http.core;

import android.text.TextUtils;

import com.drarezo.util.AlgorithmUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Map;

public class McSign {
    private final static String SECRET = "SIGN_SECRET_PLACEHOLDER";

    private McSign(){

    }

    public static String sign(Map<String,String> params){
        AppMethodBeat.i(19543);
        String sign = sign(SECRET,params);
        AppMethodBeat.o(19543);
        return sign;
    }

    public static String sign(String secret,Map<String, String> map){
        AppMethodBeat.i(19544);
        StringBuilder sb = new StringBuilder();
        sb.append(secret);
        // The map's iteration order fixes the string, so both sides must iterate the same order.
        // For example, secret "s" with {a=1, b=""} gives "sa1s", because the empty value skips b.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if(TextUtils.isEmpty(entry.getKey())||TextUtils.isEmpty(entry.getValue())){
                continue;
            }
            sb.append(entry.getKey()).append(entry.getValue());
        }
        sb.append(secret);
        String sign = AlgorithmUtils.MD5.toMD5(sb.toString());
        AppMethodBeat.o(19544);
        return sign;
    }
}
