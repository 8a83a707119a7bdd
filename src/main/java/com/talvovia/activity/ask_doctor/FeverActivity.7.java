/*
 * Lets the user pick up to nine gallery images and upload them in one request. onActivityResult
 * runs after each pick. It decodes the image, shows it in its ImageView and keeps a Base64 PNG
 * string for that slot. PostmPatientMyDataInfoImage sends every slot's string, with sender and
 * doctor ids, and waits under a progress dialog. On a success status its listener recycles the
 * picked bitmaps, clears the strings and closes the activity. Each slot's bitmap and string fields
 * are shared between the pick handler and the response listener.
 */
package com.talvovia.activity.ask_doctor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.activity.util.ToastUtil;
import com.talvovia.activity.vo.ImageStringVO;
import com.talvovia.activity.volle.VolleyHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Handles picked-image results and holds per-slot image state until the upload succeeds; view
 * wiring and pick launching happen elsewhere in the class.
 */
public class FeverActivity extends Activity implements View.OnClickListener{
	/**
	 * Decoded bitmap for slot 0; recycled by the success listener once its string has been sent.
	 */
	private Bitmap bitmap=null;
	/**
	 * UTF-8 re-decoded response body; it keeps its last value if re-decoding fails.
	 */
	private String requese;
    /**
     * string1 to string9 hold the Base64 PNG for slots 0 to 8. They are null until a pick succeeds
     * and set back to null after a successful upload.
     */
    private String string1,string2,string3,string4,string5,string6,string7,string8,string9,imageTitle,description;
    /**
     * Sent as askdoctorId; it stays 0 unless set elsewhere in the class.
     */
    private int doctid=0;
    /**
     * Slots 1 to 5 use bitmap_two to bitmap_six. Slot 6 uses bitmap_server, slot 7 bitmap_eight
     * and slot 8 bitmap_night.
     */
    private Bitmap bitmap_server=null,bitmap_two=null,bitmap_three=null,bitmap_four=null,bitmap_five=null
   		 ,bitmap_six=null,bitmap_eight=null,bitmap_night=null;
    private ImageView image1,image2,image3,image4,image5,image6,image7,image8,image9;
	
