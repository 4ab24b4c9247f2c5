/*
 * Shows a non-dimmed, semi-transparent colour picker anchored above the ad in portrait or at the
 * right in landscape. Its two seek bars and the pointer checkbox write straight into SharedPref's
 * static fields and repaint the main activity at once, so changes are live while the dialog is
 * open. They are only persisted when OK calls SharedPref.saveSharedPref. The standard button
 * resets the colours and reloads the controls from SharedPref.
 */
package galmelio.levelcompasslib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class DialogColor extends Dialog {
	
	private MainActivity mainActivity;
			
	private TextView txtColor1, txtColor1Value;
    private SeekBar sbColor1, sbColor1Bright;
	private int color1;
	private Button btnOk, btnStandard;
	private CheckBox chbxPointer;
	
	public DialogColor(Context context, int dialogWidth) {
		
		super(context);
			
		// The context must be a MainActivity, since the cast would otherwise throw; it supplies
		// heightAd and updateColors.
		mainActivity = (MainActivity) context;
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_color);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().getDecorView().getBackground().setAlpha(220);
        this.getWindow().getDecorView().setPadding(30, 30, 30, 30);

		// The dialog takes 80% of the given width, for example 1000 px becomes 800 px.
		int width = (int) Math.round(dialogWidth * 0.8);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        if(SharedPref.IS_PORTRAIT){
			lp.gravity = Gravity.BOTTOM;
			lp.width = width;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// In portrait the window is raised by the ad height so it sits above the banner.
			lp.y = mainActivity.heightAd;
		}
		else{
			lp.gravity = Gravity.RIGHT;
			lp.width = width;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		getWindow().setAttributes(lp);

		// Controls are only looked up and wired when the activity is still alive, so on a
		// finishing activity the fields stay null.
		if(!((MainActivity) context).isFinishing()){
			show();
			createLayout();
		}
    }

    //-------------------------------------------------------------------------------------
	public void createLayout(){
		
		txtColor1 = (TextView)findViewById(R.id.textView_dialog_color1);
		txtColor1Value = (TextView)findViewById(R.id.textView_dialog_color1_value);
        sbColor1 = (SeekBar)findViewById(R.id.seekBar_dialog_color1_color);
        sbColor1Bright = (SeekBar)findViewById(R.id.seekBar_dialog_color1_bright);
		chbxPointer = (CheckBox)findViewById(R.id.checkBox_dialog_pointerColor);
		btnStandard = (Button) findViewById(R.id.button_dialog_standard);
		btnOk = (Button) findViewById(R.id.button_dialog_ok);

		// Listeners are attached before updateLayout sets the controls, and the seek bar listeners
		// ignore those programmatic changes through their fromUser check.
		createListener();
		updateLayout();
		updateColor();
	}
	
	//-------------------------------------------------------------------------------------
	public void updateLayout(){
	
		txtColor1Value.setText(SharedPref.COLOR_ONE + "");
		sbColor1.setProgress(SharedPref.COLOR_ONE);
		sbColor1Bright.setProgress(SharedPref.COLOR_ONE_BRIGHT);
		chbxPointer.setChecked(SharedPref.IS_BLACK_POINTER);
	}

    //-------------------------------------------------------------------------------------
	public void updateColor(){
		
		// The label colour uses hue COLOR_ONE with saturation 0.6 and full value, a light tint
		// independent of COLOR_ONE_BRIGHT.
		color1 = Color.HSVToColor(new float[]{SharedPref.COLOR_ONE, 0.6f, 1f});

		txtColor1.setTextColor(color1);
		txtColor1Value.setTextColor(color1);

		chbxPointer.setTextColor(color1);

		mainActivity.updateColors();
	}
	
	//-------------------------------------------------------------------------------------
	public void createListener(){
		
		sbColor1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
			public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
                // Only user drags write back, so setProgress in updateLayout does not feed the
                // stored value back into itself.
                if(fromUser) {
                    SharedPref.COLOR_ONE = progress;
                    txtColor1Value.setText(SharedPref.COLOR_ONE + "");

                    updateColor();
                    mainActivity.updateColors();
                }
			}
			public void onStartTrackingTouch(SeekBar seekBar) {	}
			public void onStopTrackingTouch(SeekBar seekBar) {	}
		});

        sbColor1Bright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                if(fromUser) {
                    SharedPref.COLOR_ONE_BRIGHT = progress;

                    updateColor();
                    mainActivity.updateColors();
                }
            }
            public void onStartTrackingTouch(SeekBar seekBar) {	}
            public void onStopTrackingTouch(SeekBar seekBar) {	}
        });

		chbxPointer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				// This also fires when updateLayout calls setChecked, which just writes the
				// current value back.
				SharedPref.IS_BLACK_POINTER = isChecked;
				
				mainActivity.updateColors();
			}
		});
		
		btnStandard.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The controls are reloaded from the reset values first, then the dialog labels
				// and the activity are recoloured.
				SharedPref.standardizeColors();
				updateLayout();
				updateColor();
			}
		});
		
		btnOk.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Only here are the live SharedPref values saved; closing the dialog any other way
				// keeps them in memory unsaved.
				SharedPref.saveSharedPref(MainActivity.INSTANCE);
                mainActivity.updateColors();
				dismiss();
			}
		});
	}	
}
