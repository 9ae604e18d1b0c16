/*
 * Shows the latest WeChat result in one full-screen TextView; onCreate builds the view and then
 * the static handler, so messages are shown only after an instance exists.
 */
package com.synelia.ddz.uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * The app's main activity. Each WXEntryActivity sends WeChat's result to myHandler: what 10708
 * carries the auth code, what 10700 a status word; the latest one is shown on the screen.
 */
public class AppActivity extends Activity {

	/**
	 * Static and replaced on every onCreate, so senders always reach the newest instance's view;
	 * it stays null until the first onCreate.
	 */
	public static Handler myHandler;

	private TextView resultView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resultView = new TextView(this);
		setContentView(resultView);
		myHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10708:
					resultView.setText("auth code: " + msg.obj);
					break;
				case 10700:
					resultView.setText("status: " + msg.obj);
					break;
				// Any other what value leaves the current text unchanged.
				default:
					break;
				}
			}
		};
	}
}
