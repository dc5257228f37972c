/*
 * Shows the messages of one session that match a keyword, in a RecordLoaderFragment placed in a
 * frame built in code. The query is passed as intent extras (path, projection, selection,
 * selectionArgs and sortOrder). The whole extras bundle then becomes the fragment's arguments, so
 * every put must happen before getExtras is read.
 */
package com.drarezo.search;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarezo.search.fragment.RecordLoaderFragment;
import com.drarezo.util.SqlUtil;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class SearchLoaderActivity extends McBaseActivity {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SID = "sid";
    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(40864);
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);
        // The id lets the transaction at the end add the fragment into this frame.
        frameLayout.setId(R.id.frame_container);
        setContentView(frameLayout);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        setToolbarTitle(name);
        RecordLoaderFragment fragment = RecordLoaderFragment.newInstance();
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        // Wraps the escaped keyword in % on both sides so LIKE matches it anywhere in the text;
        // for example, ab gives %ab% when escaping leaves it unchanged.
        String matchKeyword = "%" + SqlUtil.sqliteEscape(keyword) + "%";
        getIntent().putExtra("path", "/table/message,json_each(content)");
        // The CASE turns each message body into a JSON array of objects with a text key, aliased
        // as content, so json_each(content) in the path gives one row per text piece. Bodies of
        // subtype 11 are used as they stand.
        getIntent().putExtra("projection", new String[]{"CASE WHEN message.subType = 1 THEN json_array(json_object('text',message.body)) WHEN message.subType = 7 THEN json_array(json_object('text',json_extract(message.body,'$.fName'))) WHEN message.subType = 11 THEN message.body WHEN message.subType = 2 THEN json_array(json_object('text',json_extract(message.body,'$.title'))) END AS content " +
                ",message.* "});
        getIntent().putExtra("selection", "(message.type = 1 OR message.type = 7 OR message.type = 11 OR message.type = 2 )AND message.sid = ? AND message.visible = 1 AND message.msgDeliveryState <> 3 AND message.msgIsDeleted = 0 AND (json_extract(json_each.value,'$.text') LIKE ? ESCAPE '/' OR message.fName LIKE ? ESCAPE '/' )");
        // The order must follow the placeholders: sid, then the text LIKE, then the fName LIKE.
        // Both LIKE placeholders get the same pattern.
        getIntent().putExtra("selectionArgs", new String[]{getIntent().getStringExtra(EXTRA_SID), matchKeyword, matchKeyword});
        getIntent().putExtra("sortOrder", "message.timestamp desc");
        Bundle arguments = getIntent().getExtras();
        fragment.setArguments(arguments);
        fragment.setKeyword(keyword);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commit();
        AppMethodBeat.o(40864);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
