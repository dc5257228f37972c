/*
 * Renders one chat message's rich-text elements as a vertical stack of child views: text blocks,
 * images and quoted-text blocks. render picks one of two paths. The vertical path groups elements
 * into blocks. The horizontal path shows the first image plus one flattened text line. Both paths
 * encode the child layout as a string of flag characters and rebuild children only when that
 * string differs from the stored sequence. Rebuilt children come from weak-reference pools filled
 * by recover, and click and long-click forwarding is reattached to every child as items are
 * rendered.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.net.Uri;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.glide.listener.ImImageRequestListener;
import com.branoro.glide.model.IMUriLoader;
import com.branoro.model.ImageSizeInfo;
import com.branoro.news.R;
import com.branoro.utils.BitmapUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Child i always corresponds to character i of sequence. The render methods cast getChildAt(i) to
 * the view type that character names, so the children and sequence must stay in step.
 */
public class RichTextView extends LinearLayout {

    /**
     * Flag characters that make up sequence, one per child view: text block, image, quoted text.
     */
    private static final char FLAG_TXT = '0';
    private static final char FLAG_IMG = '1';
    private static final char FLAG_QUOTE_TXT = '2';

    /**
     * -1 means no line limit; renderTxt calls setLines only when mMaxTextLine differs from it.
     */
    private static final int DEFAULT_MAX_TEXT_LINE = -1;
    private static final int DEFAULT_DISPLAY_QUOTE_COUNT = 2;

    /**
     * Flag string of the current children, compared with each new format to decide whether
     * children must be rebuilt. It is null before the first render, so the first render always
     * builds.
     */
    private String sequence;
    /**
     * Last rendered message. render returns early when the next message equals it, so setters that
     * only store a value take effect when a different message is rendered.
     */
    private IMMessage mMessage;
    /**
     * Caps how many children are filled per render. Children past the cap are still created from
     * sequence but keep whatever content they had.
     */
    private int mMaxRenderCount = Integer.MAX_VALUE;
    private int mMaxTextLine = DEFAULT_MAX_TEXT_LINE;
    private boolean mIgnoreQuote;
    private boolean mEnableAutoLink = true;
    /**
     * In dp; used for newly created text views and by setTextSize.
     */
    private int mTextSize = DEFAULT_TEXT_SIZE;
    /**
     * Pixel bounds handed to BitmapUtil.calculateImageSize; the constructor sets them to 40 dp and
     * 136 dp (150 - 14).
     */
    private int minSize;
    private int maxSize;
    /**
     * When non-null, used as the size of every image instead of a computed one.
     */
    private ImageSizeInfo mImageSizeInfo;
    private static final int DEFAULT_TEXT_SIZE = 16;
    /**
     * Pools filled by recover and drained by the obtain methods. Weak references let the garbage
     * collector reclaim pooled views, in which case the obtain method creates a fresh one.
     */
    private Stack<WeakReference<ImageView>> imageViewCache = new Stack<>();
    private Stack<WeakReference<TextView>> textViewCache = new Stack<>();
    private Stack<WeakReference<RichQuoteTextLayout>> quoteTextCache = new Stack<>();
    /**
     * Applied to every image load; setTransformation replaces it for loads started later.
     */
    private Transformation<Bitmap> mTransformation;

    private OnRichItemClickListener mOnRichItemClickListener;

