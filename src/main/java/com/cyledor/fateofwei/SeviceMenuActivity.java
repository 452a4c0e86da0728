/*
 * Screen where the player enters a redeem code. OK checks connectivity and sends the trimmed code
 * through PBInstance.redeemWithCode. On success the returned number is split into a reward type
 * and count, nativeServiceName grants them, a toast is queued and the screen closes. On failure a
 * translated reason is shown and the screen stays open for another try. Cancel only closes it.
 */
package com.cyledor.fateofwei;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talvivio.fateofwei.R;
import com.talvivio.sanguotdweifb.SanguoTdWei;

import org.cocos2dx.PBInstance;
import org.cocos2dx.PBRedeemListener;

public class SeviceMenuActivity extends Activity  {
	EditText mEditText;
	Button mCheckButton ;
	Button mCancelButton;


	/**
	 * Created with the activity, so it runs on the activity's thread. The redeem callbacks post
	 * here instead of showing toasts directly.
	 */
	private Handler handler = new Handler(){
		
			@Override
			public void handleMessage(Message msg) {
				
				switch(msg.what){
					//兑换成功的消息的提示触发
					case 1:
						// msg.obj carries the text. It is the success message for what 1 and the
						// translated reason for what 2.
						Toast.makeText(SeviceMenuActivity.this,msg.obj+"", Toast.LENGTH_SHORT).show();
						break;
					//兑换失败给出对应的消息提示
					case 2:
						//show the message of the exchange failure
						System.out.print(msg.obj+"====================");
						Toast.makeText(SeviceMenuActivity.this,msg.obj+"", Toast.LENGTH_SHORT).show();
						break;
				}
					
					
			}
			
			
		};
	
    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redeem_activity);
		mEditText = (EditText) findViewById(R.id.redeem_editText_code);
		mCheckButton = (Button) findViewById(R.id.redeem_button_ok);
		mCancelButton = (Button) findViewById(R.id.redeem_button_cancel);
		// Hides the soft keyboard from the code field when an input method is active.
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive())
        {
                inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }


	    mCheckButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
            if(getIsNetworkAvailable()){			
					// The code is trimmed, and an empty field is still sent. The server's reason
					// text is mapped in getStatusMessage.
					PBInstance.redeemWithCode(mEditText.getText().toString().trim(), new PBRedeemListener() {
						@Override
						public void RedeemSuccess(int code) {
							// The returned number holds type and count together. For example, 1500
							// gives type 1 and count 500.
							int props = getProps(code);
							int sum = getNum(code);
							SanguoTdWei.nativeServiceName(props, sum);
							Message msg = new Message();
							msg.what = 1;
							msg.obj = getSuccessStatusMessage(props, sum);
							handler.sendMessage(msg);
							// The toast message is already queued before the activity finishes.
							finish();
						}
						@Override
						public void RedeemFailed(int code, String reason) {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = getStatusMessage(reason);
							handler.sendMessage(msg);	
						}
					});	
				}else{
					// the network connection error handle 
					Toast.makeText(SeviceMenuActivity.this,"没有连接网络，请打开wifi或2G/3G流量！", Toast.LENGTH_SHORT).show();
				}	
			}
		});
	    
			mCancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});			
	}
	//截取匹配的第一个数字也就是代币类型。
	public int getProps(int number){
		// Takes the first decimal digit as the reward type. The code must be positive, because a
		// leading "-" cannot be parsed.
		String strs = number+"";
		String s = strs.substring(0,1);
		int sInt = Integer.valueOf(s);
	 return sInt;
	}
	//截取匹配的后面的，剩下来的数字，兑换的数量
	public int getNum(int number){
		// The digits after the first give the count. A single-digit code leaves an empty string,
		// which Integer.valueOf rejects with NumberFormatException.
		String strs = number+"";
		String s = strs.substring(1);
		int sInt = Integer.valueOf(s);
	 return sInt;
	}
	
	/**
	 * Known server reasons become fixed messages, and any other reason is returned unchanged.
	 */
	public String getStatusMessage(String status){
		if(status.equals("code lenth error")){
			status ="兑换失败,兑换码不是8位数。";
		}else if(status.equals("The code has been used")){
			status ="兑换失败,兑换码已经使用过。";
		}else if(status.equals("no code exist or out of date")){
			status ="兑换失败,兑换码到了过期时间。";
		}else if(status.equals("used or locked")){
			status ="兑换失败,兑换码已经锁定或使用。";
		}else if(status.equals("no code exist or locked have used")){
			status ="兑换失败,兑换码不存在或已经使用。";
		}else if(status.equals("no lock code exist")){
			status ="兑换失败,无对应的锁定兑换码。";
		}else if(status.equals("The code is invalid")){
			status ="兑换失败,兑换码不能为空。";
		}else if(status.equals("code  used or locked")){	
			status ="兑换失败,兑换码锁定。";
		}
      return status;		
	}
	public String getSuccessStatusMessage(int pros,int num){
		String str = "";
		// Only type 1 produces text. Any other type returns "", which shows as an empty toast.
		switch(pros){
		case 1:
			str = "兑换成功，成功兑换"+num+"令牌。";
			break;
		}		
		return str;
	}

	
    public boolean getIsNetworkAvailable()
    {
		// Uses the same availability test as PaymentCyledorInterface, here using the activity's
		// own system service.
		boolean stateResult = true;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni== null ||!ni.isAvailable()){
			stateResult = false; 		
		}
		return stateResult;
    }
   
	
	
}
