/*
 * Shows a picture with watermarks drawn on it and, when graffiti is on, lets the user sketch over
 * it, then writes the result as a PNG and returns its path to the caller. onCreate reads the
 * intent extras, shows the drawing layer only when graffiti is on, wires the toolbar and palette,
 * and restores an earlier sketch from its XML data when a "path" extra is given. Finishing takes
 * the displayed picture off the main thread, merges the drawn bitmap onto it when there is saved
 * draw data and graffiti is on, saves it under the cache directory, and sets the result on the
 * main thread. Drawing data, undo/redo commands and tool states live in shared singletons, so
 * finish clears them all.
 */
package com.branoro.web.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.events.ShowLoadingDialogEvent;
import com.branoro.glide.GlideApp;
import com.branoro.utils.BitmapUtil;
import com.branoro.web.camera.util.DcBitmapUtil;
import com.branoro.web.camera.widget.WaterMarkTransformation;
import com.branoro.web.camera.widget.sketchpad.DrawView;
import com.branoro.web.camera.widget.sketchpad.state.CircleState;
import com.branoro.web.camera.widget.sketchpad.state.EraserState;
import com.branoro.web.camera.widget.sketchpad.state.LineState;
import com.branoro.web.camera.widget.sketchpad.state.PathState;
import com.branoro.web.camera.widget.sketchpad.state.RectangleState;
import com.branoro.web.camera.widget.sketchpad.state.ShearState;
import com.branoro.web.camera.widget.sketchpad.type.SketchCanvasAction;
import com.branoro.web.camera.widget.sketchpad.utils.CommandUtils;
import com.branoro.web.camera.widget.sketchpad.utils.DrawDataUtils;
import com.branoro.web.camera.widget.sketchpad.utils.SketchFileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

public class AfterEffectActivity extends Activity implements View.OnClickListener {

    /**
     * Optional intent extra keys read in onCreate; when one is absent its field keeps its default:
     * a null array, a null URI, or graffiti off.
     */
    public static final String EXTRA_USE_GRAFFITI = "useGraffiti";
    public static final String EXTRA_WATERMARK_ARRAY = "watermarks";
    public static final String EXTRA_PICTURE_URI = "pic";


