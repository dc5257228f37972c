/*
 * Drives the roaming message search screen: category buttons open member, date, file or media
 * search pages, and a typed keyword runs a message-text query in an embedded results fragment. A
 * bitmask in the intent picks which category buttons appear. The same intent, with its extras such
 * as the session id, is copied into every page and query the screen starts. A single results
 * fragment and the category layout take turns on screen through showCategoryLayout, driven by the
 * search box's action and text-change listeners. A sync dialog is shown once setup is done.
 */
package com.drarezo.session.roaming;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.StatusBarUtil;
import com.drarezo.search.fragment.RecordLoaderFragment;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.SqlUtil;
import com.drarezo.widget.McSearchView;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;

/**
 * 会话搜索主页面
 */
public class RoamingIndexActivity extends McBaseActivity {

    /**
     * Key of an int extra holding a bitmask of the TYPE_ flags below; when the extra is absent the
     * screen uses TYPE_MASK.
     */
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Each flag is one bit, so flags combine by OR; TYPE_MASK has all four of them set and so
     * shows every button.
     */
    public static final int TYPE_MEMBER = 0x01;
    public static final int TYPE_DATE = 0x02;
    public static final int TYPE_FILE = 0x04;
    public static final int TYPE_MEDIA = 0x08;
    public static final int TYPE_MASK = 0xFF;

    @BindView(R.id.search_view)
    McSearchView searchView;
    @BindView(R.id.search_group_member_btn)
    TextView searchGroupMemberBtn;
    @BindView(R.id.search_date_btn)
    TextView searchDateBtn;
    @BindView(R.id.search_file_btn)
    TextView searchFileBtn;
    @BindView(R.id.search_media_btn)
    TextView searchMediaBtn;
    @BindView(R.id.category_layout)
    View categoryLayout;

    /**
     * Results fragment; it is created in onCreate before any listener can call showCategoryLayout,
     * which needs it to be non-null.
     */
    private RecordLoaderFragment fragment;

    /**
     * Swaps the two views: true hides the results fragment and shows the categories, false does
     * the reverse. Fragment commits are scheduled rather than run at once, so isHidden and
     * isVisible may not reflect the change right away.
     */
    private void showCategoryLayout(boolean show) {
        AppMethodBeat.i(34274);
        if (show) {
            getSupportFragmentManager().beginTransaction()
                    .hide(fragment)
                    .commit();

            categoryLayout.setVisibility(View.VISIBLE);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .commit();

            categoryLayout.setVisibility(View.GONE);
        }
        AppMethodBeat.o(34274);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(34272);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_roaming_index);
        ButterKnife.bind(this);

