/*
 * Lets the user edit a saved message's text and then forward it. start puts the IMMessage in the
 * intent under "favEntity", and onCreate reads it back, fills the EditText and wires the custom
 * toolbar's cancel and transfer buttons. Back and cancel both ask for confirmation before leaving.
 * When a started activity returns RESULT_OK, MyFavoritesActivity is brought back to the top.
 */
package com.drarezo.me.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.session.chat.ChatMessageHelper;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.map.sdk.util.SystemUtil;

/**
 * 收藏消息再编辑转发
 */
public class FavouriteEditTransferActivity extends McBaseActivity {
    @BindView(com.branoro.news.R.id.content)
    EditText content;

    IMMessage message;

    public static void start(Activity activity, IMMessage message) {
        Intent intent = new Intent(activity, FavouriteEditTransferActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("favEntity", message);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK matters. CLEAR_TOP with SINGLE_TOP reuses
        // an existing MyFavoritesActivity lower in the stack and finishes the activities above it,
        // including this one, instead of creating a new instance.
        if (resultCode == Activity.RESULT_OK)
        {
            Intent intent = new Intent(this, MyFavoritesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(R.string.mc_cancel_edit_tips)
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calling super directly leaves the screen; calling this.onBackPressed would
                    // open the dialog again.
                    FavouriteEditTransferActivity.super.onBackPressed();

                }
            })
            .setNegativeButton(android.R.string.cancel, null).show();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_edit_transfer);
        ButterKnife.bind(this);

        // A missing "favEntity" extra leaves message null, and getBody below throws.
        message = (IMMessage) getIntent().getSerializableExtra("favEntity");
        content.setText(null);
        content.append(message.getBody());

        // These ids come from the layout returned by getCustomActionBarLayout; if either id is
        // missing, findViewById returns null and setOnClickListener throws.
        getToolbar().findViewById(com.branoro.news.R.id.action_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.hideSoftInput(FavouriteEditTransferActivity.this);
                onBackPressed();
            }
        });
        getToolbar().findViewById(R.id.action_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.hideSoftInput(FavouriteEditTransferActivity.this);
                // The edited text is written into the same message object before forwarding, so
                // the forward carries the edited body.
                message.setBody(content.getText().toString());
                ChatMessageHelper.forwardMessage(FavouriteEditTransferActivity.this, message, true);
            }
        });
    }

    @Override
    public int getCustomActionBarLayout() {
        return R.layout.layout_edit_transfer;
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

}
