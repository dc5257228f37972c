/*
 * Checks results of lucky-money REST calls: code 1 is success, while any other code or a null
 * result is a failure, optionally explained in a short toast. The message comes from LMBean's code
 * map, with a generic server-error string when the code has no entry. Building this singleton also
 * fetches LMBean, so LMBean's setup has run before the first check.
 */
package com.branoro.luckymoney.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.util.SystemUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.model.LMBase;

import java.util.Locale;

public class LMRestHandlerBean {
    private static String TAG = "LMRestHandlerBean";
    static LMRestHandlerBean INSTANCE = null;
    Context mContext;
    private LMBean lmBean;

    private LMRestHandlerBean(Context ctx) {
        AppMethodBeat.i(70834);
        mContext = ctx.getApplicationContext();
        lmBean = LMBean.getInstance(mContext);
        AppMethodBeat.o(70834);
    }

    public static LMRestHandlerBean getInstance(Context ctx) {
        AppMethodBeat.i(70835);
        if (INSTANCE == null) {
            INSTANCE = new LMRestHandlerBean(ctx);
        }
        AppMethodBeat.o(70835);
        return INSTANCE;
    }

    public boolean checkResult(LMBase lmResult) {
        AppMethodBeat.i(70837);
        boolean checkResult = checkResult(lmResult, true);
        AppMethodBeat.o(70837);
        return checkResult;
    }

    /**
     * A code missing from the map returns null, not an empty string; the catch only covers a
     * failure of the lookup itself.
     */
    public String getStatusMsg(int statuscode) {
        AppMethodBeat.i(70836);
        String msg;
        try {
            msg = lmBean.getStatusCodeMap().get(statuscode);
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
            AppMethodBeat.o(70836);
            return "";
        }
        AppMethodBeat.o(70836);
        return msg;
    }

    public boolean checkResult(LMBase lmResult, boolean isShowToast) {
        AppMethodBeat.i(70838);
        if (lmResult != null) {
            if (lmResult.getCode() == 1) {
                Log.e(TAG, "RestErrorHandlerBean checkResult Success");
                AppMethodBeat.o(70838);
                return true;
            } else {
                if (isShowToast) {
                    String errStatus;
                    // Both language branches read the same map, so English and other locales get
                    // the same text.
                    Locale locale = SystemUtil.getCurrentLocale(mContext);
                    if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        errStatus = getStatusMsg(lmResult.getCode());
                    } else {
                        errStatus = getStatusMsg(lmResult.getCode());
                    }
                    // Covers codes with no entry, for example code 5 gets null from the map and
                    // the generic server error is shown instead.
                    if (TextUtils.isEmpty(errStatus)) {
                        errStatus = mContext.getString(R.string.mc_exception_server);
                    }
                    Toast.makeText(mContext, errStatus, Toast.LENGTH_SHORT).show();
                }
                Log.e(TAG, "RestErrorHandlerBean checkResult Error");
                AppMethodBeat.o(70838);
                return false;
            }
        } else {
            // A null result is always reported as the generic server error.
            if (isShowToast) {
                Toast.makeText(mContext, mContext.getString(R.string.mc_exception_server), Toast.LENGTH_SHORT).show();
            }
            AppMethodBeat.o(70838);
            return false;
        }
    }
}
