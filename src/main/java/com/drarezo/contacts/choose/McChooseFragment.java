/*
 * Base for pickers shown inside a chooser host. onAttach keeps the host Context as ChooseEnv when
 * it implements that interface and otherwise leaves env() null. Subclasses cache their root view
 * in fragmentView and handle full refreshes, single-item updates and multi-select toggles;
 * getDelay returns 400 to LazyFragment.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarezo.base.LazyFragment;
import com.drarezo.contacts.choose.item.SelectedItem;

public abstract class McChooseFragment extends LazyFragment {

    private ChooseEnv env;
    protected View fragmentView;

    public ChooseEnv env() {
        return env;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseEnv) {
            this.env = (ChooseEnv) context;
        }
    }

    @Override
    public long getDelay() {
        return 400;
    }

    public abstract void notifyDataSetChanged();

    public abstract void notifyItemChange(@NonNull SelectedItem entity);

    public abstract void setMultiMode(boolean multiple);
}
