/*
 * A radio button that takes one compound drawable per side from custom attributes and sizes all of
 * them to one square instead of their intrinsic size. The constructor gathers the four drawables
 * and the size in a single pass over the attributes set in XML. It then passes them to the
 * overridden setCompoundDrawablesWithIntrinsicBounds, which gives each non-null drawable
 * mDrawableSize by mDrawableSize bounds before attaching it.
 */
package com.branoro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class MainRadioButton extends AppCompatRadioButton {
	
	/**
	 * Side length in pixels shared by all compound drawables; it stays 0 unless the size attribute
	 * is set.
	 */
	private int mDrawableSize;
	
	public MainRadioButton(Context context){
		this(context,null);
	}
	
	public MainRadioButton(Context context,AttributeSet attrs){
		this(context, attrs,androidx.appcompat.R.attr.radioButtonStyle);
	}
	
	public MainRadioButton(Context context, AttributeSet attrs, int defStyle) {  
		super(context,attrs,defStyle);
		AppMethodBeat.i(62217);
		 
		TypedArray mTypedArray=context.obtainStyledAttributes(attrs, R.styleable.MainRadioButton);
		
		//获取自定义属性的数量
	    int n=mTypedArray.getIndexCount();
	
	    Drawable leftDrawable =null;
		Drawable topDrawable =null;
		Drawable rightDrawable =null;
		Drawable bottomDrawable =null;
		
	    // The drawables are applied only after this loop finishes, so the size is known whatever
	    // order the attributes come in.
	    for(int i=0;i<n;i++){
			 
			 int index=mTypedArray.getIndex(i);
			 // Styleable indices map as follows: 2 left, 4 top, 0 right, 3 bottom, 1 size.
			 switch(index){
			 case 2:
				 leftDrawable =mTypedArray.getDrawable(index);
			      break;
			 case 4:
				 topDrawable =mTypedArray.getDrawable(index);
			      break;
			 case 0:
				 rightDrawable =mTypedArray.getDrawable(index);
			      break;
			 case 3:
			    	bottomDrawable =mTypedArray.getDrawable(index);
			 	break;
			 case 1:
				 mDrawableSize =mTypedArray.getDimensionPixelSize(1, 50);
				 break;
			 }
		 }

		//掉用完一定要调用回收方法
		mTypedArray.recycle();
		
		setCompoundDrawablesWithIntrinsicBounds(leftDrawable,topDrawable,rightDrawable,bottomDrawable);
		AppMethodBeat.o(62217);
		 
	 }
	 
	//需要手动设置大小
	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
														Drawable right, Drawable bottom) {
		AppMethodBeat.i(62220);
		if (left != null) {
			// Bounds start at the origin and ignore the drawable's intrinsic dimensions.
			left.setBounds(0, 0, mDrawableSize, mDrawableSize);
		}
		if (right != null) {
			right.setBounds(0, 0, mDrawableSize, mDrawableSize);
		}
		if (top != null) {
			top.setBounds(0, 0, mDrawableSize, mDrawableSize);
		}
		if (bottom != null) {
			bottom.setBounds(0, 0, mDrawableSize, mDrawableSize);
		}
		// setCompoundDrawables keeps the bounds just set, whereas the superclass version of this
		// method would reset them to the intrinsic size.
		setCompoundDrawables(left, top, right, bottom);
		AppMethodBeat.o(62220);
	}


}