        // The TYPE_MASK default keeps every button when the caller passes no type.
        int types = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MASK);

        // A button shows only if its bit is set: for types 0x05, member (0x01) and file (0x04) are
        // visible while date (0x02) and media (0x08) are gone.
        searchGroupMemberBtn.setVisibility((TYPE_MEMBER & types) == TYPE_MEMBER ? View.VISIBLE : View.GONE);
        searchGroupMemberBtn.setOnClickListener(v -> {
            AppMethodBeat.i(34286);
            // Copying the incoming intent carries its extras, such as sid and the type mask, to
            // the next page; only the target class changes.
            Intent intent = new Intent(getIntent());
            intent.setClass(getContext(), RoamingGroupMemberActivity.class);
            startActivity(intent);

            DataRangers.Companion.clickButtonGroupMember();
            AppMethodBeat.o(34286);
        });

        searchDateBtn.setVisibility((TYPE_DATE & types) == TYPE_DATE ? View.VISIBLE : View.GONE);
        searchDateBtn.setOnClickListener(v -> {
            AppMethodBeat.i(34284);
            Intent intent = new Intent(getIntent());
            intent.setClass(getContext(), RoamingDateActivity.class);
            startActivity(intent);

            DataRangers.Companion.clickButtonDate();
            AppMethodBeat.o(34284);
        });

        searchFileBtn.setVisibility((TYPE_FILE & types) == TYPE_FILE ? View.VISIBLE : View.GONE);
        searchFileBtn.setOnClickListener(v -> {
            AppMethodBeat.i(34283);
            Intent intent = new Intent(getIntent());
            intent.setClass(getContext(), RoamingFileActivity.class);
            startActivity(intent);

            DataRangers.Companion.clickButtonFile();
            AppMethodBeat.o(34283);
        });

        searchMediaBtn.setVisibility((TYPE_MEDIA & types) == TYPE_MEDIA ? View.VISIBLE : View.GONE);
        searchMediaBtn.setOnClickListener(v -> {
            AppMethodBeat.i(34281);
            Intent intent = new Intent(getIntent());
            intent.setClass(getContext(), RoamingMediaActivity.class);
            startActivity(intent);

            DataRangers.Companion.clickButtonPictureChatRecord();
            AppMethodBeat.o(34281);
        });

        // The fragment is added but hidden, so the categories are what the user sees first.
        fragment = RecordLoaderFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(com.branoro.wrap.R.id.frame_container, fragment)
                .hide(fragment)
                .commit();

        searchView.setOnCancelListener(v -> {
            AppMethodBeat.i(34279);
            finish();
            AppMethodBeat.o(34279);
        });
        searchView.getEditText().setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            AppMethodBeat.i(34277);
            // Only the keyboard's search action with non-empty text runs a query; anything else
            // returns false so the editor's default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    && v.getText().length() > 0) {
                // The first search switches from categories to results; later searches reuse the
                // fragment that is already showing.
                if (fragment.isHidden()) {
                    showCategoryLayout(false);
                }

                // Wraps the escaped keyword in % for a substring match, so "hi" becomes "%hi%".
                // The LIKE clauses below declare '/' as the escape character, and the escaped text
                // has to use it.
                String like = "%" + SqlUtil.sqliteEscape(v.getText().toString()) + "%";

                // The query args start from the intent extras, so sid and other caller values
                // reach the fragment along with the query parts.
                Bundle args = new Bundle(getIntent().getExtras());
                args.putString("path", "/table/message,json_each(content)");
                // Turns each message into a JSON array of {text} objects: subtype 1 wraps the
                // body, 7 wraps the body's fName, 2 wraps its title, and 11 uses the body as it
                // is. json_each in the path then yields one row per array element.
                args.putStringArray("projection", new String[]{
                        "CASE WHEN message.subType = 1 THEN json_array(json_object('text',message.body)) " +
                                "WHEN message.subType = 7 THEN json_array(json_object('text',json_extract(message.body,'$.fName'))) " +
                                "WHEN message.subType = 11 THEN message.body " +
                                "WHEN message.subType = 2 THEN json_array(json_object('text',json_extract(message.body,'$.title'))) END AS content " +
                                ",message.* "
                });
                // The selection has three placeholders, filled in order by selectionArgs: the
                // session id, then the same pattern for the element text and for fName. Rows must
                // also be visible, not deleted, and have a delivery state other than 3.
                args.putString("selection", "(message.type = 1 OR message.type = 7 OR message.type = 11 OR message.type = 2 )" +
                        "AND message.sid = ? " +
                        "AND message.visible = 1 " +
                        "AND message.msgDeliveryState <> 3 " +
                        "AND message.msgIsDeleted = 0 " +
                        "AND (json_extract(json_each.value,'$.text') LIKE ? ESCAPE '/' " +
                        "OR message.fName LIKE ? ESCAPE '/' )");
                args.putStringArray("selectionArgs", new String[]{getIntent().getStringExtra("sid"), like, like});
                args.putString("sortOrder", "message.timestamp desc");

                // The keyword goes to the fragment in its raw, unescaped form, separate from the
                // SQL pattern.
                fragment.setKeyword(v.getText().toString());
                fragment.search(args);

                // The keyboard is hidden after the query is handed to the fragment, and returning
                // true consumes the action.
                KeyboardUtils.hideSoftInput(getActivity());

                AppMethodBeat.o(34277);
                return true;
            }

            AppMethodBeat.o(34277);
            return false;
        });
        searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(48603);
                // Passes true only when the box is emptied while results are showing, which brings
                // the categories back. Every other edit passes false, which shows the results
                // fragment and hides the categories.
                showCategoryLayout(s.length() == 0 && fragment.isVisible());
                AppMethodBeat.o(48603);
            }
        });

        // The dialog gets the intent extras and is shown after all views and listeners are set up.
        RoamingSyncDialogFragment.showDialog(getSupportFragmentManager(), getIntent().getExtras());
        AppMethodBeat.o(34272);
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    /**
     * Colours the status bar through the helper's swipe-back variant.
     */
    @Override
    public void setStatusBarColor(int color) {
        AppMethodBeat.i(34266);
        StatusBarUtil.setColorForSwipeBack(this, color);
        AppMethodBeat.o(34266);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Super runs first, then the focus change is passed to the tracing helper together with
        // this activity.
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
