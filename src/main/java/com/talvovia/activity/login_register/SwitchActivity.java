/*
 * Entry screen. A non-zero "userid" in the "users" preferences sends the user straight to
 * MainActivity; otherwise the guide layout is shown. The GuidePages view and a row of indicator
 * ImageViews are kept in step through mCurSel. Tapping a dot snaps the GuidePages to that index,
 * and its view-change callback moves the disabled dot. Tapping imageView1 opens UsersLoginActivity
 * and closes this screen.
 */
package com.talvovia.activity.login_register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvovia.activity.main.MainActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.patient.R;

/** 
 *这个是欢迎界面
 */
public class SwitchActivity extends Activity{
    GuidePages switchLayout;
    LinearLayout linearLayout;
    /**
     * Equals the GuidePages child count. linearLayout must hold at least that many ImageView
     * children, or init fails on the cast or on a null child.
     */
    int mViewCount;
    /**
     * Index of the current page. Its dot is the one kept disabled.
     */
    int mCurSel;
    ImageView[] mImageView;
  //保存用户id
	private int userid;
	private SharePreferenceUtil sharePreferenceUtil;
	private String requese;
	 private ImageView imageView1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		sharePreferenceUtil = new SharePreferenceUtil(this, "users");
		userid = sharePreferenceUtil.getInt("userid");
		// A stored non-zero id means a user is remembered, so the guide is skipped.
		if(userid != 0) {
					Intent intent = new Intent();
		     		intent.setClass(SwitchActivity.this, MainActivity.class);
		     		startActivity(intent);
		     		// Finishing keeps Back from returning to this screen.
		     		finish();
		} else {
				 setContentView(R.layout.main);
				 init();
		}
	
    }

    private void init(){
    	imageView1 = (ImageView) findViewById(R.id.imageView1);
    	imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SwitchActivity.this, UsersLoginActivity.class);
				startActivity(intent);
				SwitchActivity.this.finish();
			}
		});
    switchLayout = (GuidePages)findViewById(R.id.switchLayoutID);
    linearLayout = (LinearLayout)findViewById(R.id.linerLayoutID);
    mViewCount = switchLayout.getChildCount();
    mImageView = new ImageView[mViewCount];
    for(int i=0;i<mViewCount;i++){
        mImageView[i] = (ImageView)linearLayout.getChildAt(i);
        mImageView[i].setEnabled(true);
        mImageView[i].setOnClickListener(new MOnClickListener());
        // The tag stores the dot's index, which MOnClickListener reads back.
        mImageView[i].setTag(i);
    }
    mCurSel = 0;
    // Disables the first dot to mark page 0 as current.
    mImageView[mCurSel].setEnabled(false);
    switchLayout.setOnViewChangeListener(new MOnViewChangeListener());
}
    private class MOnClickListener implements View.OnClickListener{

       @Override
       public void onClick(View v) {
           int pos = (Integer)(v.getTag());
           System.out.println("pos:--"+pos);
           // Moves the indicator first and then snaps the GuidePages, whose callback then sees
           // mCurSel already equal and returns early.
           setCurPoint(pos);
           switchLayout.snapToScreen(pos);
           
       }                     
    }
    private class  MOnViewChangeListener implements OnViewChangeListener{
        
        @Override
        public void onViewChange(int view) {
            System.out.println("view:--"+view);
            if(view < 0){ 
                return;
            }
            if(mCurSel == view){
                return;
            }
            // An index past the last page finishes the activity. For 3 pages, view 3 finishes, and
            // setCurPoint(3) then returns without change.
            if(view>mViewCount-1){
                System.out.println("finish activity");
                SwitchActivity.this.finish();
            }
            setCurPoint(view);
            
        }
        
    }
    private void setCurPoint(int index){
        // Ignores indexes that are out of range or already current, so the dots are never moved
        // twice.
        if(index <0||index>mViewCount-1||mCurSel ==index){
            return;
        }
        // Swaps the disabled state: with mCurSel 0 and index 2, dot 0 is enabled, dot 2 is
        // disabled, and mCurSel becomes 2.
        mImageView[mCurSel].setEnabled(true);
        mImageView[index].setEnabled(false);
        mCurSel = index;
    }


}
