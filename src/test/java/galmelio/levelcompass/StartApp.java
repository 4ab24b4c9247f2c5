package galmelio.levelcompass;

import android.graphics.Bitmap;
import android.hardware.Sensor;

import galmelio.levelcompasslib.AppTest;
import galmelio.levelcompasslib.DrawableLevelBar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: launches the free app as the launcher does, with the device's sensors sending the
 * readings given as -Dacc=x,y,z -Dmag=x,y,z -Dheading=deg, answers the consent dialog with OK,
 * writes the drawn screen to target/screen.png and prints what the app computed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		MainActivityFree activity = launch().get();
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			System.out.println("consent dialog shown; answered with OK");
			ShadowDialog.getLatestDialog().findViewById(R.id.button_cd_ok).performClick();
		}

		send(mag, System.getProperty("mag", "0,30,-40"));
		send(orient, System.getProperty("heading", "0") + ",0,0");
		send(acc, System.getProperty("acc", "0,0,9.81"));

		Bitmap bitmap = drawFrames(activity);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		float[] tilt = DrawableLevelBar.calcXandYofBallsForText();
		System.out.println("tilt x: " + tilt[0] + "°, tilt y: " + tilt[1] + "°, heading: "
				+ activity.calcCompassAngleForDisplay() + "°");
		System.out.println("screen drawn to target/screen.png");
	}

	private void send(Sensor sensor, String values) {
		String[] parts = values.split(",");
		float[] floats = new float[parts.length];
		for (int i = 0; i < parts.length; i++)
			floats[i] = Float.parseFloat(parts[i].trim());
		send(sensor, floats);
	}
}
