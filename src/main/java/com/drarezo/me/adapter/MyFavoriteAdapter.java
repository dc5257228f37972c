/*
 * Shows a list of favorited chat messages in a RecyclerView and tracks which entries are selected
 * in an edit mode. setData must hand in a mutable list before items are counted, bound, appended
 * by addData or removed by notifyItemRemoved. getItemViewType maps each entry's message type and
 * sub type to a view type constant, and onCreateViewHolder inflates the matching image, voice,
 * other or text layout. onBindViewHolder then decodes the entry's stored JSON with a Gson that
 * knows how to build IMMessage, and fills the holder. The selectedIds set is shared by row clicks,
 * handleSelectAll, isSelectAll, notifyItemRemoved, setEditMode and getSelectMessages.
 */
package com.drarezo.me.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMMessageJsonDeserializer;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.me.adapter.holder.MyFavoriteHolder;
import com.drarezo.me.adapter.holder.MyFavoriteImageHolder;
import com.drarezo.me.adapter.holder.MyFavoriteOtherHolder;
import com.drarezo.me.adapter.holder.MyFavoriteTxtHolder;
import com.drarezo.me.adapter.holder.MyFavoriteVoiceHolder;
import com.drarezo.me.bean.MyFavoritesBean;
import com.drarezo.me.rest.result.MyFavoritesListResult;
import com.drarezo.me.rest.result.MyFavoritesListResult.FavEntity;
import com.drarezo.session.widget.McAudioView;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.model.Sticker;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.MyFavoriteInfo;
import com.branoro.model.ImageSizeInfo;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.FileUtil;
import com.branoro.widget.GroupDividerItemDecoration;
import com.branoro.wrap.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MyFavoriteAdapter extends RecyclerView.Adapter<MyFavoriteHolder> {
    /**
     * Used in the text branches of onBindViewHolder to find out whether an entry's source sid is a
     * group chat, which decides if the "from" row is shown.
     */
    private SidManager mSidManager;
    /**
     * Ids of the entries checked in edit mode. Being a set, toggling the same row on twice keeps
     * one copy, and ids that match no current entry are harmless to getSelectMessages.
     */
    private Set<String> selectedIds;
    private boolean isEditMode;
    /**
     * Null until setData is called. The list passed in is kept as the same object, so getData,
     * addData and notifyItemRemoved all read and change the caller's list.
     */
    private List<MyFavoritesListResult.FavEntity> mData;
    /**
     * Built in the constructor with a custom IMMessage deserializer so that favorite content JSON
     * decodes straight into IMMessage.
     */
    private Gson mGson;

    private static final int TYPE_TXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VOICE = 2;
    /**
     * Has no layout of its own: onCreateViewHolder gives it the text layout, and only the binding
     * in onBindViewHolder treats it differently.
     */
    private static final int TYPE_RICH_TEXT = 3;
    private static final int TYPE_OTHER = 4;

    public MyFavoriteAdapter() {
        AppMethodBeat.i(102258);
        this.mGson = new GsonBuilder()
                .registerTypeAdapter(IMMessage.class, new IMMessageJsonDeserializer())
                .create();
        this.mSidManager = SidManagerAccessor.getSidManager();
        this.selectedIds = new HashSet<String>();
        AppMethodBeat.o(102258);
    }

    /**
     * Sets the view's width and height to the given size, falling back to
     * BitmapUtil.DEF_IMAGE_SIZE_INFO when none is given. The cast requires the view's existing
     * layout params to be RelativeLayout params, and new params are only created when the view has
     * none.
     */
    private void reSizeImageView(ImageView imageView, ImageSizeInfo sizeInfo) {
        AppMethodBeat.i(102317);
        if (imageView == null) {
            AppMethodBeat.o(102317);
            return;
        }
        if (sizeInfo == null) {
            sizeInfo = BitmapUtil.DEF_IMAGE_SIZE_INFO;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(sizeInfo.getWidth(), sizeInfo.getHeight());
        } else {
            layoutParams.width = sizeInfo.getWidth();
            layoutParams.height = sizeInfo.getHeight();
        }
        imageView.setLayoutParams(layoutParams);
        AppMethodBeat.o(102317);
    }

    /**
     * Parses the info's body into clz once and stores the result as the info's element. Later
     * binds of the same entry return the stored object without parsing again.
     */
    private Object serialize(MyFavoriteInfo contentInfo, Class clz) {
        AppMethodBeat.i(102296);
        if (contentInfo.getElement() == null) {
            contentInfo.setElement(mGson.fromJson(contentInfo.getBody(), clz));
        }
        Object o = contentInfo.getElement();
        AppMethodBeat.o(102296);
        return o;
    }

    /**
     * Appends a page of entries and announces only the new range. For example, with 20 entries
     * held and 10 added, the insert is reported at position 20 with a count of 10. Requires
     * setData to have supplied a modifiable list.
     */
    public void addData(List<MyFavoritesListResult.FavEntity> data) {
        AppMethodBeat.i(102300);
        if (data == null || data.isEmpty()) {
            AppMethodBeat.o(102300);
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
        AppMethodBeat.o(102300);
    }

    /**
     * Returns the held list itself, so changes made by the caller affect what the adapter shows.
     */
    public List<MyFavoritesListResult.FavEntity> getData() {
        return mData;
    }

    /**
     * Returns 0 while no data has been set, so the RecyclerView can lay out an empty list before
     * setData.
     */
    @Override
    public int getItemCount() {
        AppMethodBeat.i(102294);
        int size = mData != null ? mData.size() : 0;
        AppMethodBeat.o(102294);
        return size;
    }

    /**
     * An entry with no content info is shown as text. Images and stickers share the image layout.
     * File, share, location, cloud disk and red packet entries go to the other layout. Every sub
     * type not listed falls to TYPE_TXT, and onBindViewHolder then decides whether its body can be
     * shown.
     */
    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(102293);
        FavEntity entity = mData.get(position);
        MyFavoriteInfo info = entity.getContentInfo();
        if (info == null) {
            AppMethodBeat.o(102293);
            return TYPE_TXT;
        }
        MessageType.SubType subType = MessageType.SubType.getSubType(info.getType(), info.getSubType());
        switch (subType) {
            case MESSAGE_CHAT_IMAGE:
            case MESSAGE_CHAT_STICKER:
                AppMethodBeat.o(102293);
                return TYPE_IMAGE;
            case MESSAGE_CHAT_AUDIO:
                AppMethodBeat.o(102293);
                return TYPE_VOICE;
            case MESSAGE_CHAT_RICHTEXT:
                AppMethodBeat.o(102293);
                return TYPE_RICH_TEXT;
            case MESSAGE_CHAT_FILE:
            case MESSAGE_CHAT_SHARE:
            case MESSAGE_CHAT_LOCATION:
            case MESSAGE_CHAT_CLOUD_DISK:
            case MESSAGE_CHAT_RED_PACKET:
                AppMethodBeat.o(102293);
                return TYPE_OTHER;
            default:
                AppMethodBeat.o(102293);
                return TYPE_TXT;
        }
    }

    /**
     * Returns the id of the final entry, or null when the list is unset or empty.
     */
    public String getLastId() {
        AppMethodBeat.i(102304);
        if (mData == null || mData.isEmpty()) {
            AppMethodBeat.o(102304);
            return null;
        }
        String lastId = mData.get(mData.size() - 1).getId();
        AppMethodBeat.o(102304);
        return lastId;
    }

    /**
     * Walks the list in display order and decodes the full content of every selected entry into an
     * IMMessage. Selected ids that match no entry add nothing.
     */
    public ArrayList<IMMessage> getSelectMessages() {
        AppMethodBeat.i(102315);
        ArrayList<IMMessage> rtList = new ArrayList<IMMessage>();
        for (MyFavoritesListResult.FavEntity entity : mData) {
            if (selectedIds.contains(entity.getId())) {
                rtList.add(mGson.fromJson(entity.getContent(), IMMessage.class));
            }
        }
        AppMethodBeat.o(102315);
        return rtList;
    }

    public int getSelectedCount() {
        AppMethodBeat.i(102308);
        int count = selectedIds.size();
        AppMethodBeat.o(102308);
        return count;
    }

    /**
     * Copies the set into a new list, so callers cannot change the selection through it.
     */
    public List<String> getSelectedIds() {
        AppMethodBeat.i(102307);
        List<String> rtList = new ArrayList<String>(selectedIds);
        AppMethodBeat.o(102307);
        return rtList;
    }

    /**
     * If every row is already counted as selected, it clears the selection. Otherwise it adds each
     * entry with a non-empty id. It ends with a full refresh so every checkbox is redrawn from the
     * set.
     */
    public void handleSelectAll() {
        AppMethodBeat.i(102314);
        if (isSelectAll()) {// 全选变为全不选
            selectedIds.clear();
        } else {
            if (mData != null) {
                for (MyFavoritesListResult.FavEntity entity : mData) {
                    // id不能为空
                    if (entity != null && !TextUtils.isEmpty(entity.getId())) {
                        selectedIds.add(entity.getId());
                    }
                }
            }
        }
        notifyDataChanged();
        AppMethodBeat.o(102314);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Compares only counts: with 5 entries and 5 selected ids it is true. An empty selection is
     * always false, even for an empty list.
     */
    public boolean isSelectAll() {
        AppMethodBeat.i(102313);
        boolean isSelectAll = selectedIds.size() != 0 && getItemCount() == selectedIds.size();
        AppMethodBeat.o(102313);
        return isSelectAll;
    }

    public void notifyDataChanged() {
        AppMethodBeat.i(102312);
        notifyDataSetChanged();
        AppMethodBeat.o(102312);
    }

    /**
     * For each id, it removes the first entry with that id from the list and drops the id from the
     * selection. An id with no matching entry changes nothing. It finishes with one full refresh
     * instead of per-position removals, so positions never need to be tracked while entries are
     * deleted.
     */
    public void notifyItemRemoved(Iterator<String> it) {
        AppMethodBeat.i(102310);
        while (it.hasNext()) {
            String id = it.next();
            Iterator<MyFavoritesListResult.FavEntity> iterator = mData.iterator();
            while (iterator.hasNext()) {
                MyFavoritesListResult.FavEntity entity = iterator.next();
                if (entity != null) {
                    if (TextUtils.equals(id, entity.getId())) {
                        iterator.remove();
                        selectedIds.remove(id);
                        break;
                    }
                }
            }
        }
        notifyDataChanged();
        AppMethodBeat.o(102310);
    }

    /**
     * Does not notify the RecyclerView; the caller must refresh after replacing the list.
     */
    public void setData(List<MyFavoritesListResult.FavEntity> data) {
        this.mData = data;
    }

    /**
     * Starting or leaving edit mode always empties the selection. No refresh is issued here, so
     * the caller must call notifyDataChanged for rows to show or hide their checkboxes.
     */
    public void setEditMode(boolean isEditMode) {
        AppMethodBeat.i(102306);
        selectedIds.clear();
        this.isEditMode = isEditMode;
        AppMethodBeat.o(102306);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnVoiceClickListener(OnVoiceClickListener onVoiceClickListener) {
        this.onVoiceClickListener = onVoiceClickListener;
    }

    /**
     * Each listener may be null; the click handlers check before calling.
     */
    private OnItemClickListener onItemClickListener;
    private OnImageClickListener onImageClickListener;
    private OnVoiceClickListener onVoiceClickListener;

    /**
     * Receives the clicked row, its entry and whether edit mode was on, so the caller can tell
     * selection taps from open taps.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, FavEntity favEntity, boolean isEditMode);
    }

    public interface OnImageClickListener {
        void onItemClick(IMMessage message);
    }

    public interface OnVoiceClickListener {
        void onItemClick(McAudioView mcAudioView, IMElementFile imElementFile);
    }

    @Override
    public void onBindViewHolder(final MyFavoriteHolder holder, int position) {
        AppMethodBeat.i(102292);
        final FavEntity favEntity = mData.get(position);
        if (favEntity != null) {
            GlideUtil.createContactHead(holder.myFavImage, favEntity.getMip());
            holder.myFavDate.setText(favEntity.getFavoriteTime());
            final MyFavoriteInfo contentInfo = favEntity.getContentInfo();
            if (contentInfo != null) {
                holder.myFavUserName.setText(contentInfo.getFName());
                if (holder instanceof MyFavoriteImageHolder) {
                    final MyFavoriteImageHolder imageHolder = (MyFavoriteImageHolder) holder;
                    // The content is decoded on every bind, so each bind's click handler holds its
                    // own message object.
                    final IMMessage message = mGson.fromJson(favEntity.getContent(), IMMessage.class);
                    // Stickers are drawn by StickerCore at the sticker's own size. The click
                    // listener is cleared because a recycled holder may still carry the image-open
                    // listener from an earlier bind.
                    if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_STICKER) {
                        Sticker sticker = (Sticker) message.getTag(R.id.sticker_image);
                        if (sticker == null) {
                            sticker = Sticker.parseFromJson(message.getBody());
                            message.setTag(R.id.sticker_image, sticker);
                        }
                        reSizeImageView(imageHolder.img, new ImageSizeInfo(sticker.getWidth(), sticker.getHeight()));
                        StickerCore.render(imageHolder.img, sticker);
                        imageHolder.img.setOnClickListener(null);
                    } else {
                        // The element file read after serial supplies the width and height used to
                        // size the view. If there is no file, the view keeps whatever size it had
                        // before.
                        message.setThum(true);
                        ImMessageFileHelper.serial(message);
                        final IMElementFile file = ImMessageFileHelper.elementFile(message);
                        if (file != null) {
                            reSizeImageView(imageHolder.img, new ImageSizeInfo(file.width, file.height));
                        }
                        // Glide loads the IMMessage itself as the model. RESOURCE caching keeps
                        // only the decoded result on disk, not the source data.
                        GlideApp.with(imageHolder.itemView.getContext())
                                .load(message)
                                .placeholder(R.drawable.chat_image_downloading)
                                .error(com.branoro.connect.R.drawable.chat_image_download_failed)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(imageHolder.img);
                        imageHolder.img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMethodBeat.i(51570);
                                if (onImageClickListener != null) {
                                    onImageClickListener.onItemClick(message);
                                }
                                AppMethodBeat.o(51570);
                            }
                        });
                    }
                } else if (holder instanceof MyFavoriteVoiceHolder) {
                    final MyFavoriteVoiceHolder voiceHolder = (MyFavoriteVoiceHolder) holder;
                    // The duration is shown from the message, and a tap plays that message on the
                    // same audio view.
                    final IMMessage message = mGson.fromJson(favEntity.getContent(), IMMessage.class);
                    voiceHolder.audioView.setDuration(ImMessageFileHelper.getDuration(message));
                    voiceHolder.audioView.setOnClickListener(v -> {
                        AppMethodBeat.i(102320);
                        voiceHolder.audioView.play(message);
                        AppMethodBeat.o(102320);
                    });
                } else if (holder instanceof MyFavoriteOtherHolder) {
                    MyFavoriteOtherHolder otherHolder = (MyFavoriteOtherHolder) holder;
                    // Only the five sub types that getItemViewType sends to TYPE_OTHER are
                    // expected here. The share, location and file cases parse and cache the body
                    // through serialize, while cloud disk and red packet set only the icon.
                    MessageType.SubType subType = MessageType.SubType.getSubType(contentInfo.getType(), contentInfo.getSubType());
                    switch (subType) {
                        case MESSAGE_CHAT_SHARE:
                            IMMessage.ElementShareInfo elementShareInfo = (IMMessage.ElementShareInfo) serialize(contentInfo, IMMessage.ElementShareInfo.class);
                            GlideApp.with(otherHolder.itemView.getContext())
                                    .load(elementShareInfo.imageUrl)
                                    .placeholder(com.branoro.connect.R.drawable.mc_ic_link)
                                    .error(com.branoro.connect.R.drawable.mc_ic_link)
                                    .into(otherHolder.myFavTopIcon);
                            otherHolder.myFavTitle.setText(elementShareInfo.title);
                            otherHolder.myFavSubtitle.setText(elementShareInfo.subTitle);
                            break;
                        case MESSAGE_CHAT_LOCATION:
                            IMMessage.ElementLocation elementLocation = (IMMessage.ElementLocation) serialize(contentInfo, IMMessage.ElementLocation.class);
                            otherHolder.myFavTopIcon.setImageResource(com.branoro.connect.R.drawable.mc_ic_location);
                            otherHolder.myFavTitle.setText(elementLocation.desc);
                            otherHolder.myFavSubtitle.setText(com.branoro.wrap.R.string.chat_activity_position);
                            break;
                        case MESSAGE_CHAT_CLOUD_DISK:
                            otherHolder.myFavTopIcon.setImageResource(com.branoro.connect.R.drawable.ic_chat_add_cloud);
                            break;
                        case MESSAGE_CHAT_FILE:
                            IMElementFile elementFile = (IMElementFile) serialize(contentInfo, IMElementFile.class);
                            otherHolder.myFavTopIcon.setImageResource(FileUtil.getFileIcon(FileUtil.getExtFromFilename(elementFile.fName)));
                            otherHolder.myFavTitle.setText(elementFile.fName);
                            otherHolder.myFavSubtitle.setText(FileUtil.formatFileSize(elementFile.fSize));
                            break;
                        case MESSAGE_CHAT_RED_PACKET:
                            otherHolder.myFavTopIcon.setImageResource(com.branoro.connect.R.drawable.ic_red_packet_message);
                            break;
                        default:
                            AppMethodBeat.o(102292);
                            // The trace call is closed before throwing so that it is paired on
                            // this exit path too.
                            throw new IllegalArgumentException("Type is not support");

                    }
                } else {
                    // Sub types that MyFavoritesBean.canFav accepts show their body text. All
                    // others take the else branch and show the unsupported-type message instead.
                    if (MyFavoritesBean.canFav(MessageType.SubType.getSubType(contentInfo.getType(), contentInfo.getSubType()))) {
                        MyFavoriteTxtHolder txtHolder = (MyFavoriteTxtHolder) holder;
                        // The sid type is looked up with the cross-domain app key and the client's
                        // app key. Only a GROUPCHAT result shows the "from" row.
                        String domain = SidManagerAccessor.getSidManager().getCrossDomainAppkey(contentInfo.getSId());
                        String appKey = MIMClient.getAppKey();
                        SidType type = mSidManager.getType(contentInfo.getSId(), domain, appKey);
                        if (type != null && type == SidType.GROUPCHAT) {
                            txtHolder.myFavFrom.setVisibility(View.VISIBLE);
                        } else {
                            txtHolder.myFavFrom.setVisibility(View.GONE);
                        }
                        txtHolder.myFavContent.setText(contentInfo.getBody());
                        txtHolder.myFavFrom.setText(favEntity.getSourceName());
                        // For rich text, the first element decides the layout. An image element
                        // shows only the image, hiding both text and source. Any other element
                        // shows its text, replacing the body set above. An empty or missing list
                        // leaves the plain body as it is.
                        if (getItemViewType(position) == TYPE_RICH_TEXT) {
                            final IMMessage message = mGson.fromJson(favEntity.getContent(), IMMessage.class);
                            // The info's own serialize, given a list TypeToken, yields the rich
                            // text elements of the body.
                            List<IMMessage.ElementRichText> elementRichTexts = (List<IMMessage.ElementRichText>) contentInfo.serialize(new TypeToken<List<IMMessage.ElementRichText>>() {
                            }.getType());
                            if (elementRichTexts != null && !elementRichTexts.isEmpty() && elementRichTexts.get(0) != null) {
                                if (TextUtils.equals(elementRichTexts.get(0).type, "image")) {
                                    txtHolder.myFavImg.setVisibility(View.VISIBLE);
                                    txtHolder.myFavContent.setVisibility(View.GONE);
                                    txtHolder.myFavFrom.setVisibility(View.GONE);
                                    GlideApp.with(txtHolder.itemView.getContext())
                                            .load(message)
                                            .placeholder(R.drawable.chat_image_downloading)
                                            .error(com.branoro.connect.R.drawable.chat_image_download_failed)
                                            .into(txtHolder.myFavImg);
                                    txtHolder.myFavImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AppMethodBeat.i(54709);
                                            if (onImageClickListener != null) {
                                                onImageClickListener.onItemClick(message);
                                            }
                                            AppMethodBeat.o(54709);
                                        }
                                    });

                                } else {
                                    // Visibility is reset in both branches because the same text
                                    // holder may be reused between image and text rich items.
                                    txtHolder.myFavImg.setVisibility(View.GONE);
                                    txtHolder.myFavContent.setVisibility(View.VISIBLE);
                                    txtHolder.myFavFrom.setVisibility(type == SidType.GROUPCHAT ? View.VISIBLE : View.GONE);
                                    txtHolder.myFavContent.setText(elementRichTexts.get(0).text);

                                }
                            }
                        }
                    } else {
                        // Sub types that canFav rejects still show the source row rules, but with
                        // a fixed "not supported" text and the image hidden.
                        MyFavoriteTxtHolder txtHolder = (MyFavoriteTxtHolder) holder;
                        String domain = SidManagerAccessor.getSidManager().getCrossDomainAppkey(contentInfo.getSId());
                        String appKey = MIMClient.getAppKey();
                        SidType type = mSidManager.getType(contentInfo.getSId(), domain, appKey);
                        if (type != null && type == SidType.GROUPCHAT) {
                            txtHolder.myFavFrom.setVisibility(View.VISIBLE);
                        } else {
                            txtHolder.myFavFrom.setVisibility(View.GONE);
                        }
                        txtHolder.myFavContent.setText(com.branoro.connect.R.string.not_support_msg_type);
                        txtHolder.myFavFrom.setText(favEntity.getSourceName());
                        txtHolder.myFavImg.setVisibility(View.GONE);
                        txtHolder.myFavContent.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Entries with no content info are always given TYPE_TXT, so only the text holder
                // needs handling here.
                if (holder instanceof MyFavoriteTxtHolder) {
                    MyFavoriteTxtHolder txtHolder = (MyFavoriteTxtHolder) holder;
                    txtHolder.myFavFrom.setVisibility(View.GONE);
                    txtHolder.myFavContent.setText(com.branoro.connect.R.string.not_support_msg_type);
                    txtHolder.myFavFrom.setText(favEntity.getSourceName());
                    txtHolder.myFavImg.setVisibility(View.GONE);
                    txtHolder.myFavContent.setVisibility(View.VISIBLE);
                }
            }
            // The checkbox is not clickable, so the whole row handles the toggle. Its checked
            // state is rebuilt from selectedIds on every bind, since holders are reused.
            holder.bottomWrapper.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            holder.checkbox.setClickable(false);
            holder.checkbox.setChecked(this.selectedIds.contains(favEntity.getId()));
            // In edit mode a tap flips the checkbox and mirrors the new state into selectedIds.
            // The item listener is called in both modes with the current mode.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(111316);
                    if (isEditMode) { // 编辑模式
                        holder.checkbox.setChecked(!holder.checkbox.isChecked());
                        if (holder.checkbox.isChecked()) {
                            selectedIds.add(favEntity.getId());
                        } else {
                            selectedIds.remove(favEntity.getId());
                        }
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, favEntity, isEditMode);
                    }
                    AppMethodBeat.o(111316);
                }
            });
        }
        // The last row gets FULL and every other row gets BEGIN. For example, with 5 entries only
        // position 4 is FULL.
        if (position + 1 == getItemCount()) {
            holder.mType = GroupDividerItemDecoration.Type.FULL;
        } else {
            holder.mType = GroupDividerItemDecoration.Type.BEGIN;
        }
        AppMethodBeat.o(102292);
    }

    @Override
    public MyFavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(102263);
        MyFavoriteHolder viewHolder;
        switch (viewType) {
            case TYPE_IMAGE:
                viewHolder = new MyFavoriteImageHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.branoro.connect.R.layout.view_adapter_my_favorite_image, parent, false));
                break;
            case TYPE_VOICE:
                viewHolder = new MyFavoriteVoiceHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.branoro.connect.R.layout.view_adapter_my_favorite_voice, parent, false));
                break;
            case TYPE_OTHER:
                viewHolder = new MyFavoriteOtherHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.branoro.connect.R.layout.view_adapter_my_favorite_other, parent, false));
                break;
            default:
                viewHolder = new MyFavoriteTxtHolder(LayoutInflater.from(parent.getContext())
                        .inflate(com.branoro.connect.R.layout.view_adapter_my_favorite_txt, parent, false));
                break;
        }
        AppMethodBeat.o(102263);
        return viewHolder;
    }
}
