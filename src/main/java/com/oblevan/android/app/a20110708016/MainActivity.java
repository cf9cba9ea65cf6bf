/*
 * Builds a full-screen home screen with three image buttons, each swapping to a pressed image on
 * touch down and back on touch up, then acting on release: opening InfoActivity, viewing a fixed
 * web address in a browser, or showing an about dialog. A ChangePubClass built from the screen
 * density supplies the button drawables and scales the stored positions from coordinate into
 * layout paddings. The about dialog is an inner class sharing that same helper, and pressing Back
 * kills the whole process.
 */
package com.oblevan.android.app.a20110708016;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.oblevan.android.app.a20110708016.tools.ChangePubClass;

public class MainActivity extends Activity {
	
	private ImageButton inbtn = null;
	private ImageButton morebtn = null;
	private ImageButton about = null;
	
	private ChangePubClass cpb = null;
	private AboutAlertDialog aboutalert = null;
	
	LinearLayout linear_layout = null;
	LinearLayout linear_layout02 = null;
	LinearLayout main_about = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// 全屏设置代码，其中第一行隐藏系统状态栏，第二行去掉顶部Title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView below, because requesting a window feature after the
		// content is set makes Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 设置加载main.xml
		this.setContentView(R.layout.main);
		
		// 入口按钮意图
		final Intent i = new Intent(MainActivity.this,InfoActivity.class);
		
		// 定义DisplayMetric获取分辨率度量标准，默认通过Activity的getResources()获取
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 通过当前窗口默认屏幕dm
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Created after the display metrics are read so it receives the device's density; every
		// later drawable and padding goes through it.
		cpb = new ChangePubClass(MainActivity.this,dm.density);

		linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
		linear_layout02 = (LinearLayout) findViewById(R.id.linear_layout02);
		main_about = (LinearLayout) findViewById(R.id.main_about);

		// Each button sits at the top-left of its own layout, so the left and top paddings place
		// it, while right and bottom stay zero.
		linear_layout.setPadding((int) cpb.changeOneDimensionForY(coordinate.main_start_x), (int) cpb.changeOneDimensionForY(coordinate.main_start_y), 0, 0);
		linear_layout02.setPadding((int) cpb.changeOneDimensionForY(coordinate.main_more_x), (int) cpb.changeOneDimensionForY(coordinate.main_more_y), 0, 0);
		main_about.setPadding((int) cpb.changeOneDimensionForY(coordinate.main_about_x), (int) cpb.changeOneDimensionForY(coordinate.main_about_y), 0, 0);
		
		// 入口按钮
		inbtn = (ImageButton) findViewById(R.id.comIn);
		inbtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.in));
		inbtn.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP change the image; other actions, such as a cancel, leave
                // whichever image was last set.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                	inbtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.in_2));
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                	inbtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.in));
                	startActivity(i);
                }
                // Returning false leaves the event to the ImageButton itself; as a clickable view
                // it takes the DOWN, so the matching UP still comes back here.
                return false;
            }
        });
		
		// 更多按钮
		morebtn = (ImageButton) findViewById(R.id.more);
		morebtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.more));
		morebtn.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                	morebtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.more_2));
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                	morebtn.setBackgroundDrawable(cpb.initDrawable(R.drawable.more));
                	String address = "http://wap.example/";
    				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(address));
    				// Targets the browser component by class name; where that browser is missing,
    				// the system picks a handler for the URL, if there is one.
    				intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
    				try {
    					startActivity(intent);
    				} catch (ActivityNotFoundException e) {
    					// Clearing the component turns the explicit intent into an implicit
    					// ACTION_VIEW; if nothing handles that either, the tap does nothing.
    					intent.setComponent(null);
    					try {
    						startActivity(intent);
    					} catch (ActivityNotFoundException none) {
    					}
    				}
                }
                return false;
            }
        });
		
		// about按钮
		about = (ImageButton) findViewById(R.id.about);
		about.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_btn));
		about.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                	about.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_btn_2));
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                	about.setBackgroundDrawable(cpb.initDrawable(R.drawable.about_btn));
                    // The dialog is built once and reused, so its onCreate, and the listener setup
                    // in it, runs only on the first show.
                    if(aboutalert == null)
                    {
                        aboutalert = new AboutAlertDialog(MainActivity.this);
                    }
       
                    aboutalert.show();
                }
                return false;
            }
        });
		
	}
	
	/**
	 * Inner, non-static class so it can reach the activity's cpb for its button images.
	 */
	public class AboutAlertDialog extends AlertDialog{
		private ImageButton back = null;
        protected AboutAlertDialog(Context context) {
            super(context);
        }
        
        @Override
        protected void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.alert);
            back = (ImageButton)findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Runs after the touch listener below returns false on UP, so the normal image
					// is restored before the dialog closes.
					dismiss();
				}
			});
            back.setBackgroundDrawable(cpb.initDrawable(R.drawable.cancel_link));
            back.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						back.setBackgroundDrawable(cpb.initDrawable(R.drawable.cancel_hover));
	                }else if(event.getAction() == MotionEvent.ACTION_UP){
	                	back.setBackgroundDrawable(cpb.initDrawable(R.drawable.cancel_link));
	                }
					return false;
				}
            	
            });
        }
        
        @Override
        protected void onStart(){
            super.onStart();
        }
    }

	// 按下返回键时结束当前进程
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the process outright instead of finishing the activity; any other key returns
		// false without calling super, which skips the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int pid = android.os.Process.myPid();
	        android.os.Process.killProcess(pid);
		}
		return false;
	}

}
