// Stand-in for the HighLight guide library (not served; the tree calls it by shortened names):
// the shape of the light around a highlighted view, as offsets and a corner radius.
package zhy.com.highlight.c;

public class c_2 {
    public final int dx;
    public final int dy;
    public final int radius;

    public c_2(int dx, int dy, int radius) {
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }
}
