package galmelio.levelcompass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import galmelio.levelcompasslib.DrawableLevelBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the free app as the launcher does, with the device's sensors sending the
 * readings given as -Dacc=x,y,z -Dmag=x,y,z -Dheading=deg, answers the consent dialog with OK,
 * writes the drawn screen to target/screen.png and prints what the app computed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager device = shadowOf(sensorManager);
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		Sensor orient = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		device.addSensor(acc);
		device.addSensor(mag);
		device.addSensor(orient);

		MainActivityFree activity = Robolectric.buildActivity(MainActivityFree.class).setup().get();
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			System.out.println("consent dialog shown; answered with OK");
			ShadowDialog.getLatestDialog().findViewById(R.id.button_cd_ok).performClick();
		}

		send(device, mag, System.getProperty("mag", "0,30,-40"));
		send(device, orient, System.getProperty("heading", "0") + ",0,0");
		send(device, acc, System.getProperty("acc", "0,0,9.81"));

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		for (int frame = 0; frame < 3; frame++) { // the level view places its buttons on its second frame
			shadowOf(Looper.getMainLooper()).idle();
			screen.draw(new Canvas(bitmap));
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		float[] tilt = DrawableLevelBar.calcXandYofBallsForText();
		System.out.println("tilt x: " + tilt[0] + "°, tilt y: " + tilt[1] + "°, heading: "
				+ activity.calcCompassAngleForDisplay() + "°");
		System.out.println("screen drawn to target/screen.png");
	}

	private static void send(ShadowSensorManager device, Sensor sensor, String values) {
		String[] parts = values.split(",");
		float[] floats = new float[parts.length];
		for (int i = 0; i < parts.length; i++)
			floats[i] = Float.parseFloat(parts[i].trim());
		device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floats).build(), sensor);
	}
}
