/*
 * Keeps one ordered selection of paths for both pages and mirrors it in a count label and a send
 * button after every change. A boolean records which page is shown, and the menu toggles it. The
 * menu's sort and hidden-file entries call the folder page directly. The selection and the page
 * survive recreation through the saved instance state.
 */
package com.branoro.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;
import com.branoro.filepicker.fragment.CategoryFragment;
import com.branoro.filepicker.fragment.PhoneFragment;
import com.branoro.filepicker.type.SortType;

import java.util.ArrayList;

/**
 * Picks up to MAX_COUNT files, from the media store by category or from the phone's storage by
 * folder. The pages change the selection through containsPath, handleFilePath and isPickerMax;
 * sending returns the chosen paths as the "data" string list.
 */
public class FilePickerAcitivty extends AppCompatActivity {
    public static final String EXTRA_DATA = "data";
    public static final int MAX_COUNT = 9;
    private static final String STATE_SELECTED = "selected_paths";
    private static final String STATE_SHOW_PHONE = "show_phone";

    /**
     * The selection keeps its order. handleFilePath adds a path only if it is absent, and the list
     * is changed in place, never replaced.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private TextView selectedCountView;
    private Button sendButton;
    private CategoryFragment categoryFragment;
    private PhoneFragment phoneFragment;
    private boolean showPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(280210);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        setTitle(R.string.file_picker_title);
        selectedCountView = findViewById(R.id.file_picker_selected_count);
        sendButton = findViewById(R.id.file_picker_send);
        sendButton.setOnClickListener(v -> send());
        // New page instances are made on every create. On recreation, the replace in showPage
        // swaps out whatever fragment the restored fragment manager put in the container.
        categoryFragment = new CategoryFragment();
        phoneFragment = new PhoneFragment();
        if (savedInstanceState != null) {
            ArrayList<String> saved = savedInstanceState.getStringArrayList(STATE_SELECTED);
            if (saved != null) {
                selectedPaths.addAll(saved);
            }
        }
        // Opens the category page unless the saved state says the folder page was shown.
        showPage(savedInstanceState != null && savedInstanceState.getBoolean(STATE_SHOW_PHONE));
        // Needed here so a restored selection shows its count and enables sending.
        updateSelection();
        AppMethodBeat.o(280210);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_SELECTED, new ArrayList<>(selectedPaths));
        outState.putBoolean(STATE_SHOW_PHONE, showPhone);
    }

    private void showPage(boolean phone) {
        showPhone = phone;
        Fragment fragment = phone ? phoneFragment : categoryFragment;
        // commitNow attaches the page at once, before the menu is rebuilt.
        getSupportFragmentManager().beginTransaction().replace(R.id.file_picker_container, fragment).commitNow();
        // Makes onPrepareOptionsMenu run again with the new showPhone value.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_picker, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The storage entry names the page it switches to: on the folder page it offers the
        // categories, and the other way round.
        menu.findItem(R.id.file_picker_menu_storage).setTitle(showPhone ? R.string.file_picker_category : R.string.file_picker_phone);
        // Sorting and hidden files apply to the folder list only.
        menu.setGroupVisible(R.id.file_picker_menu_phone_group, showPhone);
        menu.findItem(R.id.file_picker_menu_hidden).setChecked(phoneFragment.isShowHidden());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.file_picker_menu_storage) {
            showPage(!showPhone);
        } else if (id == R.id.file_picker_menu_sort_name) {
            phoneFragment.updateFileList(SortType.NAME);
        } else if (id == R.id.file_picker_menu_sort_time) {
            phoneFragment.updateFileList(SortType.TIME);
        } else if (id == R.id.file_picker_menu_sort_size) {
            phoneFragment.updateFileList(SortType.SIZE);
        } else if (id == R.id.file_picker_menu_hidden) {
            phoneFragment.updateFileList(!phoneFragment.isShowHidden());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // In the folder list, back first climbs to the parent folder.
        if (showPhone && phoneFragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    public boolean containsPath(String path) {
        return selectedPaths.contains(path);
    }

    public boolean isPickerMax() {
        // At exactly MAX_COUNT, for example 9 of 9, the picker counts as full.
        return selectedPaths.size() >= MAX_COUNT;
    }

    /**
     * Adds (add true) or removes a path from the selection.
     */
    public void handleFilePath(boolean add, String path) {
        // Adding does not itself check MAX_COUNT. The limit holds only while callers consult
        // isPickerMax before adding.
        if (add) {
            if (!selectedPaths.contains(path)) {
                selectedPaths.add(path);
            }
        } else {
            // Removes the one matching entry, or nothing if the path is absent. The display is
            // refreshed either way.
            selectedPaths.remove(path);
        }
        updateSelection();
    }

    private void updateSelection() {
        // Passes the count and MAX_COUNT to the format string, for example 3 and 9.
        selectedCountView.setText(getString(R.string.file_picker_selected, selectedPaths.size(), MAX_COUNT));
        // Sending stays disabled while nothing is selected, so the result is never an empty list.
        sendButton.setEnabled(!selectedPaths.isEmpty());
    }

    private void send() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_DATA, new ArrayList<>(selectedPaths));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
