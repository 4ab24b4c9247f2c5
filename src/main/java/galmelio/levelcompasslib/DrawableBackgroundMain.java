/*
 * Fills its bounds with a vertical gradient from the app's theme colour at the top to black at the
 * bottom. The gradient is built lazily in draw. It is rebuilt only after updateColors has fetched
 * a new colour or the bounds changed, since the stop position depends on the bounds height. Alpha
 * and colour-filter requests are ignored.
 */
package galmelio.levelcompasslib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class DrawableBackgroundMain extends Drawable{

    private Paint paint;
    private LinearGradient gradient;

    private int color1;
    private boolean colorChanged;

    public DrawableBackgroundMain(){

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    //-------------------------------------------------------------------------------------
    public void updateColors(){

        // Reading the colour needs MainActivity.INSTANCE to be set; the value is only picked up by
        // the next draw.
        color1 = MainActivity.INSTANCE.calcIntColor();
        colorChanged = true;
    }

    //-------------------------------------------------------------------------------------
    @Override
    public void draw(Canvas canvas){
        if(gradient == null || colorChanged) {
            colorChanged = false;
            // The gradient end is taken from the bounds at build time; a colour update or a change
            // of bounds rebuilds it.
            gradient = new LinearGradient(0, 0, 0, getBounds().bottom, color1, Color.BLACK, Shader.TileMode.CLAMP);
        }
        paint.setShader(gradient);
        canvas.drawRect(getBounds(), paint);
    }

    //-------------------------------------------------------------------------------------
    @Override
    protected void onBoundsChange(Rect bounds){
        // Marking the gradient stale on resize makes the next draw stretch it to the new height.
        colorChanged = true;
    }

    //-------------------------------------------------------------------------------------
    @Override
    public int getOpacity(){
        // UNKNOWN makes no promise about transparency to the view system.
        return PixelFormat.UNKNOWN;
    }

    //-------------------------------------------------------------------------------------
    @Override
    public void setAlpha(int a){

    }

    //-------------------------------------------------------------------------------------
    @Override
    public void setColorFilter(ColorFilter cf){

    }
}
