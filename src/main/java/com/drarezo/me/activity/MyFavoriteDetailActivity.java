/*
 * Shows one saved favourite in full and offers forward, edit-and-transfer and delete actions on
 * it. onCreate binds the views, reads the favourite from the launching Intent and calls
 * afterViews. afterViews fills the header rows, then parses the stored JSON content into an
 * IMMessage with a custom Gson deserializer. The message subtype decides which of the image,
 * audio, rich text, sticker or plain text views is made visible and filled. The parsed message is
 * kept in a field so the action sheet built by clickMore can forward or edit it, and a delete
 * returns the removed ids to the caller through setResult before finishing.
 */
package com.drarezo.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMMessageJsonDeserializer;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.me.bean.MyFavoritesBean;
import com.drarezo.me.rest.result.MyFavoritesListResult;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.session.widget.McAudioView;
import com.drarezo.session.widget.RichTextView;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.LinkObserver;
import com.branoro.bean.SystemBean;
import com.branoro.commonui.widget.ActionSheet;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.model.ImageSizeInfo;
import com.branoro.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * describe：我的收藏详情页面
 */
public class MyFavoriteDetailActivity extends McBaseActivity {

    /**
     * 当前item对应bean
     */
    private MyFavoritesListResult.FavEntity favEntity;

    /**
     * Intent extra key shared by startForResult and onCreate; the favourite travels as a
     * Parcelable under it.
     */
    public static final String FAV_ENTITY_EXTRA = "favEntity";

