package galmelio.levelcompasslib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import galmelio.levelcompass.MainActivityFree;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: the device's sensors, the launcher, touches and drawn frames.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Context app = RuntimeEnvironment.getApplication();
	protected ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
	protected Sensor acc = addSensor(Sensor.TYPE_ACCELEROMETER);
	protected Sensor mag = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
	protected Sensor orient = addSensor(Sensor.TYPE_ORIENTATION);

	@After
	public void stopLevelView() {
		if (MainActivity.INSTANCE != null && MainActivity.INSTANCE.myLCView != null)
			MainActivity.INSTANCE.myLCView.running = false;
	}

	protected Sensor addSensor(int type) {
		Sensor sensor = ShadowSensor.newInstance(type);
		sensors.addSensor(sensor);
		return sensor;
	}

	protected ActivityController<MainActivityFree> launch() {
		return Robolectric.buildActivity(MainActivityFree.class).setup();
	}

	protected SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, 0);
	}

	protected void send(Sensor sensor, float... values) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
	}

	/** The SIM's country, which the consent dialog goes by. */
	protected void country(String iso) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(iso);
	}

	/** Draws the window twice: the level view places its buttons on its second frame. */
	protected static Bitmap drawFrames(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		for (int frame = 0; frame < 2; frame++) {
			shadowOf(Looper.getMainLooper()).idle();
			screen.draw(new Canvas(bitmap));
		}
		return bitmap;
	}

	/** A finger down and up on the middle of a button of the level view. */
	protected static void tap(MyLCView view, MyButton button) {
		float x = button.bounds.centerX(), y = button.bounds.centerY();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The level view's button by position: colour, settings, view, calibrate, reset. */
	protected static MyButton button(MainActivity activity, int index) {
		if (activity.myLCView.buttons.isEmpty())
			drawFrames(activity);
		return activity.myLCView.buttons.get(index);
	}
}
