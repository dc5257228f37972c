/*
 * Builds a RecyclerView view holder for one chat list row from a parent view group and an integer
 * view type. Both are set through the chained parent and viewType calls before build runs. Types
 * whose absolute value is below 100 get a standalone notice or group bulletin row. Every other
 * type inflates a left cell layout when positive or a right cell layout when negative, then
 * attaches an inner content holder, chosen by the type, inside the cell's bubble layout.
 */
package com.drarezo.session.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class ChatViewHolderBuilder {
    /**
     * Must be set before build, which reads its context to get the inflater and passes it as the
     * inflation root.
     */
    private ViewGroup parent;
    /**
     * Defaults to 0 when never set, and build treats 0 as a notice row because its absolute value
     * is below 100.
     */
    private int viewType; // > 0: left, < 0: right

    public RecyclerView.ViewHolder build() {
        AppMethodBeat.i(130730);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // For example, 3 and 50 both stay in this branch, while -100 and 100 go on to the cell
        // path.
        if (Math.abs(viewType) < 100) {
            RecyclerView.ViewHolder viewHolder;
            // Only exactly 3 selects the bulletin layout. Every other small type, including -3 and
            // 0, becomes a notice.
            if (viewType != 3) {
                viewHolder = new V5ChatNoticeHolder(inflater.inflate(R.layout.p_session_chat_notice_item, parent, false));
            } else {
                viewHolder = new V5ChatGroupBulletinHolder(inflater.inflate(R.layout.p_session_chat_group_bulletin_item, parent, false));
            }
            AppMethodBeat.o(130730);
            return viewHolder;
        }

        // The sign picks the side: 118 gives the left cell layout and -118 the right one. The
        // value itself then picks the content below.
        View view = inflater.inflate(viewType > 0 ? R.layout.p_session_chat_list_left_cell_item : R.layout.p_session_chat_list_right_cell_item, parent, false);
        V5ChatCellHolder holder = new V5ChatCellHolder(view);
        switch (viewType) {
            case -100:
            case 100:
            case -118:
            case 118:
                // The last argument is true only for negative types such as -100 and -118, telling
                // the text content that it sits in a right-side cell.
                holder.innerHolder = new V5ChatCellHolder.TextHolder(holder.bubbleLayout, R.layout.p_session_chat_text_content, viewType < 0);
                break;
            case -101:
            case 101:
            case -119:
            case 119:
                holder.innerHolder = new V5ChatCellHolder.ImageHolder(holder.bubbleLayout, R.layout.p_session_chat_image_content);
                break;
            case -111:
            case 111:
                holder.innerHolder = new V5ChatCellHolder.StickerHolder(holder.bubbleLayout, R.layout.p_session_chat_image_content);
                break;
            case -112:
            case 112:
                holder.innerHolder = new V5ChatCellHolder.VideoHolder(holder.bubbleLayout, R.layout.p_session_chat_video_content);
                break;
            case -113:
            case 113:
                holder.innerHolder = new V5ChatCellHolder.AudioCallHolder(holder.bubbleLayout, R.layout.p_session_chat_audio_call_content);
                break;
            // Zoom video is the only content whose layout differs by side, so its two signs are
            // handled as separate cases.
            case 117:
                holder.innerHolder = new V5ChatCellHolder.ZoomVideoHolder(holder.bubbleLayout, R.layout.p_session_chat_zoom_video_left);
                break;
            case -117:
                holder.innerHolder = new V5ChatCellHolder.ZoomVideoHolder(holder.bubbleLayout, R.layout.p_session_chat_zoom_video_right);
                break;
            case -200:
            case 200:
                holder.innerHolder = new V5ChatCellHolder.PlaceHolder(holder.bubbleLayout, R.layout.p_session_chat_text_content);
                break;
            case -106:
            case 106:
                holder.innerHolder = new V5ChatCellHolder.ShareHolder(holder.bubbleLayout, R.layout.p_session_chat_share_content);
                break;
            case -107:
            case 107:
                holder.innerHolder = new V5ChatCellHolder.TaskmngHolder(holder.bubbleLayout, R.layout.p_session_chat_share_content);
                break;
            case -103:
            case 103:
                holder.innerHolder = new V5ChatCellHolder.AudioHolder(holder.bubbleLayout, R.layout.p_session_chat_audio_content);
                // Passes the cell's tips icon to the audio view. This needs the inner holder
                // created on the line above, because asAudioHolder reads it.
                holder.asAudioHolder().audioView.setModeIcon(holder.tipsIcon);
                break;
            case -102:
            case 102:
                holder.innerHolder = new V5ChatCellHolder.FileHolder(holder.bubbleLayout, R.layout.p_session_chat_file_content);
                break;
            case -104:
            case 104:
                holder.innerHolder = new V5ChatCellHolder.RichTextHolder(holder.bubbleLayout, R.layout.p_session_chat_rich_text_content);
                break;
            case -105:
            case 105:
                holder.innerHolder = new V5ChatCellHolder.LocationHolder(holder.bubbleLayout, R.layout.p_session_chat_location_content);
                break;
            case -116:
            case 116:
                holder.innerHolder = new V5ChatCellHolder.NetDiskHolder(holder.bubbleLayout, R.layout.p_session_chat_net_disk);
                break;
            case -115:
            case 115:
                holder.innerHolder = new V5ChatCellHolder.CocoTaskHolder(holder.bubbleLayout, R.layout.p_session_chat_coco_task);
                break;
            case -114:
            case 114:
                holder.innerHolder = new V5ChatCellHolder.MergeHolder(holder.bubbleLayout, R.layout.p_session_chat_merge_content);
                break;
            case -108:
            case 108:
                holder.innerHolder = new V5ChatCellHolder.CallHolder(holder.bubbleLayout, R.layout.p_session_chat_audio_call_content);
                break;
            case -109:
            case 109:
                holder.innerHolder = new V5ChatCellHolder.RedPackHolder(holder.bubbleLayout, R.layout.p_session_chat_redpack_content);
                break;
            case -122:
            case 122:
                holder.innerHolder = new V5ChatCellHolder.GroupBulletinHolder(holder.bubbleLayout, R.layout.p_session_chat_new_group_bulletin_item);
                break;
            // Any type of 100 or more in absolute value with no case here, such as 120 or -121,
            // shows unknown content inside a normal cell.
            default:
                holder.innerHolder = new V5ChatCellHolder.UnknownHolder(holder.bubbleLayout, R.layout.p_session_chat_text_content);
                break;
        }
        AppMethodBeat.o(130730);
        return holder;
    }

    /**
     * Both setters return this so the calls can be chained. For example,
     * parent(group).viewType(101).build() gives a left cell with image content.
     */
    public ChatViewHolderBuilder parent(@NonNull ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    public ChatViewHolderBuilder viewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
