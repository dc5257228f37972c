/*
 * Base fragment for a document viewer: it inflates a shared layout holding a progress bar, inserts
 * the view a subclass builds, and offers a menu whose "more" item hands the document to another
 * app. onCreateView asks the subclass for its view, and onViewCreated then passes that view to the
 * DocumentLoadListener, so a listener set later misses that call. Subclasses share mFilePath and
 * the listener, and toggle the bar with showLoading and hideLoading.
 */
package com.drarezo.viewer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarezo.util.ToastUtils;

public abstract class DocumentFragment extends Fragment implements DocumentController {

    private View documentView;
    private ProgressBar progressBar;

    protected String mFilePath;
    protected DocumentLoadListener mDocumentLoadListener;

    /**
     * return intent for open document with external app
     */
    @Nullable
    protected abstract Intent getExtIntent();

    /**
     * Called once per onCreateView with the inflated root as container; the result is added to
     * that root, so it must not already have a parent or addView throws.
     */
    @NonNull
    protected abstract View onCreatedDocumentView(@NonNull ViewGroup container);

    /**
     * Runs after onCreateView, so documentView is already set; subclasses that override this must
     * call super, or the listener never receives the view.
     */
    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mDocumentLoadListener != null) {
            mDocumentLoadListener.onDocumentViewCreated(documentView);
        }
    }

    public void setDocumentLoadListener(DocumentLoadListener listener) {
        mDocumentLoadListener = listener;
    }

    /**
     * Does nothing until onCreateView has found the progress bar.
     */
    public void showLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("DocumentFragment", "DocumentFragment onActivityCreated");
        if (savedInstanceState != null) {
            Log.d("DocumentFragment", savedInstanceState.toString());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("DocumentFragment", "DocumentFragment onActivityCreated" + newConfig.toString());
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("DocumentFragment", "DocumentFragment onSaveInstanceState:" + outState.toString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_document, menu);

    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.viewer_fragment_document, container, false);
        progressBar = root.findViewById(R.id.progress);
        // The layout root must be a ViewGroup, or this cast throws.
        ViewGroup parent = (ViewGroup) root;
        View documentView = onCreatedDocumentView(parent);
        this.documentView = documentView;
        // Index 0 puts the document view before the progress bar among the root's children, so the
        // bar is drawn over it.
        parent.addView(documentView, 0);
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            try {
                Intent intent = getExtIntent();
                if (intent != null) {
                    // From Android 7.0 on, the receiving app needs this grant to read a content
                    // URI handed to it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //Android 7.0适配
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(getContext(), getString(R.string.viewer_open_other_app_failed));
            }
        }
        // Reached for every item, so the result is always the superclass's, even for the item
        // handled above.
        return super.onOptionsItemSelected(item);
    }
}
