/*
 * Shows a full-screen-flagged info dialog, titled from the info string, whose OK button only
 * dismisses it. Showing and button wiring are skipped when the context activity is finishing.
 */
package galmelio.levelcompasslib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class DialogInfo extends Dialog {
	
	private Button btnOk;
	
	public DialogInfo(Context context) {
		
		super(context);
						
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dialog_info);
		setTitle(context.getResources().getString(R.string.info));

		// The context is cast to Activity, so this dialog must be created from one.
		if(!((Activity) context).isFinishing()) {
			show();
			createLayout();
		}
    }

	public void onStop(){
		super.onStop();

	}
	
	//-------------------------------------------------------------------------------------
	public void createLayout(){
		
		btnOk = (Button) findViewById(R.id.button_diaInfo_ok);
				
		initListener();
	}
	
	//-------------------------------------------------------------------------------------
	public void initListener(){
		
		btnOk.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				DialogInfo.this.dismiss();
			}
		});	
	}
}
