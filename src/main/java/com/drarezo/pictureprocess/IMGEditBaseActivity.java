/*
 * Base activity for the picture editor. onCreate asks the subclass for the bitmap, sets the
 * layout, wires the buttons and colour groups to this class, then gives the picture to IMGView and
 * calls onCreated. Clicks and colour changes are routed to abstract methods, and the IMGView
 * reports back through its Callback, which this class also leaves to the subclass. updateModeUI
 * reads the IMGView's mode and shows the matching bar and tool row; the text dialog hides the bar
 * while it is open.
 */
package com.drarezo.pictureprocess;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.drarezo.pictureprocess.core.IMGMode;
import com.drarezo.pictureprocess.core.IMGText;
import com.drarezo.pictureprocess.core.sticker.IMGSticker;
import com.drarezo.pictureprocess.view.IMGColorGroup;
import com.drarezo.pictureprocess.view.IMGView;

/**
 * The picture editor's screen: the picture, the mode bar (doodle, text, arrow, mosaic, crop)
 * with each mode's tools above it, and the crop bar while cropping. Subclasses supply the
 * picture (getBitmap) and act on the choices.
 */
public abstract class IMGEditBaseActivity extends AppCompatActivity implements View.OnClickListener,
        DialogInterface.OnShowListener, DialogInterface.OnDismissListener, IMGView.Callback {

    /**
     * Values for setOpDisplay: NORMAL shows the mode bar, CLIP the crop bar, and any other value,
     * such as HIDE, hides both.
     */
    public static final int OP_HIDE = -1;
    public static final int OP_NORMAL = 0;
    public static final int OP_CLIP = 1;

    /**
     * Values for setOpSubDisplay: each shows one tool row, and NONE, or any other value, hides
     * them all.
     */
    public static final int OP_SUB_NONE = -1;
    public static final int OP_SUB_DOODLE = 0;
    public static final int OP_SUB_MOSAIC = 1;
    public static final int OP_SUB_TEXT = 2;
    public static final int OP_SUB_ARROW = 3;

    protected IMGView mImgView;
    protected View optLayout;
    protected View clipLayout;
    protected TextView doneTv;
    protected View clipResetTv;
    protected View undoDoodleButton;
    protected View undoMosaicButton;
    protected IMGColorGroup mColorGroup;
    protected IMGColorGroup textColorGroup;
    protected IMGColorGroup arrowColorGroup;
    private View doodleOp;
    private View mosaicOp;
    private View textOp;
    private View arrowOp;
    private View modeDoodle;
    private View modeText;
    private View modeArrow;
    private View modeMosaic;
    private View modeClip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(280500);
        super.onCreate(savedInstanceState);
        // The bitmap is asked for before any layout is set, so getBitmap cannot rely on the
        // editor's views.
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            // With no picture the activity closes without setting a layout; this early return
            // still makes the matching AppMethodBeat.o call.
            finish();
            AppMethodBeat.o(280500);
            return;
        }
        setContentView(R.layout.image_edit_activity);
        // initViews must run before setImageBitmap, because that is where mImgView is found;
        // onCreated comes last so the subclass sees both the views and the picture.
        initViews();
        mImgView.setImageBitmap(bitmap);
        onCreated();
        AppMethodBeat.o(280500);
    }

    private void initViews() {
        mImgView = findViewById(R.id.image_canvas);
        // The IMGView reports edits and sticker events to this activity, which passes them on to
        // the subclass through the abstract Callback methods.
        mImgView.setCallback(this);
        optLayout = findViewById(R.id.layout_op);
        clipLayout = findViewById(R.id.layout_clip_op);
        doneTv = findViewById(R.id.tv_done);
        clipResetTv = findViewById(R.id.tv_clip_reset);
        undoDoodleButton = findViewById(R.id.btn_undo_doodle);
        undoMosaicButton = findViewById(R.id.btn_undo_mosaic);
        mColorGroup = findViewById(R.id.cg_colors);
        textColorGroup = findViewById(R.id.cg_text_colors);
        arrowColorGroup = findViewById(R.id.cg_arrow_colors);
        doodleOp = findViewById(R.id.layout_doodle_op);
        mosaicOp = findViewById(R.id.layout_mosaic_op);
        textOp = findViewById(R.id.layout_text_op);
        arrowOp = findViewById(R.id.layout_arrow_op);
        modeDoodle = findViewById(R.id.rb_doodle);
        modeText = findViewById(R.id.btn_text);
        modeArrow = findViewById(R.id.btn_arrow);
        modeMosaic = findViewById(R.id.rb_mosaic);
        modeClip = findViewById(R.id.btn_clip);
        // Every ID here must exist in image_edit_activity, or findViewById returns null and
        // setOnClickListener throws.
        for (int id : new int[]{R.id.rb_doodle, R.id.btn_text, R.id.btn_arrow, R.id.rb_mosaic, R.id.btn_clip,
                R.id.btn_undo_doodle, R.id.btn_undo_mosaic, R.id.btn_text_add, R.id.tv_done, R.id.tv_cancel,
                R.id.ib_clip_cancel, R.id.ib_clip_done, R.id.tv_clip_reset, R.id.ib_clip_rotate}) {
            findViewById(id).setOnClickListener(this);
        }
        // Each group's handler receives getCheckColor's value rather than the checked ID.
        mColorGroup.setOnCheckedChangeListener((group, checkedId) -> onColorChanged(mColorGroup.getCheckColor()));
        textColorGroup.setOnCheckedChangeListener((group, checkedId) -> onTextColorChanged(textColorGroup.getCheckColor()));
        arrowColorGroup.setOnCheckedChangeListener((group, checkedId) -> onArrowColorChanged(arrowColorGroup.getCheckColor()));
    }

    @Override
    public void onClick(View v) {
        // Mode buttons do not change the mode here; they only pass the chosen mode to onModeClick.
        int id = v.getId();
        if (id == R.id.rb_doodle) {
            onModeClick(IMGMode.DOODLE);
        } else if (id == R.id.btn_text) {
            onModeClick(IMGMode.TEXT);
        } else if (id == R.id.btn_arrow) {
            onModeClick(IMGMode.ARROW);
        } else if (id == R.id.rb_mosaic) {
            onModeClick(IMGMode.MOSAIC);
        } else if (id == R.id.btn_clip) {
            onModeClick(IMGMode.CLIP);
        } else if (id == R.id.btn_undo_doodle) {
            onUndoDoodleClick();
        } else if (id == R.id.btn_undo_mosaic) {
            onUndoMosaicClick();
        } else if (id == R.id.btn_text_add) {
            showTextDialog();
        } else if (id == R.id.tv_done) {
            onDoneClick();
        } else if (id == R.id.tv_cancel) {
            onCancelClick();
        } else if (id == R.id.ib_clip_cancel) {
            onCancelClipClick();
        } else if (id == R.id.ib_clip_done) {
            // Leaving the crop applies it (onDoneClipClick) and brings the mode bar back.
            onModeClick(IMGMode.NONE);
        } else if (id == R.id.tv_clip_reset) {
            onResetClipClick();
        } else if (id == R.id.ib_clip_rotate) {
            onRotateClipClick();
        }
    }

    /**
     * Asks for a text; a non-empty one comes to onText in the chosen text colour.
     */
    private void showTextDialog() {
        EditText input = new EditText(this);
        input.setHint(R.string.image_add_text);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(R.string.image_cancel, null)
                .setPositiveButton(R.string.image_done, (d, which) -> {
                    // The text colour is read at the moment Done is pressed, not when the dialog
                    // opened.
                    IMGText text = new IMGText(input.getText().toString(), textColorGroup.getCheckColor());
                    // Nothing is sent for empty input.
                    if (!text.isEmpty()) {
                        onText(text);
                    }
                })
                .create();
        // These listeners hide the mode bar while the dialog is shown and show it again when it
        // closes, whichever button closed it.
        dialog.setOnShowListener(this);
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    /**
     * The mode bar and the tools follow the picture's mode: the crop bar while cropping, and the
     * chosen mode's tools otherwise.
     */
    public void updateModeUI() {
        IMGMode mode = mImgView.getMode();
        modeDoodle.setSelected(mode == IMGMode.DOODLE);
        modeText.setSelected(mode == IMGMode.TEXT);
        modeArrow.setSelected(mode == IMGMode.ARROW);
        modeMosaic.setSelected(mode == IMGMode.MOSAIC);
        modeClip.setSelected(mode == IMGMode.CLIP);
        // Example: CLIP falls to the default case, so no tool row shows and the crop bar replaces
        // the mode bar; NONE also shows no tool row but keeps the mode bar.
        switch (mode) {
            case DOODLE:
                setOpSubDisplay(OP_SUB_DOODLE);
                break;
            case MOSAIC:
                setOpSubDisplay(OP_SUB_MOSAIC);
                break;
            case TEXT:
                setOpSubDisplay(OP_SUB_TEXT);
                break;
            case ARROW:
                setOpSubDisplay(OP_SUB_ARROW);
                break;
            default:
                setOpSubDisplay(OP_SUB_NONE);
                break;
        }
        setOpDisplay(mode == IMGMode.CLIP ? OP_CLIP : OP_NORMAL);
    }

    public void setOpDisplay(int opDisplay) {
        // Both bars are set on every call, so only the one matching opDisplay is left visible.
        optLayout.setVisibility(opDisplay == OP_NORMAL ? View.VISIBLE : View.GONE);
        clipLayout.setVisibility(opDisplay == OP_CLIP ? View.VISIBLE : View.GONE);
    }

    public void setOpSubDisplay(int opSubDisplay) {
        doodleOp.setVisibility(opSubDisplay == OP_SUB_DOODLE ? View.VISIBLE : View.GONE);
        mosaicOp.setVisibility(opSubDisplay == OP_SUB_MOSAIC ? View.VISIBLE : View.GONE);
        textOp.setVisibility(opSubDisplay == OP_SUB_TEXT ? View.VISIBLE : View.GONE);
        arrowOp.setVisibility(opSubDisplay == OP_SUB_ARROW ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        optLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The bar is made visible on any dismissal, whatever setOpDisplay chose before the dialog
        // opened.
        optLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called first in onCreate; null closes the activity.
     */
    @Nullable
    public abstract Bitmap getBitmap();

    /**
     * Called at the end of onCreate, after the views are found and the picture is set.
     */
    public abstract void onCreated();

    /**
     * Receives the pressed mode button's mode, or NONE from the crop's done button; this class
     * leaves the IMGView's mode unchanged before the call.
     */
    public abstract void onModeClick(IMGMode mode);

    public abstract void onUndoClick();

    public abstract void onUndoDoodleClick();

    public abstract void onUndoMosaicClick();

    public abstract void onCancelClick();

    public abstract void onDoneClick();

    public abstract void onCancelClipClick();

    public abstract void onDoneClipClick();

    public abstract void onResetClipClick();

    public abstract void onRotateClipClick();

    /**
     * Receives the doodle group's colour each time its choice changes.
     */
    public abstract void onColorChanged(int checkedColor);

    protected abstract void onTextColorChanged(int color);

    protected abstract void onArrowColorChanged(int color);

    /**
     * Receives only non-empty text from the dialog, already in the chosen text colour.
     */
    public abstract void onText(IMGText text);

    @Override
    public abstract void onActionSteady(boolean canClip, boolean canDoodle, boolean canMosaic, boolean canSticker);

    @Override
    public abstract void onShowSticker(IMGSticker sticker);

    @Override
    public abstract void onDismissSticker(IMGSticker sticker);

    @Override
    public abstract void onRemoveSticker(IMGSticker sticker);
}