    /**
     * Extra key under which the saved PNG's file path is returned to the caller.
     */
    public static final String RESULT_PATH = "resultPath";
    /**
     * Both name a "sketch" subfolder under different roots: TEMPORARY_PATH is appended to
     * URL.CACHE_PATH and deleted on finish, while SAVE_DIR is appended to the app cache directory
     * where results are written.
     */
    private static final String TEMPORARY_PATH = "/sketch";
    private static final String SAVE_DIR = "/sketch";
    private DrawView mDrawView;
    private View paintContainer;
    private String[] waterMarks;
    private String pictureUri;
    // 画笔颜色选择器
    @BindView(R.id.rg_palette)
    RadioGroup rg_palette;
    @BindView(R.id.iv_palette_paint)
    ImageView iv_palette_paint;
    @BindView(R.id.iv_origin_pic)
    ImageView iv_origin_pic;
    /**
     * Path of an earlier picture whose sketch data sits beside it as an XML file of the same base
     * name; it is cleared after a successful save.
     */
    private String mPicturePath = null;
    /**
     * When false, the drawing layer keeps the visibility the layout gives it, and save returns the
     * picture without strokes.
     */
    private boolean useGraffiti = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_hybird_activity_app_after_effect);
        ButterKnife.bind(this);
        // The hasExtra checks leave each field at its default when the caller leaves that extra
        // out.
        if (getIntent().hasExtra(EXTRA_WATERMARK_ARRAY)) {
            waterMarks = getIntent().getStringArrayExtra(EXTRA_WATERMARK_ARRAY);
        }
        if (getIntent().hasExtra(EXTRA_PICTURE_URI)) {
            pictureUri = getIntent().getStringExtra(EXTRA_PICTURE_URI);
        }
        if (getIntent().hasExtra(EXTRA_USE_GRAFFITI)) {
            useGraffiti = getIntent().getBooleanExtra(EXTRA_USE_GRAFFITI, false);
        }
        mDrawView = findViewById(R.id.draw_view);
        paintContainer = findViewById(R.id.out_css_paint_container);
        // Black is only the initial colour, because initToolBar switches the paint to red straight
        // away.
        mDrawView.changePaintColor(Color.BLACK);
        if (useGraffiti) {
            mDrawView.setVisibility(View.VISIBLE);
            paintContainer.setVisibility(View.VISIBLE);
        }

        initToolBar();
        initDrawData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);

    }

    /**
     * Keeps the palette icon and the paint colour in step; an unknown id leaves both unchanged.
     */
    private void choosePaletteColor(int checkedId) {
        switch (checkedId) {

            case R.id.palette_red:
                iv_palette_paint.setImageResource(R.drawable.p_hybird_bi_red);
                mDrawView.changePaintColor(getResources().getColor(R.color.palette_red));
                break;
            case R.id.palette_orange:
                mDrawView.changePaintColor(getResources().getColor(R.color.palette_orange));
                iv_palette_paint.setImageResource(R.drawable.p_hybird_bi_orange);
                break;
            case R.id.palette_yellow:
                mDrawView.changePaintColor(getResources().getColor(R.color.palette_yellow));
                iv_palette_paint.setImageResource(R.drawable.p_hybird_bi_yellow);
                break;
            case R.id.palette_green:
                mDrawView.changePaintColor(getResources().getColor(R.color.palette_green));
                iv_palette_paint.setImageResource(R.drawable.p_hybird_bi_green);
                break;
            case R.id.palette_blue:
                iv_palette_paint.setImageResource(R.drawable.p_hybird_bi_blue);
                mDrawView.changePaintColor(getResources().getColor(R.color.palette_blue));
                break;
            default:
                break;
        }
    }

    private void initDrawData() {

        // The XML path is formed by replacing the last three characters with "xml", so
        // /a/b/pic.png becomes /a/b/pic.xml; this only maps correctly for a three-letter
        // extension.
        String path = getIntent().getStringExtra("path");
        mPicturePath = path;
        if (null != mPicturePath) {
            Log.e("restore_path", mPicturePath);
            String xmlFilePath = mPicturePath.substring(0, mPicturePath.length() - 3) + "xml";
            // The load fills the shared DrawDataUtils singleton and drawFromData reads from it, so
            // the load must come first.
            DrawDataUtils.getInstance().structureReReadXMLData("file://" + xmlFilePath); // 传入xml文件
            mDrawView.drawFromData();
            mDrawView.addCommand();
        }
        if (pictureUri != null) {
            // Watermarks are applied by a Glide transformation, so the bitmap shown in
            // iv_origin_pic already carries them, and save reuses it as the base image.
            GlideApp.with(this).load(Uri.parse(pictureUri)).fitCenter().transform(new WaterMarkTransformation(this, waterMarks)).into(iv_origin_pic);
        }
    }

    private void initToolBar() {
        findViewById(R.id.actionbar_back).setOnClickListener(this);
        findViewById(R.id.action_undo).setOnClickListener(this);
        findViewById(R.id.action_finish).setOnClickListener(this);


        rg_palette.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                choosePaletteColor(checkedId);
            }
        });

        // Sets red's colour and icon up front, since the change listener only fires on later
        // selections.
        choosePaletteColor(R.id.palette_red);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.action_undo:
                // Undo is requested through a canvas code, and invalidate makes the view redraw so
                // the request takes effect.
                mDrawView.setCanvasCode(SketchCanvasAction.CANVAS_UNDO);
                mDrawView.invalidate();
                break;
            case R.id.action_finish:
                save();
                break;
            case R.id.actionbar_back:
                // Back still reports RESULT_OK but without a RESULT_PATH extra, so a caller can
                // tell a cancel from a save by whether that extra is present.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Reading and merging the bitmaps and writing the file run on an io thread; only the
        // result handling comes back to the main thread.
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                Bitmap bitmap = mDrawView.getBitmap();
                Bitmap base = ((BitmapDrawable) iv_origin_pic.getDrawable()).getBitmap();
                // The sketch is merged only when strokes have been saved and graffiti is on; in
                // every other case the watermarked picture is returned alone.
                if (DrawDataUtils.getInstance().getSaveDrawDataList().size() > 0) {
                    if (useGraffiti) {
                        return DcBitmapUtil.merge(base, bitmap);
                    } else {
                        return base;
                    }
                }
                return base;
            }
        }).map(new Function<Bitmap, String>() {
            @Override
            public String apply(Bitmap bitmap) throws Exception {
                File cacheDir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                // The timestamped name, as in cache/sketch/millis.png, keeps later saves from
                // overwriting earlier ones.
                String filePath = cacheDir + SAVE_DIR + File.separator + System.currentTimeMillis() + ".png";
                BitmapUtil.saveEffectBitmap(bitmap, filePath);
                return filePath;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object filePath) throws Exception {
                // The loading dialog is hidden on both the success and the error path.
                ShowLoadingDialogEvent.hideLoading();
                Intent intent = new Intent();
                intent.putExtra(RESULT_PATH, (String) filePath);
                setResult(Activity.RESULT_OK, intent);
                mPicturePath = null;
                finish();
            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object throwable) throws Exception {
                ShowLoadingDialogEvent.hideLoading();
                // On error nothing is set as the result and the activity stays open.
                MLog.e((Throwable) throwable);
            }
        });
    }

    @Override
    public void finish() {
        // Both toolbar exits end here, so after super.finish the shared drawing state is reset and
        // the temporary sketch folder is removed before the next session.
        super.finish();
        dataReset();
        stateReset();
        File file = new File(URL.CACHE_PATH + TEMPORARY_PATH);
        if (file.exists()) {
            SketchFileUtils.delete(file);
        }
    }

    /**
     * These lists live in singletons that outlive the activity, so they are emptied here;
     * otherwise the next session would start with this session's strokes and undo history.
     */
    private void dataReset() {
        // save
        DrawDataUtils.getInstance().getSaveDrawDataList().clear();

        // shear
        DrawDataUtils.getInstance().getShearDrawDataList().clear();

        // command
        CommandUtils.getInstance().getRedoCommandList().clear();
        CommandUtils.getInstance().getUndoCommandList().clear();
    }

    private void stateReset() {
        PathState.getInstance().destroy();
        LineState.getInstance().destroy();
        RectangleState.getInstance().destroy();
        CircleState.getInstance().destroy();
        EraserState.getInstance().destroy();
        // ShearState is the only state fetched with the draw view as an argument.
        ShearState.getInstance(mDrawView).destroy();
    }
}