    /**
     * For both colors, 0 means unset: rendering then falls back to white for sent messages and to
     * R.color.A06 for links or black for text on received ones. A color whose int value is 0
     * therefore cannot be chosen explicitly.
     */
    private int mLinkTextColor;
    private int mTextColor;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Forces vertical orientation, so render takes the vertical path unless a caller later sets
     * horizontal orientation.
     */
    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minSize = SizeUtils.dp2px(context, 40);
        maxSize = SizeUtils.dp2px(context, 150 - 14);
        setOrientation(VERTICAL);
        mTransformation = GlideUtil.createProfileTransform(getContext());
    }

    /**
     * position is the child index from indexOfChild, which equals the block index in sequence.
     */
    public interface OnRichItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Reuses the most recently pooled text view if its weak reference still holds one. Otherwise
     * it creates a McLinkTextView when auto-link is on, or a plain AppCompatTextView. Link color
     * and text size are set here only on new views. The view is full width when the layout
     * contains any quote block and wraps its content otherwise.
     */
    private void obtainTextView(IMMessage message, boolean hasQuote) {
        WeakReference<TextView> textViewWeakReference = textViewCache.empty() ? null : textViewCache.pop();
        TextView textView = textViewWeakReference != null ? textViewWeakReference.get() : null;
        if (textView == null) {
            if (mEnableAutoLink) {
                McLinkTextView mclinkTextView = new McLinkTextView(getContext());
                mclinkTextView.setLinkColor(message.isSender() ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.A06));
                textView = mclinkTextView;
            } else {
                textView = new AppCompatTextView(getContext());
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        }
        int width = hasQuote ? ViewGroup.LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        addView(textView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Same reuse rule as obtainTextView. New views get adjustViewBounds so they keep the image's
     * aspect ratio. The default layout params added here are overwritten with explicit width and
     * height when the image is rendered.
     */
    private void obtainImageView(IMMessage message) {
        WeakReference<ImageView> imageViewWeakReference = imageViewCache.empty() ? null : imageViewCache.pop();
        ImageView imageView = imageViewWeakReference != null ? imageViewWeakReference.get() : null;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
        }
        addView(imageView);
    }

    /**
     * quoteTextCache is only popped here; recover pushes children to the image and text pools
     * only.
     */
    private void obtainQuoteTextView(IMMessage message) {
        WeakReference<RichQuoteTextLayout> weakReference = quoteTextCache.empty() ? null : quoteTextCache.pop();
        RichQuoteTextLayout quoteTextLayout = weakReference != null ? weakReference.get() : null;
        if (quoteTextLayout == null) {
            quoteTextLayout = new RichQuoteTextLayout(getContext());
        }
        addView(quoteTextLayout, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static void displayMixedMessages(boolean isSender, TextView textView, List<IMMessage.ElementRichText> richTextElements) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int blueColor = ContextCompat.getColor(textView.getContext(), R.color.A06);
        int whiteColor = ContextCompat.getColor(textView.getContext(), R.color.M01);
        for (IMMessage.ElementRichText richTextElement : richTextElements) {
            if ("text".equals(richTextElement.type)) {
                builder.append(richTextElement.text);
            } else if ("remind".equals(richTextElement.type)) {
                int start = builder.length();
                builder.append(richTextElement.text).append(" ");
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Removes the underline ClickableSpan would otherwise draw.
                        ds.setUnderlineText(false);
                        // Evaluated at draw time: M01 only for sent messages shown inside
                        // V5ChatActivity, A06 everywhere else.
                        ds.setColor(isSender && textView.getContext() instanceof V5ChatActivity ? whiteColor : blueColor);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        //won't impl click action ,but also need keep it
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
        // Without a movement method the ClickableSpan receives no touches, so the span's click
        // handling depends on this line.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fills text child i for renderInternal. Colors follow the 0-means-unset rule, and the text is
     * getText when quotes are ignored, getShowText otherwise. A line limit uses setLines, which
     * makes the view exactly that many lines tall, and then ellipsizes the end of the spannable.
     */
    private void renderTxt(int i, IMMessage message, IMMessage.ElementRichText richText) {
        if (mTextColor != 0) {
            ((TextView) getChildAt(i)).setTextColor(mTextColor);
        } else {
            ((TextView) getChildAt(i)).setTextColor(message.isSender() ? Color.WHITE : Color.BLACK);
        }

        if (getChildAt(i) instanceof McLinkTextView) {
            if (mLinkTextColor != 0) {
                ((McLinkTextView) getChildAt(i)).setLinkColor(mLinkTextColor);
            } else {
                ((McLinkTextView) getChildAt(i)).setLinkColor(message.isSender() ? Color.WHITE
                        : ContextCompat.getColor(getContext(), R.color.A06));
            }
        }

        ((TextView) getChildAt(i)).setText(mIgnoreQuote ? richText.getText() : richText.getShowText());
        if (mMaxTextLine != DEFAULT_MAX_TEXT_LINE) {
            ((TextView) getChildAt(i)).setLines(mMaxTextLine);
            StringUtils.setTextViewSpannableEllipsizeEnd((TextView) getChildAt(i));
        }
    }

    /**
     * The first setTextColor call is overridden right after by the branch below. The effective
     * color is mTextColor when set, otherwise a fixed sender or receiver color. The icon tint
     * ignores mTextColor.
     */
    private void renderQuoteTxt(int childIndex, IMMessage message, IMMessage.ElementRichText richText) {
        RichQuoteTextLayout richQuoteTextLayout = ((RichQuoteTextLayout) getChildAt(childIndex));
        richQuoteTextLayout.setTextColor(mTextColor);
        if (mTextColor != 0) {
            richQuoteTextLayout.setTextColor(mTextColor);
        } else {
            richQuoteTextLayout.setTextColor(message.isSender() ? Color.parseColor("#CDFFFFFF") : Color.parseColor("#FF6C7880"));
        }
        richQuoteTextLayout.setText(richText.getShowText());
        richQuoteTextLayout.setIconTint(message.isSender() ? ColorStateList.valueOf(Color.parseColor("#CDFFFFFF")) : ColorStateList.valueOf(Color.parseColor("#FF6C7880")));
    }

    /**
     * Sizes the image view, tags it for shared-element transitions and starts a Glide thumbnail
     * load.
     */
    private void renderImg(int i, IMMessage message, @NonNull IMMessage.ElementRichText imgRichText, @NonNull List<IMMessage.ElementRichText> imgRichTexts) {
        ImageView imgView = (ImageView) getChildAt(i);
        ImageSizeInfo info = (ImageSizeInfo) imgView.getTag(com.branoro.connect.R.id.image_size_info);
        String mid = (String) imgView.getTag(com.branoro.connect.R.id.mid);
        // Size priority is mImageSizeInfo first, then the size cached on this view for the same
        // mid, then a fresh calculation from the element's width and height with minSize and
        // maxSize, stored in the view's tags. Keying on mid makes a recycled view that now shows
        // another message recompute its size.
        if (mImageSizeInfo != null) {
            info = mImageSizeInfo;
        } else {
            if (info == null || !TextUtils.equals(mid, message.getMid())) {
                info = BitmapUtil.calculateImageSize(getContext(), imgRichText.width, imgRichText.height, minSize, maxSize);
                imgView.setTag(com.branoro.connect.R.id.image_size_info, info);
                imgView.setTag(com.branoro.connect.R.id.mid, message.getMid());
            }
        }

        // getLayoutParams is non-null because obtainImageView already added the view to this
        // layout.
        ViewGroup.LayoutParams lp = imgView.getLayoutParams();
        lp.width = info.width;
        lp.height = info.height;
        imgView.setLayoutParams(lp);

        // Prefers taskId and falls back to fileKey when taskId is empty; the same value feeds the
        // task_id tag and the transition name.
        String transitionTag = TextUtils.isEmpty(imgRichText.taskId) ? imgRichText.fileKey : imgRichText.taskId;
        imgView.setTag(com.branoro.connect.R.id.task_id, transitionTag);
        // Built from the message mid, '#', the element index and the tag above.
        String transitionName = getContext().getString(com.branoro.connect.R.string.p_session_recycler_image_transition_name, message.getMid() + "#" + imgRichText.index, transitionTag);
        ViewCompat.setTransitionName(imgView, transitionName);
        // The transition name is also stored as the view's plain tag, replacing any earlier plain
        // tag.
        imgView.setTag(transitionName);
        // Thumbnail URI: the message's IM URI with thum=1, plus getId() as file_key for V5
        // elements or as taskid otherwise.
        Uri.Builder mcUri = McUri.toImUri(message).appendQueryParameter("thum", "1");
        if (imgRichText.isV5()) {
            mcUri.appendQueryParameter("file_key", imgRichText.getId());
        } else {
            mcUri.appendQueryParameter("taskid", imgRichText.getId());
        }
        // The message and element travel as Glide options under IMUriLoader's MSG and ELEMENT
        // keys.
        RequestOptions options = new RequestOptions()
                .set(IMUriLoader.MSG, message)
                .set(IMUriLoader.ELEMENT, imgRichText);
        // with(this) ties the request to this view's lifecycle, and into(imgView) replaces any
        // earlier request on the recycled view.
        GlideApp.with(this)
                .load(mcUri.build())
                .apply(options)
                .placeholder(GlideUtil.getImagePlaceholderDrawable(getContext()))
                .error(GlideUtil.getImageErrorDrawable(getContext()))
                .listener(new ImImageRequestListener<Drawable>(imgView, com.branoro.connect.R.string.p_session_file_expire_tips, com.branoro.connect.R.string.p_session_file_bucket_error_tips))
                .transform(mTransformation)
                .into(imgView);
    }

    /**
     * Always takes child 0 because removeView shifts the remaining children down, so childCount
     * passes empty the layout. Listeners are cleared first so a pooled view carries no stale
     * handler. Only ImageView and TextView children are pooled.
     */
    private void recover() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(0);
            child.setOnClickListener(null);
            child.setOnLongClickListener(null);
            removeView(child);
            if (child instanceof ImageView) {
                imageViewCache.push(new WeakReference<>((ImageView) child));
            } else if (child instanceof TextView) {
                textViewCache.push(new WeakReference<>((TextView) child));
            }
        }
    }

    /**
     * serial() runs before either layout path. mMessage is set even when the chosen path returned
     * early on an empty body.
     */
    public void render(@NonNull IMMessage message) {
        if (mMessage != null
                && mMessage.equals(message)) {
            return;
        }

        message.serial();
        if (getOrientation() == VERTICAL) {
            renderVertical(message);
        } else {
            renderHorizontal(message);
        }
        mMessage = message;
    }

    /**
     * Produces at most two children: the first image element, if any, then one text element whose
     * text is QuoteTextKt.toString of all items. Example: items [text, image, image] give format
     * "10" and a two-entry list; with no images the format is "0".
     */
    private void renderHorizontal(@NonNull IMMessage message) {
        final List<IMMessage.ElementRichText> richTexts = message.getElementContents();

        // An empty body or missing element list renders nothing and leaves the existing children
        // and sequence untouched.
        if (TextUtils.isEmpty(message.getBody()) || richTexts == null) {
            return;
        }

        List<IMMessage.ElementRichText> items = richTexts;
        StringBuilder format = new StringBuilder();

        if (!mIgnoreQuote) {
            items = QuoteTextKt.groupByQuote(getContext(), richTexts, DEFAULT_DISPLAY_QUOTE_COUNT, false, message);
        }

        List<IMMessage.ElementRichText> oldRenderList = new ArrayList<>();
        for (IMMessage.ElementRichText text : items) {
            if (IMMessage.ElementRichText.TYPE_IMAGE.equals(text.getType())) {
                oldRenderList.add(text);
                format.append(FLAG_IMG);
                // break keeps only the first image.
                break;
            }
        }
        format.append(FLAG_TXT);
        IMMessage.ElementRichText withoutImgRichText = new IMMessage.ElementRichText();
        withoutImgRichText.setText(QuoteTextKt.toString(getContext(), items));
        withoutImgRichText.setType(IMMessage.ElementRichText.TYPE_TEXT);
        oldRenderList.add(withoutImgRichText);

        // format and oldRenderList have the same length, which renderInternal relies on to pair
        // children with entries.
        renderInternal(message, format, oldRenderList);
    }

    /**
     * Vertical-path counterpart of renderInternal: entry i of richTexts is the block for child i,
     * and renderVertical emits one block per flag. When sequence changes, children are pooled and
     * recreated in flag order; otherwise the existing children are refilled in place.
     */
    private void renderBlocksInternal(@NonNull IMMessage message, @NonNull StringBuilder format, @NonNull List<List<IMMessage.ElementRichText>> richTexts) {
        if (!TextUtils.equals(format.toString(), sequence)) {
            sequence = format.toString();
            recover();
            // Any quote block makes every text block full width.
            boolean hasQuote = sequence.contains(String.valueOf(FLAG_QUOTE_TXT));
            for (int i = 0; i < sequence.length(); i++) {
                if (sequence.charAt(i) == FLAG_TXT) {
                    obtainTextView(message, hasQuote);
                } else if (sequence.charAt(i) == FLAG_IMG) {
                    obtainImageView(message);
                } else if (sequence.charAt(i) == FLAG_QUOTE_TXT) {
                    obtainQuoteTextView(message);
                }
            }
        }
        // Bounded by the sequence length rather than the list size; renderVertical produces both
        // with equal length.
        int count = Math.min(mMaxRenderCount, sequence.length());
        for (int i = 0; i < count; i++) {
            List<IMMessage.ElementRichText> richText = richTexts.get(i);
            if (sequence.charAt(i) == FLAG_TXT) {
                if (mTextColor != 0) {
                    ((TextView) getChildAt(i)).setTextColor(mTextColor);
                } else {
                    ((TextView) getChildAt(i)).setTextColor(message.isSender() ? Color.WHITE : Color.BLACK);
                }

                if (getChildAt(i) instanceof McLinkTextView) {
                    if (mLinkTextColor != 0) {
                        ((McLinkTextView) getChildAt(i)).setLinkColor(mLinkTextColor);
                    } else {
                        ((McLinkTextView) getChildAt(i)).setLinkColor(message.isSender() ? Color.WHITE
                                : ContextCompat.getColor(getContext(), R.color.A06));
                    }
                }
                // Text blocks go through displayMixedMessages, so remind spans are drawn. No line
                // limit or quote-dependent text choice applies here, unlike renderTxt.
                displayMixedMessages(message.isSender(), (TextView) getChildAt(i), richText);
            } else if (sequence.charAt(i) == FLAG_IMG) {
                // An image block always holds exactly one element.
                IMMessage.ElementRichText imgRichText = richText.get(0);
                ImageView imgView = (ImageView) getChildAt(i);
                // As in renderImg, a cached size is reused only while the view shows the same
                // message mid. mImageSizeInfo overrides both.
                ImageSizeInfo imageSizeInfo = (ImageSizeInfo) imgView.getTag(com.branoro.connect.R.id.image_size_info);
                String mid = (String) imgView.getTag(com.branoro.connect.R.id.mid);
                if (mImageSizeInfo != null) {
                    imageSizeInfo = mImageSizeInfo;
                } else if (imageSizeInfo == null || !TextUtils.equals(mid, message.getMid())) {
                    imageSizeInfo = BitmapUtil.calculateImageSize(getContext(), imgRichText.width, imgRichText.height, minSize, maxSize);
                    imgView.setTag(com.branoro.connect.R.id.image_size_info, imageSizeInfo);
                    imgView.setTag(com.branoro.connect.R.id.mid, message.getMid());
                }
                ViewGroup.LayoutParams lp = imgView.getLayoutParams();
                lp.width = imageSizeInfo.width;
                lp.height = imageSizeInfo.height;
                imgView.setLayoutParams(lp);

                String transitionTag = TextUtils.isEmpty(imgRichText.taskId) ? imgRichText.fileKey : imgRichText.taskId;
                imgView.setTag(com.branoro.connect.R.id.task_id, transitionTag);
                // This transition name is built from message.getId() and the tag.
                String transitionName = getContext().getString(com.branoro.connect.R.string.p_session_recycler_image_transition_name, message.getId(), transitionTag);
                ViewCompat.setTransitionName(imgView, transitionName);
                imgView.setTag(transitionName);
                Uri.Builder mcUri = McUri.toImUri(message)
                        .appendQueryParameter("thum", "1");
                if (imgRichText.isV5()) {
                    mcUri.appendQueryParameter("file_key", imgRichText.getId());
                } else {
                    mcUri.appendQueryParameter("taskid", imgRichText.getId());
                }
                // This URI also carries the message body as a query parameter, and no
                // RequestOptions are applied to the request.
                GlideApp.with(this).load(mcUri
                        .appendQueryParameter("body", message.getBody())
                        .build())
                        .placeholder(GlideUtil.getImagePlaceholderDrawable(getContext()))
                        .error(GlideUtil.getImageErrorDrawable(getContext()))
                        .listener(new ImImageRequestListener<>(imgView, com.branoro.connect.R.string.p_session_file_expire_tips,
                                com.branoro.connect.R.string.p_session_file_bucket_error_tips))
                        .transform(mTransformation)
                        .into(imgView);
            } else if (sequence.charAt(i) == FLAG_QUOTE_TXT) {
                // A quote block holds one element, either the grouped element or the copy
                // renderVertical builds.
                renderQuoteTxt(i, message, richText.get(0));
            }
            // Listeners are reattached to all children after each item, so children rebuilt in
            // this pass are covered, but only while this view is clickable or long-clickable.
            if (isClickable()) {
                setClickListener();
            }
            if (isLongClickable()) {
                setLongClickListener();
            }
        }
    }

    /**
     * Used by the horizontal path. Each entry is rendered by type: plain text through renderTxt,
     * text whose quote equals TYPE_TEXT through renderQuoteTxt, and images through renderImg. Text
     * with any other quote value leaves child i unfilled.
     */
    private void renderInternal(@NonNull IMMessage message, @NonNull StringBuilder format, List<IMMessage.ElementRichText> richTexts) {
        // Same rebuild rule as renderBlocksInternal. Here child i is paired with richTexts entry i, so
        // the sequence length must equal richTexts.size().
        if (!TextUtils.equals(format.toString(), sequence)) {
            sequence = format.toString();
            recover();
            boolean hasQuote = sequence.contains(String.valueOf(FLAG_QUOTE_TXT));
            for (int i = 0; i < sequence.length(); i++) {
                if (sequence.charAt(i) == FLAG_TXT) {
                    obtainTextView(message, hasQuote);
                } else if (sequence.charAt(i) == FLAG_IMG) {
                    obtainImageView(message);
                } else if (sequence.charAt(i) == FLAG_QUOTE_TXT) {
                    obtainQuoteTextView(message);
                }
            }
        }

        // Bounded by the list size; mMaxRenderCount may lower it further.
        int count = Math.min(mMaxRenderCount, richTexts.size());
        for (int i = 0; i < count; i++) {
            IMMessage.ElementRichText richText = richTexts.get(i);
            if (TextUtils.equals(richText.getType(), IMMessage.ElementRichText.TYPE_TEXT)) {
                if (TextUtils.isEmpty(richText.getQuote())) {
                    //绘制正常的文本
                    renderTxt(i, message, richText);
                } else if (TextUtils.equals(richText.getQuote(), IMMessage.ElementRichText.TYPE_TEXT)) {
                    renderQuoteTxt(i, message, richText);
                }
            } else if (TextUtils.equals(richText.getType(), IMMessage.ElementRichText.TYPE_IMAGE)) {
                renderImg(i, message, richText, richTexts);
            }
            if (isClickable()) {
                setClickListener();
            }
            if (isLongClickable()) {
                setLongClickListener();
            }
        }
    }


    /*
    按顺序把元素分组：连续的文本/提醒合成一个文本块，图片和引用各自成块，
    并生成对应的标记序列（0 文本、1 图片、2 引用）
     */
    private void renderVertical(@NonNull IMMessage message) {
        // Example: [text A, image, remind R, text B] gives format "010" and blocks [[A], [image],
        // [R, B]]. textSpan only tracks whether a text block is open, and the block content lives
        // in oldRenderList. Each element's type must be non-null, since a switch on a null String
        // throws NullPointerException. Types other than the three cases are skipped.
        final List<IMMessage.ElementRichText> items = message.getElementContents();
        if (TextUtils.isEmpty(message.getBody()) || items == null) {
            return;
        }

        final List<IMMessage.ElementRichText> richTexts;
        List<IMMessage.ElementRichText> oldRenderList = new ArrayList<>();
        List<List<IMMessage.ElementRichText>> newRenderList = new ArrayList<>();
        if (mIgnoreQuote) {
            richTexts = items;
        } else {
            // Unless quotes are ignored, elements pass through groupByQuote first.
            richTexts = QuoteTextKt.groupByQuote(getContext(), items, DEFAULT_DISPLAY_QUOTE_COUNT, false, message);
        }
        StringBuilder format = new StringBuilder();
        StringBuilder textSpan = new StringBuilder();
        for (int i = 0; i < richTexts.size(); i++) {
            IMMessage.ElementRichText richText = richTexts.get(i);
            switch (richText.getType()) {
                case "remind":
                    textSpan.append(richText.getText()).append(' ');
                    oldRenderList.add(richText);
                    break;
                case "text":
                    //将连续文本积累渲染
                    if (mIgnoreQuote || TextUtils.isEmpty(richText.getQuote())) {
                        textSpan.append(richText.getText());
                        oldRenderList.add(richText);
                        // continue acts like break here, since nothing follows the switch in the
                        // loop body.
                        continue;
                    }
                    // An open text block is closed before the quote so block order matches element
                    // order.
                    if (textSpan.length() > 0) {
                        format.append(FLAG_TXT);
                        newRenderList.add(new ArrayList<>(oldRenderList));
                        oldRenderList.clear();
                        textSpan = new StringBuilder();
                    }
                    format.append(FLAG_QUOTE_TXT);
                    // Reference comparison. When groupByQuote's first element is not the original
                    // first element, the quote is shown through a new element whose quote text is
                    // prefixed with fName and a space. Otherwise the grouped element is used
                    // directly.
                    if (items.get(0) != richTexts.get(0)) {
                        IMMessage.ElementRichText quoteRichText = new IMMessage.ElementRichText();
                        quoteRichText.setQuoteText(richText.fName + " " + richText.getQuoteText());
                        quoteRichText.setQuote(IMMessage.ElementRichText.TYPE_TEXT);
                        quoteRichText.setType(IMMessage.ElementRichText.TYPE_TEXT);
                        quoteRichText.setText(richText.getText());
                        oldRenderList.add(quoteRichText);
                    } else {
                        oldRenderList.add(richText);
                    }

                    newRenderList.add(new ArrayList<>(oldRenderList));
                    oldRenderList.clear();
                    break;
                case "image":
                    if (textSpan.length() > 0) {
                        format.append(FLAG_TXT);
                        newRenderList.add(new ArrayList<>(oldRenderList));
                        oldRenderList.clear();
                        textSpan = new StringBuilder();
                    }
                    oldRenderList.add(richText);
                    newRenderList.add(new ArrayList<>(oldRenderList));
                    oldRenderList.clear();
                    format.append(FLAG_IMG);
                    break;
            }
        }
        // Closes a trailing text block; a message of only text and remind elements becomes the
        // single block "0".
        if (textSpan.length() > 0) {
            format.append(FLAG_TXT);
            newRenderList.add(new ArrayList<>(oldRenderList));
            oldRenderList.clear();
        }

        renderBlocksInternal(message, format, newRenderList);
    }

    /**
     * Affects only sizes computed later; a view already holding a cached size for the same mid
     * keeps it.
     */
    public void setMaxImageSize(int minSize, int maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }


    /**
     * Stored only; renderTxt applies it on the horizontal path at the next render of a different
     * message. Vertical text blocks do not read it.
     */
    public void setMaxTextLine(@IntRange(from = 1) int maxTextLine) {
        mMaxTextLine = maxTextLine;
    }

    /**
     * Read at the next render: it decides whether groupByQuote runs and whether renderTxt shows
     * getText or getShowText.
     */
    public void setIgnoreQuote(boolean mIgnoreQuote) {
        this.mIgnoreQuote = mIgnoreQuote;
    }

    public void setMaxRenderCount(int mMaxRenderCount) {
        this.mMaxRenderCount = mMaxRenderCount;
    }

    /**
     * Affects only text views created after this call; pooled views keep their type.
     */
    public void setEnableAutoLink(boolean mEnableAutoLink) {
        this.mEnableAutoLink = mEnableAutoLink;
    }

    /**
     * After the listener is stored on this view, children are wired to forward long clicks to it.
     */
    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        super.setOnLongClickListener(l);
        setLongClickListener();
    }

    /**
     * Wires click forwarding on the current children. Later renders rewire children only while
     * this view itself is clickable.
     */
    public void setOnRichItemClickListener(OnRichItemClickListener onRichItemClickListener) {
        this.mOnRichItemClickListener = onRichItemClickListener;
        setClickListener();
    }

    /**
     * Each listener reads mOnRichItemClickListener at click time and reports the child's current
     * index. TextView children get a listener too, which makes them clickable, but their clicks
     * are not reported.
     */
    private void setClickListener() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.setOnClickListener((eachView -> {
                if (mOnRichItemClickListener != null && !(eachView instanceof TextView)) {
                    mOnRichItemClickListener.onClick(eachView, indexOfChild(eachView));
                }
            }));
        }
    }

    /**
     * A child's long click calls performLongClick on this view, so the listener set on
     * RichTextView handles it and its result is returned.
     */
    private void setLongClickListener() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.setOnLongClickListener(eachView -> performLongClick());
        }
    }

    /**
     * Applies to image loads started after this call.
     */
    public void setTransformation(@NonNull Transformation<Bitmap> transformation) {
        this.mTransformation = transformation;
    }

    /**
     * Passing null returns to computing each image's size.
     */
    public void setImageSizeInfo(ImageSizeInfo imageSizeInfo) {
        this.mImageSizeInfo = imageSizeInfo;
    }

    /**
     * Stored for later renders and applied now to existing McLinkTextView children; 0 restores the
     * default colors at the next render.
     */
    public void setLinkTextColor(@ColorInt int linkTextColor) {
        this.mLinkTextColor = linkTextColor;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof McLinkTextView) {
                ((McLinkTextView) view).setLinkColor(linkTextColor);
            }
        }
    }

    /**
     * Applied immediately only to TextView children; other children pick it up when they are next
     * rendered.
     */
    public void setTextColor(@ColorInt int textColor) {
        this.mTextColor = textColor;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(textColor);
            }
        }
    }

    /**
     * In dp, applied to existing TextView children and stored for text views created later.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
        }
    }

}
