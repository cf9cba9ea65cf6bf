/*
 * Shows a full-screen page loaded into a WebView from the string resource page, with one image
 * button that finishes the activity to go back to whatever started it. A ChangePubClass built from
 * the display density supplies the button's art. A touch listener swaps that art between the
 * pressed and normal images, while the click listener does the finishing.
 */
package com.oblevan.android.app.a20110708016;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.oblevan.android.app.a20110708016.tools.ChangePubClass;

/**
 * The info screen that the Enter button opens: a page in a WebView and a button back.
 */
public class InfoActivity extends Activity {

	private ImageButton up = null;
	private WebView web_view = null;

	private ChangePubClass cpb = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Requesting the feature must come before setContentView below, which would otherwise
		// throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.info);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		cpb = new ChangePubClass(InfoActivity.this, dm.density);

		web_view = (WebView) findViewById(R.id.web_view);
		web_view.loadUrl(getString(R.string.page));

		// 返回首页按钮
		up = (ImageButton) findViewById(R.id.up);
		up.setBackgroundDrawable(cpb.initDrawable(R.drawable.shangyie));
		up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		up.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					up.setBackgroundDrawable(cpb.initDrawable(R.drawable.shangyie_2));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					up.setBackgroundDrawable(cpb.initDrawable(R.drawable.shangyie));
				}
				// Returning false leaves the event unconsumed, so the button still sees the
				// release as a click and the listener above calls finish().
				return false;
			}
		});
	}
}
