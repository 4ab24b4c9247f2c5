/*
 * Draws the first level-compass face: a rotated arrow pointer with a one-sided shadow on top of
 * the shared circle background, then calibration lines, a foreground gradient, a border ring and
 * the degree texts. Geometry comes from DrawableLCMain fields set by super.draw. Nothing is drawn
 * until the view width is known.
 */
package galmelio.levelcompasslib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class DrawableLC1 extends DrawableLCMain{

    private Path path = new Path();
    private Path pathShadow = new Path();
    private float baseUnit;
    private float strokeWidthBorder;

    //-------------------------------------------------------------------------------------
    @Override
    public void draw(Canvas canvas){

        super.draw(canvas);

        if (widthView != 0) {

            drawBackgroundForCircle(canvas);

            canvas.save();
            // Only the pointer and the current calibration line are drawn between save and
            // restore, so they turn with manageRotation while the zero line, border and texts stay
            // fixed.
            manageRotation(canvas);

            //create lock-pointer
            baseUnit = boundRectCircle.width()/30;
            path.reset();

            path.moveTo(centerXCircle, centerYCircle + baseUnit*1);
            path.lineTo(centerXCircle + baseUnit*4, centerYCircle + baseUnit*6);
            path.lineTo(centerXCircle, centerYCircle - baseUnit*12);
            path.lineTo(centerXCircle - baseUnit*4, centerYCircle + baseUnit*6);
            path.close();

            // The outline is always drawn in colorFull; only the fill switches to COLOR_POINTER
            // when the black pointer is chosen.
            paint.setColor(colorFull);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(boundRectCircle.width() * 0.008f);
            canvas.drawPath(path, paint);
            paint.setColor(colorFull);

            if (SharedPref.IS_BLACK_POINTER) {
                paint.setColor(SharedPref.COLOR_POINTER);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

            //shadow
            pathShadow.reset();
            // The shadow covers just the right half of the arrow, from notch to wing to tip,
            // giving it a shaded side.
            pathShadow.moveTo(centerXCircle, centerYCircle + baseUnit * 1);
            pathShadow.lineTo(centerXCircle + baseUnit * 4, centerYCircle + baseUnit * 6);
            pathShadow.lineTo(centerXCircle, centerYCircle - baseUnit * 12);
            pathShadow.close();
            paint.setColor(0x33000000);

            if (SharedPref.IS_BLACK_POINTER) {
                paint.setColor(Color.HSVToColor(new float[]{SharedPref.COLOR_ONE, 1f, 0.2f}));
            }

            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(pathShadow, paint);

            //---------------------------------------------------------
            //---------------------------------------------------------

            drawCalActLine(canvas);

            canvas.restore();

            drawCalZeroLine(canvas);

            drawForgroundGradientForCircle(canvas);

            //border
            paint.setColor(colorBorder);
            paint.setStyle(Paint.Style.STROKE);
            // The border is at least 3 px. For a 200 px circle, 0.012 × 200 = 2.4 is raised to 3.
            strokeWidthBorder = Math.max(3, boundRectCircle.width() * 0.012f);
            paint.setStrokeWidth(strokeWidthBorder);
            canvas.drawOval(boundRectCircle, paint);

            paint.setColor(0x99000000);
            paint.setStrokeWidth(boundRectCircle.width()*0.005f);
            // The thin dark ring's radius is half the width plus half the border stroke, so it
            // sits on the border's outer edge.
            canvas.drawCircle(centerXCircle, centerYCircle, boundRectCircle.width() / 2 + strokeWidthBorder / 2, paint);

            drawCalDegreeText(canvas);
            drawCompassDegreeText(canvas);
        }
    }
}
