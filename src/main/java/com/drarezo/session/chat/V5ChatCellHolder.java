/*
 * Holds the views of one chat row in a RecyclerView. Shared parts such as time, avatar, bubble,
 * checkbox and read state are bound when the row is built. The message body is a ContentHolder
 * that inflates a layout into a parent and then finds its own views there. innerHolder keeps that
 * body, and the as… methods cast it to the type the caller expects, so they only work once
 * innerHolder holds a matching type. Several body types also reset the parent's background when
 * they are built.
 */
package com.drarezo.session.chat;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.session.widget.ChatBubbleLayout;
import com.drarezo.session.widget.ChatTranslateLayout;
import com.drarezo.session.widget.LoadingImageView;
import com.drarezo.session.widget.McAudioView;
import com.drarezo.session.widget.RichTextView;
import com.drarezo.util.ResUtils;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.widget.VideoProgressButton;
import com.branoro.wrap.R;

public final class V5ChatCellHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.datetime)
    public TextView datetime;
    @BindView(R.id.avatar)
    public AppCompatImageView avatar;
    @BindView(R.id.bubble_layout)
    public ChatBubbleLayout bubbleLayout;
    @BindView(com.branoro.connect.R.id.translate_layout)
    public ChatTranslateLayout translateLayout;
    @BindView(com.branoro.connect.R.id.tips_icon)
    public AppCompatImageView tipsIcon;
    @BindView(com.daasuu.bl.R.id.checkbox)
    public McCheckBox checkBox;
    @BindView(com.branoro.connect.R.id.name)
    public TextView name;
    @BindView(com.branoro.connect.R.id.read_state)
    public TextView readState;
    @BindView(com.branoro.connect.R.id.link_app_img)
    public AppCompatImageView linkAppImg;
    public TextView nonTrackTips;
    public View nonTrackLogo;

    /**
     * Public and not assigned in this class; while it is null, every as… cast below returns null.
     */
    public ContentHolder innerHolder;

    V5ChatCellHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(131198);
        // bind fills all nine annotated fields above and throws if any of those ids is missing
        // from itemView, so every row layout must contain each of them.
        ButterKnife.bind(this, itemView);
        nonTrackTips = itemView.findViewById(com.branoro.connect.R.id.non_track_tips);
        nonTrackLogo = itemView.findViewById(com.branoro.connect.R.id.non_track_logo);
        // Runs after bind because checkBox is null until then.
        checkBox.enableToggleOnClick(false);
        AppMethodBeat.o(131198);
    }

    static class ContentHolder {
        // Inflates the content layout into the given parent
        ContentHolder(@NonNull ViewGroup parent, @LayoutRes int layout) {
            AppMethodBeat.i(76134);
            // attachToRoot is true, so the inflated views become children of parent; each subclass
            // then looks up its views through parent rather than through a returned view.
            LayoutInflater.from(parent.getContext()).inflate(layout, parent, true);
            AppMethodBeat.o(76134);
        }
    }

    public static class TextHolder extends ContentHolder {
        @BindView(butterknife.R.id.text)
        public McLinkTextView text;

        /**
         * Theme primary color, read once in the constructor; setIsSender uses it as the link color
         * for received messages.
         */
        int colorPrimary;

        /**
         * setIsSender runs last because it needs both text, set by bind, and colorPrimary, read
         * just before it.
         */
        TextHolder(@NonNull ChatBubbleLayout parent, int layout, boolean isSender) {
            super(parent, layout);
            AppMethodBeat.i(53952);
            ButterKnife.bind(this, parent);
            colorPrimary = ResUtils.getAttrColor(parent.getContext(), com.daasuu.bl.R.attr.colorPrimary);
            // A transparent highlight color hides the selection and link-press highlight on the
            // message text.
            text.setHighlightColor(Color.TRANSPARENT);

            setIsSender(parent, isSender);
            AppMethodBeat.o(53952);
        }

        /**
         * Sender bubbles get white text and white links (0xFFFFFFFF); other bubbles get black text
         * (0xFF000000) with links in colorPrimary. For example, isSender false gives text
         * 0xFF000000 and links colorPrimary. The method is public, so a recycled row can be
         * switched to the other side.
         */
        public void setIsSender(ChatBubbleLayout parent, boolean isSender) {
            AppMethodBeat.i(53954);
            text.setTextColor(isSender ? 0xFFFFFFFF : 0xFF000000);
            text.setLinkColor(isSender ? 0xFFFFFFFF : colorPrimary);
            AppMethodBeat.o(53954);
        }
    }

    public static class PlaceHolder extends ContentHolder {
        @BindView(butterknife.R.id.text)
        public TextView text;

        PlaceHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(83219);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(83219);
        }
    }

    public static class RichTextHolder extends ContentHolder {
        @BindView(com.branoro.connect.R.id.rich_text)
        public RichTextView richText;

        RichTextHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(49489);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(49489);
        }
    }

    public static class UnknownHolder extends ContentHolder {
        @BindView(butterknife.R.id.text)
        public TextView text;

        UnknownHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(98078);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(98078);
        }
    }

    public static class OnlineFileHolder extends ContentHolder {
        @BindView(butterknife.R.id.text)
        public TextView text;

        OnlineFileHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(114681);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(114681);
        }
    }

    public static class ImageHolder extends ContentHolder {
        @BindView(com.daasuu.bl.R.id.image)
        public ImageView image;
        /**
         * One view serves both modes: showLoading puts a spinner drawable on it, and showProgress
         * sets a percentage on it.
         */
        @BindView(com.branoro.connect.R.id.loading)
        public LoadingImageView loading;

        ImageHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(69761);
            // Clears the parent's background. The sticker, red pack, location, video, net disk and
            // zoom video bodies also clear it, while the file, task and merge bodies set
            // 0xFFFFFFFF and the share body sets white from a resource.
            parent.setBackground(null);
            ButterKnife.bind(this, parent);
            // Names the image view for shared-element transitions; a transition started from this
            // row must use the same name string.
            ViewCompat.setTransitionName(image, "image_viewer_shared_element");
            AppMethodBeat.o(69761);
        }

        /**
         * Hides the view and stops its animation only when the drawable is a
         * CircularProgressDrawable, so calling it before showLoading, or with another drawable
         * set, just hides the view.
         */
        public void hideLoading() {
            AppMethodBeat.i(69764);
            loading.setVisibility(View.GONE);
            if (loading.getDrawable() != null && loading.getDrawable() instanceof CircularProgressDrawable) {
                ((CircularProgressDrawable) loading.getDrawable()).stop();
            }
            AppMethodBeat.o(69764);
        }

        /**
         * Creates the spinner drawable only when the view has none and reuses it on later calls.
         * Any drawable already on loading must be a CircularProgressDrawable, because the cast
         * that starts it would otherwise throw ClassCastException.
         */
        public void showLoading() {
            AppMethodBeat.i(69762);
            if (loading.getDrawable() == null) {
                CircularProgressDrawable progressDrawable = new CircularProgressDrawable(loading.getContext());
                progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
                // The spinner color follows the theme's colorPrimary, and the arrow is turned off.
                progressDrawable.setColorSchemeColors(ResUtils.getAttrColor(loading.getContext(), com.daasuu.bl.R.attr.colorPrimary));
                progressDrawable.setArrowEnabled(false);
                loading.setImageDrawable(progressDrawable);
            }
            loading.setVisibility(View.VISIBLE);
            ((CircularProgressDrawable) loading.getDrawable()).start();
            AppMethodBeat.o(69762);
        }

        /**
         * Shows the view and passes percent to LoadingImageView.setPercent; it does not stop a
         * spinner started by showLoading, so hideLoading is what stops it.
         */
        public void showProgress(float percent) {
            AppMethodBeat.i(69763);
            loading.setVisibility(View.VISIBLE);
            loading.setPercent(percent);
            AppMethodBeat.o(69763);
        }
    }

    public static class AudioHolder extends ContentHolder {
        @BindView(com.branoro.connect.R.id.audio_view)
        public McAudioView audioView;

        AudioHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(94506);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(94506);
        }
    }

    public static class StickerHolder extends ContentHolder {
        @BindView(com.daasuu.bl.R.id.image)
        public ImageView image;

        StickerHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(93061);
            // Clears the background before binding, as ImageHolder does.
            parent.setBackground(null);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(93061);
        }
    }

    public static class RedPackHolder extends ContentHolder {
        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(com.branoro.connect.R.id.subtitle)
        public TextView subtitle;
        @BindView(com.branoro.connect.R.id.type)
        public TextView type;

        RedPackHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(104788);
            parent.setBackground(null);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(104788);
        }
    }

    public static class FileHolder extends ContentHolder {
        @BindView(butterknife.R.id.icon)
        public ImageView icon;
        @BindView(com.branoro.connect.R.id.name)
        public TextView name;
        @BindView(com.branoro.wrap.R.id.size)
        public TextView size;
        @BindView(com.branoro.connect.R.id.state)
        public TextView state;

        FileHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(122216);
            // Opaque white replaces the bubble background before binding.
            parent.setBackgroundColor(0xFFFFFFFF);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(122216);
        }
    }

    public static class ShareHolder extends ContentHolder {
        @BindView(butterknife.R.id.icon)
        public ImageView icon;
        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(com.branoro.wrap.R.id.description)
        public TextView description;

        ShareHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(53520);
            ButterKnife.bind(this, parent);
            // White from the platform color resource, set after binding rather than before as in
            // the other white bodies.
            parent.setBackgroundResource(android.R.color.white);
            AppMethodBeat.o(53520);
        }
    }

    public static class LocationHolder extends ContentHolder {
        @BindView(com.branoro.connect.R.id.address)
        public TextView address;
        @BindView(com.branoro.connect.R.id.map)
        public ImageView map;
        @BindView(com.branoro.connect.R.id.tip)
        public TextView tip;
        @BindView(com.branoro.connect.R.id.tips_group)
        public View tipsGroup;

        LocationHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(87205);
            parent.setBackground(null);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(87205);
        }
    }

    public static class CallHolder extends ContentHolder {
        @BindView(butterknife.R.id.text)
        public TextView text;

        CallHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(91560);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(91560);
        }
    }

    public static class AudioCallHolder extends ContentHolder {
        @BindView(butterknife.R.id.text)
        public TextView text;

        AudioCallHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(57680);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(57680);
        }
    }

    /**
     * The only body holder bound without ButterKnife: text is final and comes from findViewById,
     * so a missing id leaves it null instead of throwing.
     */
    public static class GroupBulletinHolder extends ContentHolder {
        public final TextView text;

        GroupBulletinHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(129925);
            // Resources.getColor(int) resolves the color resource without a theme.
            parent.setBackgroundColor(parent.getResources().getColor(com.branoro.connect.R.color.p_session_chat_file_bubble_bg));
            text = parent.findViewById(butterknife.R.id.text);
            AppMethodBeat.o(129925);
        }
    }

    public static class VideoHolder extends ContentHolder {
        @BindView(com.branoro.connect.R.id.thumbnail)
        public ImageView thumbnail;
        @BindView(com.branoro.connect.R.id.progress_btn)
        public VideoProgressButton progressBtn;
        @BindView(com.branoro.wrap.R.id.size)
        public TextView size;

        VideoHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(123333);
            parent.setBackground(null);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(123333);
        }

    }

    public static class TaskmngHolder extends ContentHolder {
        @BindView(butterknife.R.id.icon)
        public ImageView icon;
        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(com.branoro.wrap.R.id.description)
        public TextView description;

        TaskmngHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(44742);
            parent.setBackgroundColor(0xFFFFFFFF);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(44742);
        }

    }

    public static class MergeHolder extends ContentHolder {

        @BindView(com.branoro.wrap.R.id.text1)
        public TextView text1;
        @BindView(butterknife.R.id.text2)
        public TextView text2;
        @BindView(com.branoro.connect.R.id.text3)
        public TextView text3;

        MergeHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(105919);
            // The background is set to white before binding.
            parent.setBackgroundColor(0xFFFFFFFF);
            ButterKnife.bind(this, parent);
            // The drawable goes on the label view, which is searched among the descendants of
            // text1's parent, so label must sit under that same parent.
            Drawable drawable = ContextCompat.getDrawable(parent.getContext(), com.branoro.news.R.drawable.mc_ic_right_arrow);
            TextView label = ((ViewGroup) text1.getParent()).findViewById(R.id.label);
            // Places the drawable on the right side and clears the other three; intrinsic bounds
            // keep the drawable's own size.
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            AppMethodBeat.o(105919);
        }

        /**
         * Returns the index-th child of text1's parent cast to TextView, with index 0 as the first
         * child in layout order. It reads the children directly rather than the text1 to text3
         * fields, so the result follows the layout's child order. An index at or past the child
         * count gives null from getChildAt, and a child that is not a TextView throws
         * ClassCastException.
         */
        public TextView getChild(@IntRange(from = 0, to = 2) int index) {
            AppMethodBeat.i(105920);
            ViewGroup view = (ViewGroup) text1.getParent();
            TextView child = (TextView) view.getChildAt(index);
            AppMethodBeat.o(105920);
            return child;
        }
    }

    public static class NetDiskHolder extends ContentHolder {

        @BindView(com.branoro.connect.R.id.mc_skydrive_share_container)
        public View container;

        @BindView(com.branoro.connect.R.id.mc_skydrive_share_title)
        public TextView shareTitle;

        @BindView(com.branoro.connect.R.id.mc_skydrive_share_size)
        public TextView shareSize;

        NetDiskHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(46202);
            ButterKnife.bind(this, parent);
            // The background is cleared after binding, as in ZoomVideoHolder; the other bodies
            // that clear it do so before binding.
            parent.setBackground(null);
            AppMethodBeat.o(46202);
        }
    }

    public static class ZoomVideoHolder extends ContentHolder {

        @BindView(com.branoro.connect.R.id.view_chat_image_right_layout)
        public LinearLayout view_chat_image_right_layout;

        @BindView(com.branoro.connect.R.id.left_img)
        public ImageView left_img;

        @BindView(com.branoro.news.R.id.message)
        public TextView message;

        @BindView(com.branoro.connect.R.id.right_img)
        public ImageView right_img;

        ZoomVideoHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(105900);
            ButterKnife.bind(this, parent);
            parent.setBackground(null);
            AppMethodBeat.o(105900);
        }
    }

    public static class CocoTaskHolder extends ContentHolder {

        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(com.branoro.wrap.R.id.summary)
        public TextView summary;

        CocoTaskHolder(@NonNull ViewGroup parent, int layout) {
            super(parent, layout);
            AppMethodBeat.i(92007);
            ButterKnife.bind(this, parent);
            AppMethodBeat.o(92007);
        }
    }

    /**
     * Each as… method casts innerHolder without a check: a null innerHolder gives null, and a body
     * of another type throws ClassCastException, so the caller must match the method to the body
     * the row was built with.
     */
    public ZoomVideoHolder asZoomVideoHolder() {
        return (ZoomVideoHolder) innerHolder;
    }

    public TextHolder asTextHolder() {
        return (TextHolder) innerHolder;
    }

    public UnknownHolder asUnknownHolder() {
        return (UnknownHolder) innerHolder;
    }

    public RichTextHolder asRichTextHolder() {
        return (RichTextHolder) innerHolder;
    }

    public OnlineFileHolder asOnlineFileHolder() {
        return (OnlineFileHolder) innerHolder;
    }

    public ImageHolder asImageHolder() {
        return (ImageHolder) innerHolder;
    }

    public PlaceHolder asPlaceHolder() {
        return (PlaceHolder) innerHolder;
    }

    public AudioHolder asAudioHolder() {
        return (AudioHolder) innerHolder;
    }

    public StickerHolder asStickerHolder() {
        return (StickerHolder) innerHolder;
    }

    public RedPackHolder asRedPackHolder() {
        return (RedPackHolder) innerHolder;
    }

    public FileHolder asFileHolder() {
        return (FileHolder) innerHolder;
    }

    public ShareHolder asShareHolder() {
        return (ShareHolder) innerHolder;
    }

    public LocationHolder asLocationHolder() {
        return (LocationHolder) innerHolder;
    }

    public CallHolder asCallHolder() {
        return (CallHolder) innerHolder;
    }

    public AudioCallHolder asAudioCallHolder() {
        return (AudioCallHolder) innerHolder;
    }

    public GroupBulletinHolder asGroupBulletinHolder() {
        return (GroupBulletinHolder) innerHolder;
    }

    public VideoHolder asVideoHolder() {
        return (VideoHolder) innerHolder;
    }

    public TaskmngHolder asTaskmngHolder() {
        return (TaskmngHolder) innerHolder;
    }

    public MergeHolder asMergeHolder() {
        return (MergeHolder) innerHolder;
    }

    public NetDiskHolder asNetDiskHolder() {
        return (NetDiskHolder) innerHolder;
    }

    public CocoTaskHolder asCocoTaskHolder() {
        return (CocoTaskHolder) innerHolder;
    }

}
