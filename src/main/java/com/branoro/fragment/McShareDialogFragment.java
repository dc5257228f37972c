/*
 * Shows a full-width bottom dialog listing share targets and reports the one the user taps.
 * newInstance filters the requested Type values against the configured WeChat and QQ secrets and
 * stores the result in mTypes. onCreateDialog builds the window and calls initViews, which picks a
 * layout manager by entry count and hands mTypes to TypeAdapter. A tap travels from the item view
 * through TypeAdapter's listener to OnShareListener.onShare, and then the dialog dismisses itself.
 */
package com.branoro.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.util.BuildConfigHelper;
import com.branoro.bean.DiffBean;
import com.branoro.connect.R;
import com.branoro.news.R2;

import java.util.ArrayList;
import java.util.List;

public class McShareDialogFragment extends DialogFragment{
    private static final String TAG = McShareDialogFragment.class.getSimpleName();
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.cancel_btn)
    Button cancelBtn;
    /**
     * Default entry list, which never contains Save; newInstance replaces it, but an instance
     * built through the no-argument constructor keeps it.
     */
    private Type[] mTypes = Type.getValues();
    private OnShareListener mOnShareListener;

    private void initViews() {
        // Up to four entries fit one row of the four-column grid, and five or more scroll
        // horizontally. For example, newInstance() yields at most four entries and gets the grid,
        // while Type.getValues() with both secrets set yields five and gets the horizontal list.
        if (mTypes.length < 5) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        }

        TypeAdapter adapter = new TypeAdapter(mTypes);
        adapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(Type type) {
                // The share callback is optional, and the dialog dismisses after every item tap
                // whether or not a listener was set.
                if (mOnShareListener != null) {
                    mOnShareListener.onShare(type);
                }
                dismiss();
            }
        });
        mRecyclerView.setAdapter(adapter);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Keeps the caller's order and any duplicates. For example, newInstance(Mission, WeChat, QQ,
     * Save) with only the WeChat secret set yields [Mission, WeChat, Save], and no arguments yield
     * an empty grid.
     */
    public static McShareDialogFragment newInstance(Type... type) {
        McShareDialogFragment fragment = new McShareDialogFragment();
        // WeChat and QQ entries are only kept when the matching app secret is configured

        List<Type> list = new ArrayList<>();
        for (Type type1 : type) {
            if (type1 == Type.WeChat || type1 == Type.Moments) {
                if (!TextUtils.isEmpty(BuildConfigHelper.weixinAppSecret())) {
                    list.add(type1);
                }
            } else if (type1 == Type.QQ || type1 == Type.QZone) {
                if (!TextUtils.isEmpty(BuildConfigHelper.qqAppSecret())) {
                    list.add(type1);
                }
            } else {
                list.add(type1);
            }
        }
        fragment.mTypes = list.toArray(new Type[0]);
        return fragment;
    }

    public static McShareDialogFragment newInstance() {
        // This default set never includes QZone or Save.
        return newInstance(Type.Mission, Type.WeChat, Type.Moments, Type.QQ);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_bottom_dialog);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        // 设置宽度为屏宽, 靠近屏幕底部。
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 添加动画
        // initViews must run after this call because it dereferences mRecyclerView and cancelBtn.
        ButterKnife.bind(this, dialog);
        initViews();
        return dialog;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        mOnShareListener = onShareListener;
    }

    public final void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // If the normal show throws, for example after the host's state has been saved, the
        // fragment is added in a new transaction committed with commitAllowingStateLoss so that
        // the call itself does not throw.
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Each constant carries the drawable and string ids that TypeAdapter shows, and Mission's icon
     * is taken from DiffBean when the enum initialises. Enum constants are shared, so the setters
     * change that entry for every dialog.
     */
    public enum Type {
        Mission(DiffBean.getInstance().getShareAppIcon(R.drawable.mc_ic_share_into_meixin), R.string.mc_share_to_mc),
        WeChat(R.drawable.mc_ic_share_into_wechat, R.string.mc_share_to_wx),
        Moments(R.drawable.mc_ic_share_into_wechat_circle, R.string.mc_share_to_moments),
        QQ(R.drawable.mc_ic_share_into_qq, R.string.mc_share_to_qq),
        QZone(R.drawable.mc_ic_share_into_qzone, R.string.mc_share_to_qzone),
        Save(R.drawable.mc_ic_store_into_telephone, R.string.save);
        private static Type[] shareList;
        int iconRes;
        int nameRes;

        Type(@DrawableRes int iconRes, @StringRes int nameRes) {
            this.iconRes = iconRes;
            this.nameRes = nameRes;
        }

        /**
         * Builds the list once and caches it: Mission, then WeChat and Moments if the WeChat
         * secret is non-empty, then QQ and QZone if the QQ secret is non-empty. Later calls return
         * the same array, so secrets that change later are not reflected.
         */
        public static Type[] getValues() {
            if (shareList != null) {
                return shareList;
            }
            List<Type> list = new ArrayList<>();
            list.add(Mission);
            if (!TextUtils.isEmpty(BuildConfigHelper.weixinAppSecret())) {
                list.add(WeChat);
                list.add(Moments);
            }
            if (!TextUtils.isEmpty(BuildConfigHelper.qqAppSecret())) {
                list.add(QQ);
                list.add(QZone);
            }
            return shareList = list.toArray(new Type[0]);
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getNameRes() {
            return nameRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setNameRes(int nameRes) {
            this.nameRes = nameRes;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public static class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {
        /**
         * The constructor overwrites this, so the adapter shows exactly the array it is given.
         */
        private Type[] mTypes = Type.getValues();
        private OnItemClickListener mOnItemClickListener;

        public TypeAdapter(Type[] type) {
            mTypes = type;
        }

        @Override
        public int getItemCount() {
            return mTypes.length;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final Type type = mTypes[position];

            holder.icon.setImageResource(type.getIconRes());
            holder.name.setText(type.getNameRes());
            // Each bind replaces the click listener, so a recycled holder reports the Type at its
            // current position.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(type);
                    }
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_share, parent, false));
        }

        interface OnItemClickListener {
            void onClick(Type type);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R2.id.icon)
            ImageView icon;
            @BindView(R2.id.name)
            TextView name;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface OnShareListener {
        void onShare(Type type);
    }
}
