/*
 * A settings row that builds its six children in code (left icon, name, switch, subtitle, right
 * icon, description) and places them with one ConstraintSet held in internalSet. The constructor
 * reads text, colors, pixel sizes, icons and mode from styled attributes, builds the set, then
 * pushes each value through the public setters. Every visibility change and the description margin
 * edit internalSet and re-apply it, so the set stays the one record of child visibility. The mode
 * picks the trailing control and whether the row itself is clickable; subtitle and right-icon
 * setters read it, so it must be set before them.
 */
package com.drarezo.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.drarezo.ui.R
import com.drarezo.util.SizeUtils
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class SettingOptionView : ConstraintLayout {
    private lateinit var nameTv: AppCompatTextView
    private lateinit var switch_: SwitchCompat
    private lateinit var subtitleTv: AppCompatTextView
    private lateinit var drawableLeft: AppCompatImageView
    private lateinit var drawableRight: AppCompatImageView
    private lateinit var descriptionTv: AppCompatTextView
    /**
     * Overwritten from the mode attribute before any setter runs; setSubtitle and setDrawableRight
     * read it to decide visibility.
     */
    private var mMode = SELECTED
    /**
     * ConstraintSet.applyTo also writes each child's visibility and margins from the set, so a
     * child's visibility changed directly on the view is replaced the next time any setter here
     * re-applies the set.
     */
    private lateinit var internalSet: ConstraintSet

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.SettingOptionViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingOptionView, defStyleAttr, R.style.MCUI_Widget_SettingOptionView)
        val name = typedArray.getString(R.styleable.SettingOptionView_SettingOptionName)
        val description = typedArray.getString(R.styleable.SettingOptionView_SettingOptionDescription)
        val subtitle = typedArray.getString(R.styleable.SettingOptionView_SettingOptionSubtitle)
        // A resource id of 0 means no icon; setDrawableLeft(Int) and setDrawableRight(Int) turn 0
        // into null, which hides the view.
        val drawableLeft = typedArray.getResourceId(R.styleable.SettingOptionView_android_drawableLeft, 0)
        val drawableRight = typedArray.getResourceId(R.styleable.SettingOptionView_android_drawableRight, 0)
        val drawablePadding = typedArray.getDimensionPixelSize(R.styleable.SettingOptionView_android_drawablePadding, 0)
        val descriptionMarginTop = typedArray.getDimensionPixelSize(R.styleable.SettingOptionView_SettingOptionDescriptionMarginTop, 0)
        val nameTextColor = typedArray.getColor(R.styleable.SettingOptionView_SettingOptionNameTextColor, Color.BLACK)
        val descriptionTextColor = typedArray.getColor(R.styleable.SettingOptionView_SettingOptionDescriptionTextColor, Color.BLACK)
        val subtitleTextColor = typedArray.getColor(R.styleable.SettingOptionView_SettingOptionSubtitleTextColor, Color.BLACK)
        // Sizes come back in pixels and are applied with COMPLEX_UNIT_PX below, so they are not
        // scaled a second time.
        val nameTextSize = typedArray.getDimensionPixelSize(R.styleable.SettingOptionView_SettingOptionNameTextSize, 0)
        val descriptionTextSize = typedArray.getDimensionPixelSize(R.styleable.SettingOptionView_SettingOptionDescriptionTextSize, 0)
        val subtitleTextSize = typedArray.getDimensionPixelSize(R.styleable.SettingOptionView_SettingOptionSubtitleTextSize, 0)
        val subtitleBackground = typedArray.getResourceId(R.styleable.SettingOptionView_SettingOptionSubtitleBackground, 0)
        // Only stored here; the children do not exist yet, and setMode at the end of the
        // constructor applies it.
        mMode = typedArray.getInteger(R.styleable.SettingOptionView_SettingOptionMode, SELECTED)
        // Every value is copied into locals first because the TypedArray must not be read after
        // recycle.
        typedArray.recycle()

        this.nameTv = AppCompatTextView(context).apply {
            // ConstraintSet addresses children only by id, so each child needs a unique generated
            // id before the set is built.
            id = View.generateViewId()
            // One line with an end ellipsis keeps a long name from growing the row or pushing the
            // switch aside.
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(nameTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize.toFloat())
            gravity = Gravity.CENTER_VERTICAL
        }

        this.switch_ = SwitchCompat(context).apply {
            id = View.generateViewId()
            // The 10dp left padding is the gap between the name and the switch.
            setPadding(SizeUtils.dp2px(context, 10f), 0, 0, 0)
        }

        this.descriptionTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            setTextColor(descriptionTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSize.toFloat())
        }
        this.subtitleTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            setTextColor(subtitleTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize.toFloat())
            // Gaps between pieces come from padding, not margins: the subtitle and right icon pad
            // on their left, the left icon on its right.
            setPadding(drawablePadding, 0, 0, 0)
        }
        this.drawableLeft = AppCompatImageView(context).apply {
            id = View.generateViewId()
            setPadding(0, 0, drawablePadding, 0)
        }
        this.drawableRight = AppCompatImageView(context).apply {
            id = View.generateViewId()
            setPadding(drawablePadding, 0, 0, 0)
        }
        // Children are added before the set is applied, since applyTo only configures views that
        // are already children.
        addView(this.drawableLeft)
        addView(this.nameTv)
        addView(this.switch_)
        addView(this.subtitleTv)
        addView(this.drawableRight)
        addView(this.descriptionTv)
        this.internalSet = ConstraintSet().apply {
            // Horizontal order is left icon, name, switch, subtitle, right icon; the left icon is
            // centered on the name's top and bottom.
            constrainWidth(this@SettingOptionView.drawableLeft.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            constrainHeight(this@SettingOptionView.drawableLeft.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            connect(this@SettingOptionView.drawableLeft.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(this@SettingOptionView.drawableLeft.id, ConstraintSet.TOP, this@SettingOptionView.nameTv.id, ConstraintSet.TOP)
            connect(this@SettingOptionView.drawableLeft.id, ConstraintSet.BOTTOM, this@SettingOptionView.nameTv.id, ConstraintSet.BOTTOM)

            // MATCH_CONSTRAINT lets the name fill the space between the left icon and the switch;
            // when the switch is GONE it collapses to a point, so the name stretches up to the
            // subtitle.
            constrainWidth(this@SettingOptionView.nameTv.id, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            constrainHeight(this@SettingOptionView.nameTv.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            connect(this@SettingOptionView.nameTv.id, ConstraintSet.LEFT, this@SettingOptionView.drawableLeft.id, ConstraintSet.RIGHT)
            connect(this@SettingOptionView.nameTv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(this@SettingOptionView.nameTv.id, ConstraintSet.RIGHT, this@SettingOptionView.switch_.id, ConstraintSet.LEFT)
            connect(this@SettingOptionView.nameTv.id, ConstraintSet.BOTTOM, this@SettingOptionView.descriptionTv.id, ConstraintSet.TOP)

            // The packed chain centers name and description together vertically; with the
            // description GONE, the name alone is centered in the row.
            createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, intArrayOf(this@SettingOptionView.nameTv.id, this@SettingOptionView.descriptionTv.id), null, ConstraintSet.CHAIN_PACKED)

            constrainWidth(this@SettingOptionView.switch_.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            constrainHeight(this@SettingOptionView.switch_.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // The switch has no left anchor and hangs off the subtitle's left edge. In SWITCHABLE
            // mode subtitle and right icon are both GONE and collapse toward the parent's right,
            // so the switch ends flush right.
            connect(this@SettingOptionView.switch_.id, ConstraintSet.RIGHT, this@SettingOptionView.subtitleTv.id, ConstraintSet.LEFT)
            //居中于title
            connect(this@SettingOptionView.switch_.id, ConstraintSet.TOP, this@SettingOptionView.nameTv.id, ConstraintSet.TOP)
            connect(this@SettingOptionView.switch_.id, ConstraintSet.BOTTOM, this@SettingOptionView.nameTv.id, ConstraintSet.BOTTOM)

            constrainWidth(this@SettingOptionView.subtitleTv.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            constrainHeight(this@SettingOptionView.subtitleTv.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            //居中于drawableRight
            connect(this@SettingOptionView.subtitleTv.id, ConstraintSet.TOP, this@SettingOptionView.drawableRight.id, ConstraintSet.TOP)
            connect(this@SettingOptionView.subtitleTv.id, ConstraintSet.RIGHT, this@SettingOptionView.drawableRight.id, ConstraintSet.LEFT)
            connect(this@SettingOptionView.subtitleTv.id, ConstraintSet.BOTTOM, this@SettingOptionView.drawableRight.id, ConstraintSet.BOTTOM)

            constrainWidth(this@SettingOptionView.drawableRight.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            constrainHeight(this@SettingOptionView.drawableRight.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // Top and bottom to the parent center the right icon vertically in the whole row, and
            // the subtitle follows it.
            connect(this@SettingOptionView.drawableRight.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(this@SettingOptionView.drawableRight.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(this@SettingOptionView.drawableRight.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            // The description spans from the left icon to the subtitle, so it can run underneath
            // the switch.
            constrainWidth(this@SettingOptionView.descriptionTv.id, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            constrainHeight(this@SettingOptionView.descriptionTv.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            connect(this@SettingOptionView.descriptionTv.id, ConstraintSet.LEFT, this@SettingOptionView.drawableLeft.id, ConstraintSet.RIGHT)
            connect(this@SettingOptionView.descriptionTv.id, ConstraintSet.TOP, this@SettingOptionView.nameTv.id, ConstraintSet.BOTTOM)
            connect(this@SettingOptionView.descriptionTv.id, ConstraintSet.RIGHT, this@SettingOptionView.subtitleTv.id, ConstraintSet.LEFT)
            connect(this@SettingOptionView.descriptionTv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        // Registers the same object that the setters later edit and re-apply.
        setConstraintSet(this.internalSet)
        setDescriptionMarginTop(descriptionMarginTop)
        // Runs before setSubtitle and setDrawableRight because both read mMode. Example: in
        // SELECTED mode with no right icon, setMode shows the right icon, then setDrawableRight(0)
        // hides it again.
        setMode(mMode)
        setName(name)
        setDescription(description)
        setSubtitle(subtitle)
        setDrawableLeft(drawableLeft)
        setDrawableRight(drawableRight)
        subtitleTv.gravity = Gravity.CENTER
        // A resource id of 0 leaves the subtitle with no background.
        subtitleTv.setBackgroundResource(subtitleBackground)
    }

    fun setName(name: String?) {
        this.nameTv.text = name
        // The switch is announced (and found) by the option's name.
        this.switch_.contentDescription = name
    }

    fun setName(@StringRes name: Int) {
        // Resolves the string once; a later locale change does not update the text.
        this.setName(context.getString(name))
    }

    fun setDescription(description: String?) {
        this.descriptionTv.text = description
        // The check runs on the view's text after assignment, so null and "" both hide the
        // description and the chain centers the name alone.
        this.setVisibility(descriptionTv, if (TextUtils.isEmpty(descriptionTv.text)) View.GONE else View.VISIBLE)
    }

    fun setDescription(@StringRes description: Int) {
        this.setDescription(context.getString(description))
    }

    fun setDescriptionMarginTop(top:Int){
        // The margin is stored in the set rather than on layout params, because any later applyTo
        // would reset params from the set.
        this.internalSet.setMargin(this.descriptionTv.id,ConstraintSet.TOP,top)
        this.internalSet.applyTo(this)
    }
    fun setSubtitle(subtitle: String?) {
        this.subtitleTv.text = subtitle
        // SWITCHABLE hides the subtitle whatever its text. setMode does not touch the subtitle, so
        // after changing mode, call setSubtitle again to re-evaluate it.
        this.setVisibility(subtitleTv, if (TextUtils.isEmpty(subtitleTv.text) || mMode == SWITCHABLE) View.GONE else View.VISIBLE)
    }

    fun setSubtitle(@StringRes subtitle: Int) {
        this.setSubtitle(context.getString(subtitle))
    }

    fun setDrawableLeft(drawable: Drawable?) {
        this.drawableLeft.setImageDrawable(drawable)
        // Visibility is taken from the drawable the view now holds, so null hides the icon.
        this.setVisibility(this.drawableLeft, if (this.drawableLeft.drawable == null) View.GONE else View.VISIBLE)
    }

    fun setDrawableLeft(@DrawableRes drawable: Int) {
        this.setDrawableLeft(if (drawable == 0) null else ContextCompat.getDrawable(context, drawable))
    }

    fun setDrawableRight(drawable: Drawable?) {
        this.drawableRight.setImageDrawable(drawable)
        // Shown only with a drawable and SELECTED mode; between this and setMode, whichever runs
        // last decides the visibility.
        this.setVisibility(this.drawableRight, if (this.drawableRight.drawable == null || mMode != SELECTED) View.GONE else View.VISIBLE)
    }

    fun setDrawableRight(@DrawableRes drawable: Int) {
        this.setDrawableRight(if (drawable == 0) null else ContextCompat.getDrawable(context, drawable))
    }

    /**
     * The when has no else branch; a value outside 0..2 is stored but changes no visibility or
     * clickability.
     */
    fun setMode(@Mode mode: Int) {
        this.mMode = mode
        when (mMode) {
            UNSELECTED -> {
                setVisibility(switch_, View.GONE)
                setVisibility(drawableRight, View.GONE)
                // Only SELECTED makes the row itself clickable; in SWITCHABLE mode input goes to
                // the switch.
                setClickable(false)
            }
            SELECTED -> {
                setVisibility(switch_, View.GONE)
                setVisibility(drawableRight, View.VISIBLE)
                setClickable(true)
            }
            SWITCHABLE -> {
                setVisibility(switch_, View.VISIBLE)
                setVisibility(drawableRight, View.GONE)
                setClickable(false)
            }
        }
    }

    /**
     * Attached to the switch, not the row; CompoundButton calls it on every state change,
     * including isChecked assignments and toggle().
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.switch_.setOnCheckedChangeListener(listener)
    }

    /**
     * Fires for taps on the switch only, not for programmatic changes of its state.
     */
    fun setSwitchOnClickListener(listener: View.OnClickListener?) {
        this.switch_.setOnClickListener(listener)
    }

    /**
     * Delegates to the switch, so it reads and writes state even while the switch is GONE in other
     * modes.
     */
    var isChecked: Boolean
        get() = this.switch_.isChecked
        set(checked) {
            this.switch_.isChecked = checked
        }

    fun toggle() = this.switch_.toggle()

    fun setSubtitleTextColor(color: Int) = this.subtitleTv.setTextColor(color)

    fun setSubtitleTextColor(colorStateList: ColorStateList) = this.subtitleTv.setTextColor(colorStateList)

    fun setSubtitleBackground(drawable: Drawable?) {
        this.subtitleTv.background = drawable
    }

    fun setSubtitleBackground(@DrawableRes drawable: Int) {
        this.subtitleTv.setBackgroundResource(drawable)
    }

    /**
     * An overload next to View.setVisibility(Int); it works for the children only, since it keys
     * internalSet by the view's id, and re-applies the whole set at once.
     */
    fun setVisibility(view: View, visibilityStatus: Int) {
        internalSet.setVisibility(view.id, visibilityStatus)
        internalSet.applyTo(this)
    }


    /**
     * SOURCE retention makes this a lint-time check only; at runtime any Int reaches setMode,
     * including the raw value read from XML.
     */
    @IntDef(value = [UNSELECTED, SELECTED, SWITCHABLE])
    @Retention(AnnotationRetention.SOURCE)
    annotation class Mode

    /**
     * These values are both the IntDef members and the attribute default used in the constructor.
     */
    companion object {
        const val UNSELECTED = 0
        const val SELECTED = 1
        const val SWITCHABLE = 2
    }
}
