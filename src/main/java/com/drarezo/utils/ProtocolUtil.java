/*
 * Builds a consent text in a TextView by splitting protocolStr at each "%s" and filling the first
 * three gaps, in order, with formatted titles of the service, privacy and data-security policies.
 * Each title is made clickable through SpannableUtils. The activity from AppManager at call time
 * supplies the resources and is captured by the click listeners that open each policy. Long
 * presses on the view are consumed.
 */
package com.drarezo.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drarezo.base.AppManager;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.utils.SpannableUtils;

public class ProtocolUtil {
    public static void setProtocolText(TextView protocolText, String protocolStr, int colorId, boolean clickAble) {
        AppMethodBeat.i(129261);
        Activity activity = AppManager.getCurrentActivity();
        String format = activity.getResources().getString(R.string.privacy_format);
        // split treats "%s" as a regex, which matches literally, and drops trailing empty strings.
        // For example, "Agree %s and %s" gives ["Agree ", " and "], so each piece is followed by
        // one link.
        String[] strs = protocolStr.split("%s");
        // privacy_format must contain one placeholder that receives the policy title.
        String[] texts = new String[]{
                String.format(format, activity.getResources().getString(R.string.setting_about_service_policy)),
                String.format(format, activity.getResources().getString(R.string.setting_about_privacy_policy)),
                String.format(format, activity.getResources().getString(R.string.data_secret_policy))};
        SpannableUtils.Builder protocolText2 = new SpannableUtils.Builder();
        for (int i = 0; i < strs.length; i++) {
            protocolText2.setText(strs[i]);
            // Only the pieces at index 0 to 2 are followed by a link; any later piece is appended
            // as plain text.
            if (i < 3) {
                // The effectively final copy of i lets the anonymous listener know which policy
                // its span opens.
                final int finalI = i;
                protocolText2.setText(texts[i],
                        SpannableUtils.INSTANCE.styleClick(protocolText,
                                new SpannableUtils.FinalOnClickListener() {
                                    @Override
                                    public void onClick() {
                                        AppMethodBeat.i(43538);
                                        // When clickAble is false the span keeps its color, but a
                                        // tap does nothing.
                                        if (clickAble) {
                                            switch (finalI) {
                                                case 0:
                                                    ConnectApplication.getInstance().openServicePolicy(activity);
                                                    break;
                                                case 1:
                                                    ConnectApplication.getInstance().openPrivacyPolicy(activity);
                                                    break;
                                                case 2:
                                                    ConnectApplication.getInstance().openDataSecretPolicy(activity);
                                                    break;
                                            }
                                        }
                                        AppMethodBeat.o(43538);
                                    }

                                    @Override
                                    public int onColor() {
                                        AppMethodBeat.i(43540);
                                        // The color is looked up from colorId on every onColor
                                        // call, using the captured activity.
                                        int resColor = activity.getResources().getColor(colorId);
                                        AppMethodBeat.o(43540);
                                        return resColor;
                                    }
                                }));
            }
        }
        protocolText2.build(protocolText);
        protocolText.setLongClickable(false);
        // setOnLongClickListener makes the view long-clickable again, so it is this listener
        // returning true that consumes the long press.
        protocolText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        AppMethodBeat.o(129261);
    }
}
