/*
 * Builds a rounded white search bar in code. In order, it holds a back button, a divider, a
 * tappable search area with an icon and hint text, a second divider and, if the SDK config allows,
 * a voice button. The search area is a clickable TextView, not an input field. Taps go to
 * click-listener classes that receive this view, and the SearchViewActionListener set through
 * setListener receives onBack, onSearch and onVoice. On API 28 and above, a window-insets listener
 * is attached and given the bar's root layout.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.navigation.api.NavigateSDK;

@SuppressLint("NewApi")
public class DXSearchView extends RelativeLayout {
    /**
     * hintText is initialised from this value when each view is created. Changing it later affects
     * only views built after the change.
     */
    public static String DEFAULT_HINT = "输入要查询位置";
    /**
     * 回退按钮状态
     */
    protected int defaultIndex = -1;
    /** 整个视图高度 dp */
    protected int heightDp = 44;

    /**
     * These are fixed ids given to the root layout, the back icon and the voice icon.
     */
    protected int layoutId = 0x0F010003;
    protected int backButtonId = 0x0F020001;
    protected int searchBoxId = 0x0F020002;
    protected int voiceButtonId = 0x0F020004;

    private TextView hintView;
    protected String hintText = DEFAULT_HINT;
    protected SearchViewActionListener listener;

    public DXSearchView(Context context) {
        super(context);
        buildLayout();
    }

    /** 监听器 */
    public void setListener(SearchViewActionListener listener) {
        this.listener = listener;
    }

    public String getHintText() {
        return hintText;
    }

    /**
     * The constructor calls this once. Each call adds another complete bar and points hintView at
     * the newest hint.
     */
    public void buildLayout() {
        Context context = getContext();
        int pad2 = UiUtils.dpToPx(8);
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setId(layoutId);
        int cornerRadius = (int) UiUtils.dpToPx(10);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        //全白
        drawable.setColor(Color.parseColor("#ffffff"));
        rootLayout.setBackground(drawable);
        // The bar is 40dp tall with 10dp margins on every side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(40));//定位

        params.setMargins(UiUtils.dpToPx(10), UiUtils.dpToPx(10), UiUtils.dpToPx(10), UiUtils.dpToPx(10));//定位
        rootLayout.setLayoutParams(params);

        // Children go left to right in the order they are added here, and the dividers sit between
        // the groups.
        LinearLayout whiteLayout = new LinearLayout(context);
        whiteLayout.setOrientation(LinearLayout.HORIZONTAL);//水平
        LinearLayout.LayoutParams white_Params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//视图撑满
        rootLayout.addView(whiteLayout,white_Params);

        //创建线性布局--添加第一个布局子视图
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The listener is on the container rather than the 20dp icon, so the whole padded strip
        // responds to taps.
        linearLayout .setOnClickListener(new SearchClickListener(this));

        ImageView imageView = new ImageView(context);
        imageView.setId(backButtonId);
        imageView.setImageBitmap(BitmapLoader.getInstance().getBitmap("go_back_gray_3x.png"));
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        imgParams.setMargins(pad2, UiUtils.dpToPx(10), pad2, UiUtils.dpToPx(10));
        linearLayout.addView(imageView, imgParams);
        whiteLayout.addView(linearLayout,lineParam);

        //创建中间分割线--预计是个竖线
        RelativeLayout rela = new RelativeLayout(context);
        rela.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
        rela.setPadding(0,UiUtils.dpToPx(10),0,UiUtils.dpToPx(10));//分割线比其他布局矮一些，突显中间
        LinearLayout.LayoutParams lineRe = new LinearLayout.LayoutParams(UiUtils.dpToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);//指定分割线宽度及高度
        // The divider has no children, so its padding has no effect. The 7dp top and bottom
        // margins are what make it shorter than the bar.
        lineRe.setMargins(0,UiUtils.dpToPx(7),0,UiUtils.dpToPx(7));
        whiteLayout.addView(rela,lineRe);

        //创建文本布局--添加第二个布局子视图
        RelativeLayout edtLayout = new RelativeLayout(context);
        // The weight lets the search area take the width left after the back and voice groups.
        LinearLayout.LayoutParams edtParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        whiteLayout.addView(edtLayout, edtParam);

        //插入图片作为搜索框内图片
        ImageView ivSearch = new ImageView(context);
        ivSearch.setImageBitmap(BitmapLoader.getInstance().getBitmap("search_icon_3x.png"));
        RelativeLayout.LayoutParams imgParams1 = new RelativeLayout.LayoutParams(UiUtils.dpToPx(18), UiUtils.dpToPx(18));//定位
        imgParams1.setMargins(pad2, UiUtils.dpToPx(10), pad2, UiUtils.dpToPx(10));
        imgParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        edtLayout.addView(ivSearch, imgParams1);

        hintView = new TextView(context);
        hintView.setText(hintText);
        hintView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        hintView.setTextSize(16);
        hintView.setGravity(Gravity.CENTER);

        //搜索框添加点击事件
        edtLayout.setOnClickListener(new SearchViewFirstClickListener(this));

        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        hintParams.setMargins(pad2, UiUtils.dpToPx(10), pad2, UiUtils.dpToPx(10));
        edtLayout.addView(hintView, hintParams);

        //创建中间分割线--预计是个竖线
        RelativeLayout rela1 = new RelativeLayout(context);
        rela1.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
        rela1.setPadding(0,UiUtils.dpToPx(10),0,UiUtils.dpToPx(10));//分割线比其他布局矮一些，突显中间
        LinearLayout.LayoutParams lineRela1 = new LinearLayout.LayoutParams(UiUtils.dpToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);//指定分割线宽度及高度
        lineRela1.setMargins(0,UiUtils.dpToPx(7),0,UiUtils.dpToPx(7));
        whiteLayout.addView(rela1,lineRela1);

        //是否显示语音
        if (NavigateSDK.getInstance().getConfig("ShowVoiceRecognition", true)) {

            //创建语音布局--添加第三个布局子视图
            LinearLayout voice_Layout = new LinearLayout(context);
            LinearLayout.LayoutParams lineParam1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            voice_Layout .setOnClickListener(new SearchViewSecondClickListener(this));

            ImageView iv_voice = new ImageView(context);
            iv_voice.setId(voiceButtonId);
            // The description goes on the clickable container, so accessibility services announce
            // the element that actually handles the tap.
            voice_Layout.setContentDescription("语音搜索");
            iv_voice.setImageBitmap(BitmapLoader.getInstance().getBitmap("voice_search_3x.png"));
            LinearLayout.LayoutParams imgParams2 = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
            imgParams2.setMargins(pad2, UiUtils.dpToPx(10), pad2, UiUtils.dpToPx(10));
            voice_Layout.addView(iv_voice, imgParams2);
            whiteLayout.addView(voice_Layout,lineParam1);
        }
        // No params are passed here, so the parent uses the params already set on rootLayout.
        addView(rootLayout);

        // Below API 28 no insets listener is installed. The listener gets rootLayout so it can act
        // on the bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOnApplyWindowInsetsListener(new SearchViewInsetsListener(this,rootLayout));
        }


    }

    /**
     * Updates both the stored text and the visible view, so the change shows at once.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        hintView.setText(hintText);
    }

    /** 搜索事件监听器 */
    public interface SearchViewActionListener {
        void onBack();
        void onSearch();
        void onVoice();
    }
}
