// Stand-in for the HighLight guide library (not served; the tree calls it by shortened names):
// the callback that places a tip beside its highlighted view.
package zhy.com.highlight.b;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public interface a_2 {
    /**
     * @param rightMargin  room between the view and the right edge of the overlay
     * @param bottomMargin room between the view and the bottom edge of the overlay
     * @param rectF        the view's bounds within the overlay
     * @param marginInfo   where the tip goes: a top, b left, c right, d bottom
     */
    void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.d_2 marginInfo);
}