    @BindView(R.id.head_image)
    ImageView headImage;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.my_fav_date)
    TextView myFavDate;

    @BindView(R.id.my_fav_content)
    McLinkTextView myFavContent;

    @BindView(R.id.my_fav_image)
    ImageView myFavImage;

    @BindView(R.id.audio_view)
    McAudioView audioView;

    @BindView(R.id.my_fav_source)
    TextView myFavSource;

    @BindView(R.id.my_fav_rich_text)
    RichTextView myFavRichText;

    private Gson mGson;

    private IMMessage message;

    /**
     * Must run after ButterKnife.bind and after favEntity is read, since almost every step
     * dereferences the bound views or favEntity.
     */
    private void afterViews() {
        AppMethodBeat.i(123863);
        setToolbarTitle(getString(R.string.mc_my_favorite_detail));
        // The IMMessage deserializer is registered because the favourite's content is an IMMessage
        // stored as JSON.
        mGson = new GsonBuilder()
                .registerTypeAdapter(IMMessage.class, new IMMessageJsonDeserializer())
                .create();
        getLifecycle().addObserver(LinkObserver.newInstance(this));
        GlideUtil.createContactHead(headImage, favEntity.getMip());
        name.setText(favEntity.getContentInfo().getFName());
        myFavDate.setText(favEntity.getFavoriteTime());
        // With an empty or null source name the source row is left with its layout text.
        if (!TextUtils.isEmpty(favEntity.getSourceName())) {
            myFavSource.setText(getString(R.string.mc_my_favorite_source, favEntity.getSourceName()));
        }
        // message is set here and read later by the listeners and by clickMore, so clickMore
        // relies on afterViews having run.
        message = mGson.fromJson(favEntity.getContent(), IMMessage.class);
        switch (message.getMessageSubType()) {
            //处理图片消息
            case MESSAGE_CHAT_IMAGE: {
                myFavImage.setVisibility(View.VISIBLE);
                // The message goes through ImMessageFileHelper.serial before its file element is
                // read for the stored width and height.
                ImMessageFileHelper.serial(message);
                IMElementFile file = ImMessageFileHelper.elementFile(message);
                // Sizing the view before the Glide load means the placeholder, error image and
                // final image all fill the same box.
                reSizeImageView(myFavImage, new ImageSizeInfo(file.width, file.height));
                //根据不同状态显示图片
                GlideApp.with(this)
                        .load(message)
                        .placeholder(com.branoro.wrap.R.drawable.chat_image_downloading)
                        .error(R.drawable.chat_image_download_failed)
                        .into(myFavImage);
                myFavImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(72803);
                        ArrayList<IMMessage> messageList = new ArrayList<IMMessage>();
                        messageList.add(message);
                        AppMethodBeat.o(72803);
                    }
                });
                break;
            }
            //处理音频消息
            case MESSAGE_CHAT_AUDIO: {
                // The audio message is loaded through Glide with no view, at a zero size, so that
                // the listener can read the file_expire tag from the model once the resource is
                // ready.
                GlideApp.with(this)
                        .load(message)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide; the expire
                                // flag is not touched on this path.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                AppMethodBeat.i(130772);
                                Object tag = ((IMMessage) model).getTag(R.id.file_expire);
                                // A missing tag, or a false one, marks the audio as not expired.
                                if (tag != null && (boolean) tag) {
                                    audioView.setExpire(true);
                                } else {
                                    audioView.setExpire(false);
                                }
                                AppMethodBeat.o(130772);
                                return false;
                            }
                        })
                        .into(0, 0);

                audioView.setVisibility(View.VISIBLE);
                // The duration is read from the message itself, so it shows before any playback
                // starts.
                audioView.setDuration(ImMessageFileHelper.getDuration(message));
                audioView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(94675);
                        audioView.play(message);
                        AppMethodBeat.o(94675);
                    }
                });
                break;
            }
            //处理富文本消息
            case MESSAGE_CHAT_RICHTEXT:
                myFavRichText.setVisibility(View.VISIBLE);
                // As with images, the message goes through serial before the view renders it.
                ImMessageFileHelper.serial(message);
                myFavRichText.render(message);
                break;
            //处理贴图和默认消息
            case MESSAGE_CHAT_STICKER:
            // The sticker case falls into default; the subtype test below separates stickers from
            // every other subtype, which gets the plain text view with a copy option.
            default: {
                if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_STICKER) {
                    myFavImage.setVisibility(View.VISIBLE);
                    Sticker sticker = Sticker.parseFromJson(message.getBody());
                    reSizeImageView(myFavImage, new ImageSizeInfo(sticker.getWidth(), sticker.getHeight()));
                    StickerCore.render(myFavImage, sticker);
                    // This break leaves the switch, so the text view set up below stays hidden for
                    // stickers.
                    break;
                }
                myFavContent.setVisibility(View.VISIBLE);
                // The shown text comes from the favourite's content info, not from the parsed
                // message body.
                myFavContent.setText(favEntity.getContentInfo().getBody());
                // A long press opens a one-item dialog where index 0 is the copy entry; returning
                // true consumes the long press.
                myFavContent.setOnLongClickListener(view -> {
                    AppMethodBeat.i(123869);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setItems(new CharSequence[]{
                            this.getString(R.string.vcard_copy)
                    }, (d, which) -> {
                        AppMethodBeat.i(123870);
                        if (which == 0) {
                            SystemBean.getInstance().copy(this.getBaseContext(), myFavContent.getText().toString());
                            ToastUtils.showShort(this, R.string.vcard_copy_success);
                        }
                        AppMethodBeat.o(123870);
                    });
                    builder.show();
                    AppMethodBeat.o(123869);
                    return true;
                });
            }
            break;
        }
        AppMethodBeat.o(123863);
    }

    /**
     * Sets the view's layout width and height to the given size, used as is with no scaling, so a
     * 300 by 200 size gives params of 300 and 200. A null view is ignored and a null size falls
     * back to BitmapUtil's default. When the view has no layout params yet, new RelativeLayout
     * params are created with that size.
     */
    private void reSizeImageView(ImageView targetView, ImageSizeInfo sizeInfo) {
        AppMethodBeat.i(123868);
        if (targetView == null) {
            AppMethodBeat.o(123868);
            return;
        }
        if (sizeInfo == null) {
            sizeInfo = BitmapUtil.DEF_IMAGE_SIZE_INFO;
        }
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(sizeInfo.getWidth(), sizeInfo.getHeight());
        } else {
            params.width = sizeInfo.getWidth();
            params.height = sizeInfo.getHeight();
        }
        targetView.setLayoutParams(params);
        AppMethodBeat.o(123868);
    }

    /**
     * Launches this screen for a result; after a delete the caller gets RESULT_OK with a delete_id
     * list of the removed ids.
     */
    public static void startForResult(final Activity context, final int requestCode, MyFavoritesListResult.FavEntity favEntity) {
        AppMethodBeat.i(123861);
        Intent startIntent = new Intent(context, MyFavoriteDetailActivity.class);
        startIntent.putExtra(FAV_ENTITY_EXTRA, favEntity);
        context.startActivityForResult(startIntent, requestCode);
        AppMethodBeat.o(123861);
    }

    /**
     * Builds the action sheet from the my_fav_detail_more array, read by position: index 0
     * forwards, 1 edits and transfers, 2 deletes. Only MESSAGE_CHAT_COMMON messages get all three
     * entries; any other subtype gets entries 0 and 2, so editing is offered for common messages
     * only.
     */
    void clickMore() {
        AppMethodBeat.i(123867);
        final String[] allItems = this.getResources().getStringArray(R.array.my_fav_detail_more);
        String[] others = message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_COMMON ? allItems
                : new String[]{
                allItems[0],
                allItems[2]
        };
        ActionSheet.ActionSheetItemClickListener listener = new ActionSheet.ActionSheetItemClickListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, View v, int index) {
                AppMethodBeat.i(129690);
                // The clicked entry is matched by its label against allItems rather than by index,
                // because index refers to the possibly shortened array; for a non-common message
                // index 1 is the delete entry.
                String text = ((TextView) v).getText().toString();
                if (text.equals(allItems[0])) {
                    ChatMessageHelper.forwardMessage(MyFavoriteDetailActivity.this, message);
                } else if (text.equals(allItems[1])) {
                    FavouriteEditTransferActivity.start(MyFavoriteDetailActivity.this, message);
                } else if (text.equals(allItems[2])) {
                    // Deletes only this favourite's id. The callback copies the returned ids into
                    // a list, empty when the iterator is null, and hands them back under delete_id
                    // before finishing.
                    MyFavoritesBean.delete(MyFavoriteDetailActivity.this, Collections.singletonList(favEntity.getId()), new MyFavoritesBean.DelCallback() {
                        @Override
                        public void onResult(Iterator<String> sobj) {
                            AppMethodBeat.i(47392);
                            ArrayList<String> ids = new ArrayList<>();
                            if (sobj != null) {
                                while (sobj.hasNext()) {
                                    ids.add(sobj.next());
                                }
                            }
                            Intent intent = new Intent();
                            intent.putExtra("delete_id", ids);
                            setResult(RESULT_OK, intent);
                            finish();
                            AppMethodBeat.o(47392);
                        }
                    });
                }
                AppMethodBeat.o(129690);
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(com.branoro.wrap.R.string.cancel)
                .setOtherButtonTitles(others)
                .setCancelableOnTouchOutside(true)
                .setListener(listener).build().show();
        AppMethodBeat.o(123867);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(123862);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite_detail);
        // Binding must come before afterViews so the annotated view fields are set.
        ButterKnife.bind(this);
        // Read before afterViews, which dereferences favEntity at once.
        favEntity = getIntent().getParcelableExtra(FAV_ENTITY_EXTRA);
        afterViews();
        AppMethodBeat.o(123862);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(123865);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_fav_detail, menu);
        boolean created = super.onCreateOptionsMenu(menu);
        AppMethodBeat.o(123865);
        return created;
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(123864);
        super.onDestroy();
        AppMethodBeat.o(123864);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(123866);
        int id = item.getItemId();
        // action_more opens the action sheet and consumes the click; any other item goes to the
        // base class.
        if (id == com.branoro.wrap.R.id.action_more) {
            clickMore();
            AppMethodBeat.o(123866);
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        AppMethodBeat.o(123866);
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
