/*
 * Lets the user type a short message and returns it to the calling activity. The trimmed text is
 * returned as the "message" extra with RESULT_OK. Sending blank text does nothing, and text over
 * 30 characters only shows a toast. A tap on message_layout closes the screen without setting a
 * result. Closing uses no animation.
 */
package com.branoro.luckymoney.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.base.StatusBarUtil;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class SendMessageActivity extends FragmentActivity {

  @BindView(R.id.message_content)
  EditText message_content;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    AppMethodBeat.i(70791);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lm_send_message);
    ButterKnife.bind(this);
    // Colors the status bar with the same lm_redee color that ReceivedActivity uses.
    StatusBarUtil.setColor(this, getResources().getColor(R.color.lm_redee));
    AppMethodBeat.o(70791);
  }

  @OnClick(R.id.message_send)
  void clickSend() {
    AppMethodBeat.i(70792);
    // The text is trimmed first, so input of only spaces counts as empty and is ignored silently.
    String message = message_content.getText().toString().trim();
    if (TextUtils.isEmpty(message)) {
      AppMethodBeat.o(70792);
    } else if (message.length() > 30) {
      Toast.makeText(this, this.getString(R.string.lm_error_maxstr30), Toast.LENGTH_SHORT).show();
      AppMethodBeat.o(70792);
    } else {
      // The result must be set before clickMessage finishes the activity.
      this.setResult(Activity.RESULT_OK, (new Intent()).putExtra("message", message));
      clickMessage();
      AppMethodBeat.o(70792);
    }
  }

  @OnClick(R.id.message_layout)
  void clickMessage() {
    AppMethodBeat.i(70794);
    finish();
    // Passing 0 for both animations closes the screen with no transition.
    overridePendingTransition(0, 0);
    AppMethodBeat.o(70794);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeat.at(this, hasFocus);
  }
}
