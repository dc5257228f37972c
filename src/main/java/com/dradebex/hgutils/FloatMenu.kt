/*
 * Builds an overlay window that can be dragged by its title and holds a menu of tappable text
 * items: plain, checkable, single-choice and numeric ones. Checked states, selections and values
 * are kept in hgconfig.defaultConfig. The window holds a title ItemView followed by a ScrollView
 * around mLinearLayout, a horizontal row of vertical columns that receives every added item. Items
 * are found by mName through getItem and by slash-separated group path through getItems.
 * setGroupItemVisible treats the first item under each ancestor path as that level's switch when
 * it picks visibility and indent. The addItem overloads build on the two-argument form, which
 * creates and places each view, while show adds or removes the window using the mWindowParams
 * built in the init block.
 */
package com.dradebex.hgutils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

@KeepAllPublic
@SuppressWarnings("SpellCheckingInspection", "unused")
class FloatMenu(context: Context?) : LinearLayout(context) {

    //--------------------------------------------------------------------------------------------------------------
    @KeepAllPublic
    @SuppressLint("ViewConstructor")
    class ItemView(context: Context?) : TextView(context) {
        /**
         * Backing state for isChecked; change it through setChecked so the colours follow.
         */
        var mChecked = false
        var mName = ""
        var mGroup = ""
        /**
         * Marks an item of a single-choice list from addSelectItems; setGroupItemVisible then
         * shows it only while it is checked, and never counts it as a group switch.
         */
        var mSingle = false
        /**
         * True only while a long press is being forwarded to the click listener, so a listener can
         * tell a long press from a tap.
         */
        var isLongClick = false
        /**
         * Indent level, reset to zero and recounted by each setGroupItemVisible call.
         */
        var mDepth = 0
        var mPadding = 32

        /**
         * mPadding is declared above this block, so it is already 32 here.
         */
        init {
            setPadding(mPadding, mPadding, mPadding, mPadding)
            textSize = 14f
            setBackgroundColor(0xddffffff.toInt())
            setTextColor(0xdd000000.toInt())
        }

        val isChecked: Boolean
            get() = mChecked

        /**
         * Unchecked items keep their colours at alpha 0x88 instead of 0xdd, so they look dimmed;
         * nothing is saved here, so callers store the state themselves.
         */
        fun setChecked(checked: Boolean) {
            hglog.d("%b => %b", mChecked, checked)
            mChecked = checked
            setBackgroundColor(if (mChecked) 0xddffffff.toInt() else 0x88ffffff.toInt())
            setTextColor(if (mChecked) 0xdd000000.toInt() else 0x88000000.toInt())
        }

        /**
         * Adds 48 pixels per depth level to the base padding; depth 2 gives 32 + 96 = 128 on the
         * left.
         */
        internal fun setPaddingLeft(depth: Int) {
            setPadding(mPadding + depth * 48, mPadding, mPadding, mPadding)
        }

        override fun setVisibility(visibility: Int) {
            if (visibility == View.VISIBLE) {
                hglog.callers(mName)
            }
            super.setVisibility(visibility)
        }

        override fun toString() = "ItemView{mChecked=$mChecked, mName='$mName', mGroup='$mGroup', mSingle=$mSingle, mLongClick=$isLongClick}"
    }

    //--------------------------------------------------------------------------------------------------------------

    var mWindowParams: WindowManager.LayoutParams? = null

    /**
     * getItem and getItems cast every child to LinearLayout and every grandchild to ItemView, so
     * only columns of ItemViews may be added here.
     */
    lateinit var mLinearLayout: LinearLayout
    var mScrollView: ScrollView? = null

    /**
     * Set to three quarters of the screen height in init, e.g. 1800 for a 2400-pixel screen; caps
     * the scroll view's height.
     */
    var mMaxHeight = 0

    var mTitleView: ItemView? = null

    var mAutoSaveCheckStatus = true

    //--------------------------------------------------------------------------------------------------------------

    fun getConfigKey(text: String): String {
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        // The key depends only on the text, so items with the same text in different groups share
        // one stored value.
        return "保存默认_$text"
    }

    //--------------------------------------------------------------------------------------------------------------

