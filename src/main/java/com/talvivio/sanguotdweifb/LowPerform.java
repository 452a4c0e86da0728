/*
 * Gate activity shown before the game: it reads the default display's metrics and, if the width is
 * under 800 pixels, stays on screen with a message in low_PerView. Otherwise it logs both
 * dimensions, starts SanguoTdWei and finishes itself.
 */
package com.talvivio.sanguotdweifb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import com.talvivio.fateofwei.R;

public class LowPerform extends Activity
{

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_lowperform);
		
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		if(dm.widthPixels < 800)
		{
            TextView textView = (TextView)findViewById(R.id.low_PerView);
            textView.setText("你的机型不支持这款游戏");
		}
		else
		{
			Log.d("cclog", "width=>" + dm.widthPixels);
			Log.d("cclog", "height=>" + dm.heightPixels);
			startActivity(new Intent(this,SanguoTdWei.class ));
        	// Finishing removes this gate from the back stack, so leaving the game does not return
        	// here.
        	finish();
        }
		
	}
	
	 @Override
	 public void onLowMemory()
	 {
	        // Only logs after the framework's own handling; nothing is released.
	        super.onLowMemory(); 
	        Log.d("cclog", "cclog --------------->");
	        
	 }
}
