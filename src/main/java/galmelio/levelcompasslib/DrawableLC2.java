/*
 * Draws the second level-compass face: graduated degree ticks and a calibration line that rotate
 * with the compass, a bubble level in the centre, and N/W/S/E labels placed around the dial from
 * the current heading. The ring around the bubble and the outer border switch to the full theme
 * colour when visual indication is on and both axes of DrawableLevelBar report level. Bubble
 * geometry is reset from the current circle size on every draw before the bubble is moved.
 */
package galmelio.levelcompasslib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.FloatMath;

import galmelio.handy.stuff.Stuff;

public class DrawableLC2 extends DrawableLCMain{

    private MyBall ballLevelCenter = new MyBall();
    private float degree,  rotationDegree, rad;
    private float strokeWidthBorder;
    private float x, y, tSize, textDistance;

    public DrawableLC2() {
        // The centre ball needs a parent before draw, since moveBallInParentBall keeps it inside
        // that parent circle.
        ballLevelCenter.parentBall = new MyBall();
    }

    //-------------------------------------------------------------------------------------
    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);

        if (widthView != 0) {

            // The bubble radius is 5% of the view width and its parent is the whole dial, both
            // reset each frame so a resize takes effect at once.
            ballLevelCenter.setBall(centerXCircle, centerYCircle, widthView * 0.05f, MyBall.IS_BALL);
            ballLevelCenter.parentBall.setBall(centerXCircle, centerYCircle, boundRectCircle.width() / 2, MyBall.IS_PARENT);

            drawBackgroundForCircle(canvas);

            canvas.save();
            manageRotation(canvas);

            // The passes run from fine to coarse, so where ticks coincide the later, thicker pass
            // paints over. For example 30° is drawn by the 5, 10 and 30 passes, while 45° comes
            // only from the 5 pass.
            drawDegreeLines(canvas, 5, boundRectCircle.width() * 0.003f, boundRectCircle.width() * 0.47f);
            drawDegreeLines(canvas, 10, boundRectCircle.width() * 0.004f, boundRectCircle.width() * 0.45f);
            drawDegreeLines(canvas, 30, boundRectCircle.width() * 0.006f, boundRectCircle.width() * 0.41f);
            drawDegreeLines(canvas, 90, boundRectCircle.width() * 0.012f, boundRectCircle.width() * 0.44f);

            drawCalActLine(canvas);

            canvas.restore();

            drawCalZeroLine(canvas);

            ballLevelCenter.moveBallInParentBall();
            // The bubble is moved before drawing, so each frame shows its newest position.
            drawBubble(canvas, ballLevelCenter, false);

            tSize = boundRectCircle.width() * 0.10f;
            textDistance = boundRectCircle.width() * 0.34f;
            // North uses 1.7 times the label size and is the only label given the coloured overlay
            // in drawCompassText.
            drawCompassText(canvas, MainActivity.INSTANCE.getString(R.string.north), 90, textDistance, tSize * 1.7f, true);
            drawCompassText(canvas, MainActivity.INSTANCE.getString(R.string.west), 180, textDistance, tSize, false);
            drawCompassText(canvas, MainActivity.INSTANCE.getString(R.string.south), 270, textDistance, tSize, false);
            drawCompassText(canvas, MainActivity.INSTANCE.getString(R.string.east), 0, textDistance, tSize, false);

            paint.setColor(Color.DKGRAY);
            if (SharedPref.IS_INDICATION_VISUALLY && DrawableLevelBar.checkIfXisLevelled() && DrawableLevelBar.checkIfYisLevelled()) {
                paint.setColor(colorFull);
            }
            // The ring stays at the dial centre with a radius 1.05 times the bubble's, marking
            // where a level bubble sits; alpha is reset to 255 afterwards so later drawing is
            // opaque.
            paint.setAlpha(200);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ballLevelCenter.radius * 0.1f);
            canvas.drawCircle(ballLevelCenter.parentBall.x, ballLevelCenter.parentBall.y, ballLevelCenter.radius * 1.05f, paint);
            paint.setAlpha(255);

            //---------------------------------------------------------
            //---------------------------------------------------------

            drawForgroundGradientForCircle(canvas);

            //border
            paint.setColor(colorBorder);
            if (SharedPref.IS_INDICATION_VISUALLY && DrawableLevelBar.checkIfXisLevelled() && DrawableLevelBar.checkIfYisLevelled()) {
                paint.setColor(colorFull);
            }
            paint.setStyle(Paint.Style.STROKE);
            strokeWidthBorder = Math.max(3, boundRectCircle.width() * 0.012f);
            paint.setStrokeWidth(strokeWidthBorder);
            canvas.drawOval(boundRectCircle, paint);

            paint.setColor(0x99000000);
            paint.setStrokeWidth(boundRectCircle.width() * 0.005f);
            canvas.drawCircle(centerXCircle, centerYCircle, boundRectCircle.width() / 2 + strokeWidthBorder / 2, paint);

            drawCalDegreeText(canvas);
            drawCompassDegreeText(canvas);
        }
    }

    //-------------------------------------------------------------------------------------
    public void drawDegreeLines(Canvas canvas, float degreeVar, float strokeWidth, float distance) {
        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);
        for (degree = 0; degree < 360; degree = degree + degreeVar) {
            // Multiples of 90° are skipped except in the 90° pass, so the cardinal ticks are drawn
            // once, with the heaviest stroke.
            if (degree % 90 != 0 || degreeVar == 90) {
                drawCompassDegreeLine(canvas, degree, colorBorder, distance);
            }
        }
    }

    //-------------------------------------------------------------------------------------
    public void drawCompassText(Canvas canvas, String text, float angle, float distance, float myTSize, boolean isN) {

        // In landscape every label is shifted by 90° to match the turned screen.
        angle = SharedPref.IS_PORTRAIT ? angle : angle + 90;
        rotationDegree = Stuff.round(MainActivity.INSTANCE.degreeCompass, 0L);

        // The angle is negated because canvas y grows downward. In portrait with heading 0, north
        // at 90 gives rad = -π/2, so the label lands the full distance straight above centre.
        rad = -(rotationDegree + angle) * (float) Math.PI / 180;
        x = FloatMath.cos(rad) * distance + centerXCircle;
        // Adding 0.4 of the text size lowers the baseline so the glyph is roughly centred on the
        // computed point.
        y = FloatMath.sin(rad) * distance + centerYCircle + 0.4f * myTSize;

        paint.setStrokeWidth(boundRectCircle.width() * 0.005f);
        paint.setTextSize(myTSize);
        paint.setTextAlign(Paint.Align.CENTER);

        if (isN) {
            paint.setStrokeWidth(0.06f * myTSize);
        }

        // North and all labels under the black-pointer option get a translucent dark fill; the
        // other labels get translucent white.
        if (isN || SharedPref.IS_BLACK_POINTER) {
            paint.setColor(0x99000000);
        } else {
            paint.setColor(0x99FFFFFF);
        }

        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, x, y, paint);

        // North is drawn a second time over its dark fill, in COLOR_POINTER or colorFull, so it
        // stands out from the other labels.
        if (isN) {
            if (SharedPref.IS_BLACK_POINTER) {
                paint.setColor(SharedPref.COLOR_POINTER);
            } else {
                paint.setColor(colorFull);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(text, x, y, paint);
        }
    }
}