    // Drags the floating window; reports the touch as consumed once the pointer has moved beyond the touch slop
    var mOnTouchListener: OnTouchListener = object : OnTouchListener {
        // Last pointer position, updated on every move so each move shifts the window only by the
        // step since the previous event.
        var startX = 0
        var startY = 0
        var moved = false
        // Position at ACTION_DOWN, kept to measure total travel against the touch slop.
        var downX = 0
        var downY = 0
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            try {
                if (hgcallme.enabled) {
                    hgcallme.alwaysCallMe { hglog.d("") }
                }
            } catch (e: Throwable) {
                hglog.d(e)
            }
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = motionEvent.rawX.toInt()
                    startY = motionEvent.rawY.toInt()
                    moved = false
                    downX = motionEvent.rawX.toInt()
                    downY = motionEvent.rawY.toInt()
                }
                // Down at (100, 100) then a move to (105, 103) shifts the window by (5, 3) and
                // leaves startX and startY at the new point.
                MotionEvent.ACTION_MOVE -> {
                    val newX = motionEvent.rawX.toInt()
                    val newY = motionEvent.rawY.toInt()
                    val deltaX = newX - startX
                    val deltaY = newY - startY
                    startX = newX
                    startY = newY
                    val windowManager = this@FloatMenu.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // layoutParams and mWindowParams are the same object, so the window update
                    // sees the new x and y.
                    val layoutParams = mWindowParams!!
                    // Clamped at zero so the window stays inside the left and top edges; x 680
                    // with a step of -700 ends at 0.
                    layoutParams.x = Math.max(0, mWindowParams!!.x + deltaX)
                    layoutParams.y = Math.max(0, mWindowParams!!.y + deltaY)
                    windowManager.updateViewLayout(this@FloatMenu, mWindowParams)
                    val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                    // Travel is measured from the down point, not from the last step, so many
                    // small steps still add up past the slop.
                    if (Math.abs(downX - newX) > slop || Math.abs(downY - newY) > slop) {
                        moved = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val newX = motionEvent.rawX.toInt()
                    val newY = motionEvent.rawY.toInt()
                    val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                    // The lift point is checked too, so a drag whose distance first exceeds the
                    // slop on release is still consumed.
                    if (Math.abs(downX - newX) > slop || Math.abs(downY - newY) > slop) {
                        moved = true
                    }
                }
            }
            // Once the pointer has moved beyond the touch slop the touch is consumed. Lifting it then does
            // not also fire the title's click that toggles the list.
            return moved
        }
    }

    /**
     * Decides whether an item is shown by walking its group path upward; each ancestor level's
     * first item, unless it is the item itself or a single-choice item, must be checked, and each
     * such level adds one indent step.
     */
    private fun setGroupItemVisible(item: ItemView) {
        val group = item.mGroup
        item.mDepth = 0
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        var checked = true
        var g = group
        while (!hgutils.isEmpty(g)) {
            // The first entry of getItems(g) is the earliest-placed item under g or its subgroups,
            // so it acts as that level's switch.
            val items = getItems(g)
            hglog.d(g, items.size, items.size > 1)
            if (items.size > 0) {
                val groupItem = items[0]
                if (groupItem !== item) {
                    hglog.d(groupItem.mName, groupItem.mSingle, groupItem.isChecked)
                    if (!groupItem.mSingle) {
                        item.mDepth++
                        checked = checked && groupItem.isChecked
                        hglog.d(g, groupItem.mSingle, groupItem.isChecked, checked)
                    }
                }
            }
            // Drops the last segment: "a/b/c" becomes "a/b", then "a"; for "a" lastIndexOf gives
            // -1, clamped to 0, which yields an empty path.
            g = g.substring(0, Math.max(g.lastIndexOf("/"), 0))
            hglog.d(g, checked)
        }
        // A single-choice item also needs its own check; an unselected option gets one more indent
        // step while hidden.
        if (item.mSingle) {
            checked = checked && item.isChecked
            if (!checked)
                item.mDepth++
        }
        // Example: for group "a/b" with a checked switch in "a/b" and an unchecked one in "a",
        // depth is 2 and the item is hidden.
        item.visibility = if (checked) View.VISIBLE else View.GONE
        item.setPaddingLeft(item.mDepth)
        hglog.d("setGroupItemVisible", item.mGroup, item.mName, item.mChecked, item.mSingle, checked)
    }

    //--------------------------------------------------------------------------------------------------------------

    fun addItem(): ItemView? {
        hgcallme.alwaysCallMe { }
        return null
    }

    /**
     * Creates the view and appends it to the first column with room; group, indent and visibility
     * are left for the callers to set.
     */
    fun addItem(text: String, onClickListener: OnClickListener?): ItemView {
        hgcallme.alwaysCallMe { }
        hglog.d(text)
        val item = ItemView(context)
        hgcallme.alwaysCallMe {
            item.mName = text
            item.text = text
            item.setOnClickListener(onClickListener)
            // A long press calls the same listener with isLongClick raised and always consumes the
            // press, even when there is no listener.
            item.setOnLongClickListener { view ->
                if (onClickListener != null) {
                    item.isLongClick = true
                    onClickListener.onClick(view)
                    item.isLongClick = false
                }
                true
            }

            // Items are spread over columns of at most 1000 entries each
            var linearLayout: LinearLayout? = null
            // Columns fill in order; the 1001st item starts a second column beside the first.
            for (i in 0 until mLinearLayout.childCount) {
                val child = mLinearLayout.getChildAt(i) as LinearLayout
                if (child.childCount < 1000) {
                    linearLayout = child
                    break
                }
            }
            if (linearLayout == null) {
                linearLayout = LinearLayout(context)
                linearLayout.orientation = VERTICAL
                mLinearLayout.addView(linearLayout)
            }
            linearLayout.addView(item)
        }
        return item
    }

    /**
     * An ungrouped checkable item goes through the four-argument form with an empty group, so its
     * state is still saved under its text.
     */
    fun addItem(text: String, defaultChecked: Boolean, onClickListener: OnClickListener?): ItemView {
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        hglog.d(text, defaultChecked)
        return addItem("", text, defaultChecked, onClickListener)
    }

    /**
     * Places a plain item under a group path, then sets its visibility and indent from the
     * switches above it.
     */
    fun addItem(group: String, text: String, onClickListener: OnClickListener?): ItemView {
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        hglog.d(group, text)
        val item = addItem(text, onClickListener)
        item.mGroup = group
        setGroupItemVisible(item)
        return item
    }

    /**
     * Checkable item whose checked state is restored from, and saved to, the config key for its
     * text.
     */
    fun addItem(group: String, text: String, defaultChecked: Boolean, onClickListener: OnClickListener?): ItemView {
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        // The stored value wins over defaultChecked whenever one exists for this text.
        val checked = hgconfig.defaultConfig.getConfig(getConfigKey(text), defaultChecked)
        hglog.d(group, text, defaultChecked, checked)
        // The wrapper flips and saves the state before forwarding, so the caller's listener
        // already sees the new isChecked.
        val item = addItem(text, OnClickListener { view ->
            val itemView = view as ItemView
            val isChecked = !itemView.isChecked
            itemView.setChecked(isChecked)
            hgconfig.defaultConfig.setConfig(getConfigKey(text), isChecked)
            onClickListener?.onClick(view)
        })
        // The checked state must be set before setGroupItemVisible, because a checked first item
        // decides whether the items after it show.
        item.setChecked(checked)
        item.mGroup = group
        setGroupItemVisible(item)
        // Called once at creation so the caller can act on the restored state without a tap.
        onClickListener?.onClick(item)
        return item
    }

    //--------------------------------------------------------------------------------------------------------------

    fun addValueItem(group: String, name: String, defaultValue: Double, deltaValue: Double, onClickListener: OnClickListener?): ItemView {
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        hglog.d(group, name, defaultValue, deltaValue)
        // Sub items live in the child group "$group/$name", so getItems(groupKey) finds only the +
        // and - items of this value.
        val groupKey = "$group/$name"
        // Toggles the +/- sub items; on closing, passes the bare value to the listener and saves it
        val onClick = OnClickListener { view ->
            val itemView = view as ItemView
            // Centred text marks the sub items as open; the alignment serves as the open/closed
            // flag.
            val hideSub = itemView.textAlignment == View.TEXT_ALIGNMENT_CENTER
            if (hideSub) {
                itemView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                val old = itemView.text as String
                // Text "speed: +1.5" splits on ": " into "speed" and "+1.5", and the second part
                // is the value.
                val new = old.split(": ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                itemView.text = new
                onClickListener?.onClick(view)
                // The bare value is stored under the name's key, then the full label is put back
                // on the view.
                hgconfig.defaultConfig.setConfig(getConfigKey(name), new)
                itemView.text = old
            } else {
                itemView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            val items = getItems(groupKey)
            for (item in items) {
                item.visibility = if (hideSub) View.GONE else View.VISIBLE
            }
        }

        // The + and - items share this listener; the sign in the tapped item's text chooses the
        // direction.
        val onSubClick = OnClickListener { view ->
            val itemView = view as ItemView
            val value = getItem(name)
            // Removing the name from "speed+0.5" leaves "+0.5", and from "speed-0.5" leaves
            // "-0.5"; 1.0 is the fallback if it cannot be parsed.
            val delta = (itemView.text as String).replace(name, "")
            // getItem(name) must find the main item, whose text has the "name: value" form; a
            // missing item throws here.
            val text = (value!!.text as String).split(": ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            val dv = (hgutils.parseDouble(text, 0.0)
                    + hgutils.parseDouble(delta, 1.0))
            // Positive results get an explicit plus sign, so 1.0 + 0.5 shows "speed: +1.5" and 0.5
            // - 1.0 shows "speed: -0.5".
            val newText = "$name: " + (if (dv > 0) "+" else "") + dv
            value.text = newText
        }

        val item = addItem(group, name, onClick)
        // The sub items' names "$name+$deltaValue" and "$name-$deltaValue" are what onSubClick
        // strips back to a signed step.
        addItem("$group/$name", "$name+$deltaValue", onSubClick)
        addItem("$group/$name", "$name-$deltaValue", onSubClick)
        // The main item starts from defaultValue, e.g. "speed: +1.0" for 1.0, and "speed: 0.0" for
        // zero since no sign is added.
        item.text = "$name: " + (if (defaultValue > 0) "+" else "") + defaultValue
        return item
    }

    //--------------------------------------------------------------------------------------------------------------

    fun addGroupItem(group: String, text: String, defaultChecked: Boolean, onClickListener: OnClickListener?) {
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        hglog.d(group, text, defaultChecked)
        // A click re-runs setGroupItemVisible over the whole group and its subgroups, so when this
        // is the group's first item it shows or hides everything below it.
        addItem(group, text, defaultChecked, OnClickListener { view -> onGroupItemsClick(group, onClickListener, view) })
    }

    // A string given twice is taken as the default name
    fun addSelectItems(group: String, vararg objs: Any?) {
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        hglog.d(group, *objs)
        val names = ArrayList<String>()
        var defaultName = ""
        var onClickListener: OnClickListener? = null
        // ("mode", "A", "B", "B", listener) gives names [A, B] with default "B"; values of other
        // types are ignored.
        for (item in objs) {
            if (item is String) {
                if (names.contains(item))
                    defaultName = item
                else
                    names.add(item)
            } else if (item is OnClickListener) {
                // If several listeners are passed, the last one is used.
                onClickListener = item
            }
        }
        addSelectItems(group, names, defaultName, onClickListener)
    }

    /**
     * Adds a single-choice list that shows only its selected option until tapped; names must not
     * be empty when no item matches the stored or default name, since the first group item is then
     * taken.
     */
    fun addSelectItems(group: String, names: ArrayList<String>, defaultName: String?, clickListener: OnClickListener?) {
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
                hgcallme.AlwaysCallMe { hglog.d() }.callMe()
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        hglog.d(group, names, defaultName)
        val onClickListener = OnClickListener { view -> onSelectGroupItem(group, clickListener, view) }
        for (name in names) {
            addItem(group, name, onClickListener).mSingle = true
        }

        // The selection is stored under the group path, and the default is used until one has been
        // saved.
        val selected = hgconfig.defaultConfig.getConfig(getConfigKey(group), defaultName)
        // getItem searches the whole menu by name, so a name that also occurs outside this group
        // can be matched there.
        var item = getItem(selected)
        val groupItems = getItems(group)
        if (item == null) {
            item = groupItems[0]
        }
        item.setChecked(true)
        // The listener hears the restored selection once at creation.
        clickListener?.onClick(item)

        // After setup only the checked option passes setGroupItemVisible, so the list starts
        // collapsed.
        for (groupItem in groupItems) {
            setGroupItemVisible(groupItem)
        }
    }

    /**
     * Tapping in an open list picks the tapped option and collapses to it; tapping a collapsed
     * list, which shows just its selection, opens it.
     */
    private fun onSelectGroupItem(group: String, clickListener: OnClickListener?, view: View) {
        val item = view as ItemView
        val groupItems = getItems(group)
        var visibleCount = 0
        for (groupItem in groupItems) {
            visibleCount += if (groupItem.visibility == View.VISIBLE) 1 else 0
        }
        // More than one visible option means the list is open.
        if (visibleCount > 1) {
            for (groupItem in groupItems) {
                groupItem.setChecked(false)
                groupItem.visibility = View.GONE
            }
            item.setChecked(true)
            item.visibility = View.VISIBLE

            clickListener?.onClick(view)
            // Only a real choice is saved and reported; opening the list calls neither.
            hgconfig.defaultConfig.setConfig(getConfigKey(group), item.mName)

        } else {
            // The list is opened without changing the checked states.
            for (groupItem in groupItems) {
                groupItem.visibility = View.VISIBLE
            }
        }
    }

    private fun onGroupItemsClick(group: String, clickListener: OnClickListener?, view: View) {
        val items = getItems(group)
        for (item in items) {
            setGroupItemVisible(item)
        }
        clickListener?.onClick(view)
    }

    //--------------------------------------------------------------------------------------------------------------

    fun removeItems(items: ArrayList<ItemView>) {
        // Each item must still be in a column; an item with no parent fails the cast.
        for (item in items) {
            val linearLayout = item.parent as LinearLayout
            linearLayout.removeView(item)
        }
    }

    /**
     * Runs the item's own click listener, so a checkable item flips and saves just as on a tap.
     */
    fun clickItem(name: String?) {
        hglog.d(name)
        val item = getItem(name)
        item?.callOnClick()
    }

    /**
     * Clicks only when the state differs, so the toggle, save and caller listener run only on a
     * real change.
     */
    fun checkItem(name: String?, checked: Boolean) {
        hglog.d(name, checked)
        val item = getItem(name)
        if (item != null && item.isChecked != checked) {
            item.callOnClick()
        }
    }

    /**
     * An unknown name reads as false.
     */
    fun isItemChecked(name: String?): Boolean {
        val item = getItem(name)
        return item?.isChecked ?: false
    }

    fun setItemText(name: String?, text: String?) {
        hglog.d(name, text)
        val item = getItem(name)
        item?.text = text
    }

    /**
     * Example: fold true with keepChecked true hides only the unchecked items, while keepChecked
     * false hides all but the group's first item.
     */
    fun foldItems(group: String, fold: Boolean, keepChecked: Boolean) {
        hglog.d(group, fold, keepChecked)
        val items = getItems(group)
        for (item in items) {
            item.visibility = if (fold && !(keepChecked && item.isChecked)) View.GONE else View.VISIBLE
        }
        if (!keepChecked && items.size > 0) {
            items[0].visibility = View.VISIBLE
        }
    }

    /**
     * Searches every column; break leaves only the inner loop, so when a name occurs in two
     * columns the later column's match is returned.
     */
    fun getItem(name: String?): ItemView? {
        try {
            if (hgcallme.enabled) {
                hgcallme.alwaysCallMe { hglog.d("") }
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }
        var result: ItemView? = null
        var i = 0
        while (i < mLinearLayout.childCount) {
            val child = mLinearLayout.getChildAt(i) as LinearLayout
            var j = 0
            while (j < child.childCount) {
                val child2 = child.getChildAt(j) as ItemView
                if (hgutils.isEqual(child2.mName, name)) {
                    result = child2
                    break
                }
                j++
            }
            i++
        }
        return result
    }

    /**
     * Group "a" matches items in "a" and "a/b" but not in "ab", since the prefix includes the
     * slash.
     */
    fun getItems(group: String): ArrayList<ItemView> {
        val result = ArrayList<ItemView>()
        val groupPrefix = "$group/"
        var i = 0
        while (i < mLinearLayout.childCount) {
            val child = mLinearLayout.getChildAt(i) as LinearLayout
            var j = 0
            while (j < child.childCount) {
                val child2 = child.getChildAt(j) as ItemView
                if (hgutils.isEqual(child2.mGroup, group) || child2.mGroup.startsWith(groupPrefix))
                    result.add(child2)
                j++
            }
            i++
        }
        return result
    }

    /**
     * Failures such as adding the window while it is already shown are logged instead of thrown.
     */
    fun show(visible: Boolean) {
        hglog.d(visible)
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (visible) {
                windowManager.addView(this, mWindowParams)
            } else {
                windowManager.removeView(this)
            }
        } catch (e: Throwable) {
            hglog.d(e)
        }

    }

    //--------------------------------------------------------------------------------------------------------------

    companion object {

        /**
         * Bound to the title's click, which fires only when the touch listener did not consume the
         * gesture as a drag.
         */
        private fun toggleScrollView(menu: FloatMenu, view: View) {
            hgcallme.alwaysCallMe { hglog.d("") }
            val visible = menu.mScrollView!!.visibility == View.GONE
            menu.mScrollView!!.visibility = if (visible) View.VISIBLE else View.GONE
            // Stores View.VISIBLE (0) or View.GONE (8) as a long and saves the config right away.
            hgconfig.defaultConfig.setConfig(menu.getConfigKey("调试菜单"), menu.mScrollView!!.visibility.toLong())
            hgconfig.defaultConfig.saveConfig()
        }
    }
//--------------------------------------------------------------------------------------------------------------

    init {
        // The property initializers above run before this block, so mOnTouchListener already
        // exists when the title view takes it.
        hgcallme.alwaysCallMe {
            hglog.callers()

            val wmManager = getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            mWindowParams = WindowManager.LayoutParams()
            // Overlay windows of this type need the app to hold the system overlay permission, or
            // addView in show fails.
            mWindowParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            mWindowParams!!.gravity = Gravity.LEFT or Gravity.TOP
            // The window never takes key focus, and may be placed partly outside the screen
            // bounds.
            mWindowParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            mWindowParams!!.format = PixelFormat.RGBA_8888
            mWindowParams!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mWindowParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Starts 400 pixels left of the right edge, e.g. x 680 on a 1080-pixel-wide screen,
            // and 200 pixels from the top.
            mWindowParams!!.x = resources.displayMetrics.widthPixels - 400
            mWindowParams!!.y = 200

            mMaxHeight = resources.displayMetrics.heightPixels * 3 / 4

            setPadding(10, 10, 10, 10)
            setBackgroundColor(0x44000000)
            orientation = VERTICAL

            mTitleView = ItemView(context)
            mTitleView!!.text = "调试菜单"
            mTitleView!!.setOnTouchListener(mOnTouchListener)
            addView(mTitleView)
            mTitleView!!.setOnClickListener { view -> toggleScrollView(this@FloatMenu, view) }

            // Writes 0, the value of View.VISIBLE, before the scroll view's visibility is read
            // back below, so the list starts from that value.
            hgconfig.defaultConfig.setConfig(getConfigKey("调试菜单"), 0L)

            // Keeps the scroll view no taller than mMaxHeight and resizes the window to match
            mLinearLayout = object : LinearLayout(context) {
                override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                    super.onSizeChanged(w, h, oldw, oldh)
                    hglog.d(w, h, oldw, oldh)
                    val layoutParams = mScrollView!!.layoutParams as LayoutParams
                    // Content 900 tall with mMaxHeight 1800 gives 900; content 3000 tall is capped
                    // at 1800 and scrolls.
                    layoutParams.height = Math.min(h, mMaxHeight)

                    // Posted so the size change is applied after the current layout pass rather
                    // than inside it.
                    handler.post { updateScrollLayout(this@FloatMenu, layoutParams) }

                    // The window is resized 100 ms later, after the posted scroll view update has
                    // been laid out.
                    handler.postDelayed({
                        updateWindowLayout(wmManager, this@FloatMenu)
                    }, 100)
                }

                private fun updateScrollLayout(menu: FloatMenu, layoutParams: LayoutParams) {
                    try {
                        menu.updateViewLayout(menu.mScrollView, layoutParams)
                    } catch (e: Throwable) {
                        hglog.d(e)
                    }
                }

                private fun updateWindowLayout(wmManager: WindowManager, menu: FloatMenu) {
                    try {
                        wmManager.updateViewLayout(menu, menu.mWindowParams)
                    } catch (e: Throwable) {
                        hglog.d(e)
                    }
                }
            }
            mLinearLayout.orientation = HORIZONTAL

            mScrollView = ScrollView(context)
            // Starts at the full cap until onSizeChanged shrinks it to the content.
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, mMaxHeight)
            mScrollView!!.addView(mLinearLayout)
            addView(mScrollView, layoutParams)
            // Restores the title toggle as a View visibility constant read from the config.
            mScrollView!!.visibility = hgconfig.defaultConfig.getConfig(getConfigKey("调试菜单"), 0.0).toInt()
        }
    }
}