	// Request codes 0..8 correspond to the nine image slots; each picked image is
	// shown and kept as a Base64-encoded PNG for upload.
	@Override
   	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
   		// A cancelled or failed pick leaves the slot's earlier image and string untouched.
   		if (resultCode==RESULT_OK) {
			ContentResolver resolver=getContentResolver();
			if (requestCode==0) {
				// The returned Intent carries the content URI of the chosen image.
				Uri originalUri=data.getData();
				try {
					bitmap=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					// The whole full-size bitmap is encoded, so the string grows with the image's
					// resolution.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					// Base64.DEFAULT inserts line breaks, so the server receives multi-line text.
					string1=Base64.encodeToString(bb, Base64.DEFAULT);
					image1.setImageBitmap(bitmap);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
			
			if (requestCode==1) {
				Uri originalUri=data.getData();
				try {
					bitmap_two=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_two.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string2=Base64.encodeToString(bb, Base64.DEFAULT);
					image2.setImageBitmap(bitmap_two);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
			
			if (requestCode==2) {
				Uri originalUri=data.getData();
				try {
					bitmap_three=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_three.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string3=Base64.encodeToString(bb, Base64.DEFAULT);
					image3.setImageBitmap(bitmap_three);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
			
			if (requestCode==3) {
				Uri originalUri=data.getData();
				try {
					bitmap_four=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_four.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string4=Base64.encodeToString(bb, Base64.DEFAULT);
					image4.setImageBitmap(bitmap_four);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
			
			if (requestCode==4) {
				Uri originalUri=data.getData();
				try {
					bitmap_five=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_five.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string5=Base64.encodeToString(bb, Base64.DEFAULT);
					image5.setImageBitmap(bitmap_five);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
			
			if (requestCode==5) {
				Uri originalUri=data.getData();
				try {
					bitmap_six=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_six.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string6=Base64.encodeToString(bb, Base64.DEFAULT);
					image6.setImageBitmap(bitmap_six);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
			
			if (requestCode==6) {
				Uri originalUri=data.getData();
				try {
					// Slot 6 stores into bitmap_server, string7 and image7, matching the upload's
					// imageString7 key.
					bitmap_server=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_server.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string7=Base64.encodeToString(bb, Base64.DEFAULT);
					image7.setImageBitmap(bitmap_server);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
			
			if (requestCode==7) {
				Uri originalUri=data.getData();
				try {
					bitmap_eight=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_eight.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string8=Base64.encodeToString(bb, Base64.DEFAULT);
					image8.setImageBitmap(bitmap_eight);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
			
			if (requestCode==8) {
				Uri originalUri=data.getData();
				try {
					bitmap_night=MediaStore.Images.Media.getBitmap(resolver, originalUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap_night.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] bb=baos.toByteArray();
					string9=Base64.encodeToString(bb, Base64.DEFAULT);
					image9.setImageBitmap(bitmap_night);
				}
				catch(FileNotFoundException e){
					e.printStackTrace();
				}
				catch(IOException e){
					e.printStackTrace();
				}
			}
		}
   	}
    
    /**
     * Builds the form map for all nine slots and posts it. The listener cleans up slot state only
     * on status 1, so slots stay filled for another try after a failure.
     */
    private void PostmPatientMyDataInfoImage(){
    	Map<String, String> map=new HashMap<String, String>();
    	SharePreferenceUtil util=new SharePreferenceUtil(FeverActivity.this, "users");
    	int userid=util.getInt("userid");
    	map.put("askdoctorId", doctid+"");     
    	// StringUtils.isEmpty is true for both null and "". An unpicked slot is sent as an empty
    	// string, so the request always carries keys imageString1 to imageString9.
    	if (StringUtils.isEmpty(this.string1)) {
			map.put("imageString1", "");
		}
    	else {
    		map.put("imageString1", string1);
		}     
    	if (StringUtils.isEmpty(this.string2)) {
			map.put("imageString2", "");
		}
    	else {
    		map.put("imageString2", string2);
		}
    	if (StringUtils.isEmpty(this.string3)) {
			map.put("imageString3", "");
		}
    	else {
    		map.put("imageString3", string3);
		}     
    	if (StringUtils.isEmpty(this.string4)) {
			map.put("imageString4", "");
		}      
    	else {
    		map.put("imageString4", string4);
		}
    	if (StringUtils.isEmpty(this.string5)) {
			map.put("imageString5", "");
		}
    	else {
    		map.put("imageString5", string5);
		}
    	if (StringUtils.isEmpty(this.string6)) {
			map.put("imageString6", "");
		}      
    	else {
    		map.put("imageString6", string6);
		}
    	if (StringUtils.isEmpty(this.string7)) {
			map.put("imageString7", "");
		}      
    	else {
    		map.put("imageString7", string7);
		}    	 
    	if (StringUtils.isEmpty(this.string8)) {
			map.put("imageString8", "");
		}      
    	else {
    		map.put("imageString8", string8);
		}  
    	if (StringUtils.isEmpty(this.string9)) {
			map.put("imageString9", "");
		}      
    	else {
    		map.put("imageString9", string9);
		}   
    	// The sender id is read from the "users" preferences under "userid".
    	map.put("senderId", userid +"");
    	map.put("type", "0");    
			
			map.put("apiPassword", "<api-password>");
	
			// The dialog is dismissed by whichever listener runs; the success path checks
			// isShowing first.
			final ProgressDialog progressDialog=ProgressDialog.show(FeverActivity.this, "请稍后...", "正在加载...");			
			
			VolleyHttpClient.getInstance(FeverActivity.this).post("https://app.example/api//AskDoctor/AskDoctor.asmx/MultipleImageUpload", map, null, new Response.Listener<String>() {

				@Override
				public void onResponse(String res) {
					// The response is processed only while the dialog is still showing. If it was
					// dismissed some other way, the reply is ignored.
					if (progressDialog.isShowing()&&progressDialog!=null) {
						progressDialog.dismiss();
						
						try {
							// Turns the text back into ISO-8859-1 bytes and decodes them as UTF-8.
							// This recovers a UTF-8 body that had been read as Latin-1.
							requese=new String(res.getBytes("iso-8859-1"),"utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// If re-decoding threw, this parses the previous requese value, which is
						// null on the first response.
						ImageStringVO  question=JSONObject.parseObject(requese, ImageStringVO.class);
						// A status of 1 means the upload was accepted; any other value keeps every
						// selection.
						if (question.getStatus()==1) {	
							// A non-null string implies the bitmap was assigned, because the
							// bitmap is stored before its string in the same try. The string is
							// cleared only when the bitmap is recycled here, so each bitmap is
							// recycled at most once.
							if (string1!=null) {
								if (!bitmap.isRecycled()) {   //isRecycled方法 判断图片是否回收
									bitmap.recycle();   //释放资源
									string1=null;										
								}	
							}	
							if (string2!=null) {
								if (!bitmap_two.isRecycled()) {   //isRecycled方法 判断图片是否回收
									bitmap_two.recycle();   //释放资源
									string2=null;										
								}	
							}
							if (string3!=null) {
								if (!bitmap_three.isRecycled()) {   //isRecycled方法 判断图片是否回收
									bitmap_three.recycle();   //释放资源
									string3=null;										
								}	
							}	
							if (string4!=null) {
								if (!bitmap_four.isRecycled()) {   //isRecycled方法 判断图片是否回收
									bitmap_four.recycle();   //释放资源
									string4=null;										
								}	
							}	
							if (string5!=null) {
								if (!bitmap_five.isRecycled()) {   //isRecycled方法 判断图片是否回收
									bitmap_five.recycle();   //释放资源
									string5=null;										
								}	
							}	
							if (string6!=null) {
								if (!bitmap_six.isRecycled()) {   //isRecycled方法 判断图片是否回收
									bitmap_six.recycle();   //释放资源
									string6=null;										
								}	
							}	
							if (string7!=null) {
								if (!bitmap_server.isRecycled()) {   //isRecycled方法 判断图片是否回收
									bitmap_server.recycle();   //释放资源
									string7=null;										
								}	
							}	
							if (string8!=null) {
								if (!bitmap_eight.isRecycled()) {   //isRecycled方法 判断图片是否回收
									bitmap_eight.recycle();   //释放资源
									string8=null;										
								}	
							}	
							if (string9!=null) {
								if (!bitmap_night.isRecycled()) {   //isRecycled方法 判断图片是否回收
									bitmap_night.recycle();   //释放资源
									string9=null;										
								}	
							}	
							// The server's message is shown and logged before the activity is
							// finished.
							ToastUtil.showSortToast(FeverActivity.this, question.getMessage());	
							Log.i("login", question.getMessage());															
							FeverActivity.this.finish();
						}
						else {
							// On failure only the message is shown; bitmaps and strings stay for a
							// retry.
							ToastUtil.showSortToast(FeverActivity.this, question.getMessage());
						}                  				
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError arg0) {
					// A network or HTTP error shows the Volley error message and closes the
					// dialog. The picked images stay in place.
					ToastUtil.showLongToast(FeverActivity.this, arg0.getMessage());
					progressDialog.dismiss();
					
				}
				
			});
    }
}
