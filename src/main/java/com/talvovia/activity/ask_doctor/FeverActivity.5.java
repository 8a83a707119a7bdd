/*
 * Runs a symptom questionnaire inside one Activity: a single click handler records each tapped
 * option as a small integer code in a field, opens an image picker for nine photo slots, and moves
 * between LinearLayout panels when next is pressed. The integer folg is the state shared by every
 * click on next. Its value decides which panels are hidden, which are shown and what folg becomes,
 * and the last step runs the matching init methods before it reveals linearLayout_submit. Answer
 * fields start at 0, so 0 means nothing tapped yet, and the submit button calls getmPatientMyData.
 */
package com.talvovia.activity.ask_doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.talvovia.patient.R;

/**
 * Registers itself as the click listener, so one onClick routes every button by view id. All
 * answers live in plain int fields of this instance, and a later tap on a sibling option simply
 * overwrites the earlier code.
 */
public class FeverActivity extends Activity  implements View.OnClickListener{
/***********************************各种标签****************************************/
  //发热
	private LinearLayout linear_fever;
  //咳嗽
	private LinearLayout linearLayout_cough;
  //呕吐
	private LinearLayout linearLayout_vomit;
  //腹泻
	private LinearLayout linearLayout_diarrhea;
  //皮疹
	private LinearLayout linearLayout_dermatitis;
 //其他症状
	private LinearLayout linearLayout_ask_others;
 //补充内容	
	private LinearLayout linearLayout_add_content;
//提交
	private LinearLayout linearLayout_submit;
/***********************************各种标签****************************************/
	//问题标号
	private int  folg=0;    
/***********************************发热****************************************/
	//是否正常面容
	private int  isferver_zhengchnang;
    //体温
    private int  isferver_tiwen_di;
    /**
     * Each of these takes 1 or 2 from a pair of buttons, for example ferver_yanchang gives 1 and
     * ferver_souduan gives 2; 0 remains until one of the pair is tapped.
     */
    private int  isferver_yanchang;
    private int  isferver_shi;
    private int  isferver_pishi;
    private int  isferver_zhenshi;
/***********************************咳嗽****************************************/
    	//有无咳嗽
    	private int isCough;
        /**
         * These five fields come from the shi9/fou9 to shi13/fou13 button pairs in order, with 1
         * for the shi button and 2 for the fou button.
         */
        private int isSnoring;
        private int isRunnyNose;
        private int isSpittle;
        private int isChoking;
        private int isSnoringtwo;
        
    //咳嗽有无痰
      private int isSputum;   //有痰
      /**
       * Set to 1 by R.id.shi and 2 by R.id.fou, unlike isSputum, which uses shi2 and fou2.
       */
      private int isko;
    //咳嗽性质
      private int feature;
      	
    //痰的颜色
      private int  Sputumcolor;
	  
/***********************************皮疹****************************************/	  
	  private int isXiaogan; 
   //是否有湿疹  

      private int isEczema;
      /**
       * Takes 1 from shi7 and 2 from fou7.
       */
      private int isconstitution;
  
      
/***********************************呕吐****************************************/	    
	  //是否有呕吐
	  private int isVomit;
	  
/***********************************其他****************************************/
      private int isConscious;
    //精神改善情况
      private int isImprove;
      
 
/***********************************腹泻****************************************/      
              private int isStomach; //有无腹痛
              /**
               * Stomach holds 1, 2 or 3 from xihuanrouduzi, rouduzi or wu, and Urine and CryWhen
               * are likewise filled by their own button groups in onClick.
               */
              private int Stomach;
              private int Urine;  //小便情况
              private int CryWhen;//哭泣情况
            
              
             
/***********************************漏库****************************************/
              private int day;
              /**
               * jiazhong holds 1 to 3 from baitian2, yetian and huodonghou, and isAppetite holds 1
               * or 2 from zhengchang and chai.
               */
              private int jiazhong;  
              private int isAppetite;
              
           
/***********************************痣***************************************************/
              private int isSymptom;
              /**
               * isColumn ranges 1 to 5 over ask_tv_shi to ask_tv_shisi, isAppear is 1 or 2, and
               * isinfo ranges 1 to 5 over ask_tv_one to ask_tv_five.
               */
              private int isColumn;
              private int isAppear;
              private int isinfo;
              /**
               * isDefecate ranges 1 to 3, Defecatecolor 1 to 6 and DefecateOdor 1 to 3, each
               * numbered in the order its cases appear in onClick.
               */
              private int isDefecate;//是否有腹泻
              private int Defecatecolor; //大便颜色 
              private int DefecateOdor;    //大便气味	
              
              
/***********************************图片****************************************/
private ImageView image2,image3,image4,image5,image6,image7,image8,image9;
              
	/**
	 * Handles every click with a single switch on the view id. Picker buttons start an activity,
	 * option buttons store a code, next advances the panel state machine, and submit hands off to
	 * getmPatientMyData.
	 */
	@Override
	public void onClick(View v) {
		// Each case label must be a distinct id; an id that matches no case reaches default and is
		// ignored.
		switch (v.getId()) {
		//图片
	     case R.id.image1:
	     Intent getAlbum1 = new Intent(Intent.ACTION_GET_CONTENT);
	     getAlbum1.setType("image/*");
	     //传0表示传第一张图片
	     startActivityForResult(getAlbum1, 0);
	    break;
	 
	     // Same pattern for the other slots, where only the request code changes: image2 is 1, up
	     // to image9 as 8. A new slot needs a code not already in use, or its result cannot be
	     // told apart from another slot's.
	     case R.id.image2:
	     Intent getAlbum2 = new Intent(Intent.ACTION_GET_CONTENT);
	     getAlbum2.setType("image/*");
	     //传1表示传第二张图片
	     startActivityForResult(getAlbum2, 1);
	 break;
	     case R.id.image3:
		     Intent getAlbum3 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum3.setType("image/*");
		     //传2表示传第三张图片
		     startActivityForResult(getAlbum3, 2);
		     break;
	     case R.id.image4:
		     Intent getAlbum4 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum4.setType("image/*");
		     //传3表示传第四张图片
		     startActivityForResult(getAlbum4, 3);
		     break;
	     case R.id.image5:
		     Intent getAlbum5 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum5.setType("image/*");
		     //传4表示传第五张图片
		     startActivityForResult(getAlbum5, 4);
		     break;
	     case R.id.image6:
		     Intent getAlbum6 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum6.setType("image/*");
		     //传5表示传第六张图片
		     startActivityForResult(getAlbum6, 5);
		     break;
	     case R.id.image7:
		     Intent getAlbum7 = new Intent(Intent.ACTION_GET_CONTENT);
		     getAlbum7.setType("image/*");
		     //传6表示传第七张图片
		     startActivityForResult(getAlbum7, 6);
		     break;	     
	     case R.id.image8:
		 Intent getAlbum8 = new Intent(Intent.ACTION_GET_CONTENT);
		 getAlbum8.setType("image/*");
		 //传7表示传第八张图片
		 startActivityForResult(getAlbum8, 7);
		     break;

	     case R.id.image9:
		 Intent getAlbum9 = new Intent(Intent.ACTION_GET_CONTENT);
		 getAlbum9.setType("image/*");
		 //传8表示传第九张图片
		 startActivityForResult(getAlbum9, 8);
		     break;		     
		   //提交按钮
	case R.id.profile_success:
	  // onClick makes no check here that any option was chosen, so every answer field still at 0
	  // is in that state when getmPatientMyData runs.
	  getmPatientMyData();	
	  break;
		//发热	面容
	   case R.id.ferver_zhengchnang:
			// The pairs from here down to ferver_zhenfou all follow the rule that the first button
			// writes 1 and the second writes 2. Tapping both leaves whichever came last.
			isferver_zhengchnang=1;
	     break;
	   case R.id.ferver_buzhengchnang:
		   isferver_zhengchnang=2;		
		     break;
	   //体温
	   case R.id.ferver_tiwen_di:
		    isferver_tiwen_di=1;		   
		     break;
	   case R.id.ferver_tiwen_gao:
		    isferver_tiwen_di=2;		   
		     break;
	   case R.id.ferver_yanchang:
		    isferver_yanchang=1;		   
		     break;
	   case R.id.ferver_souduan:
		    isferver_yanchang=2;		   
		     break;
	   case R.id.ferver_shi://有
		    isferver_shi=1;		   
		     break;
	   case R.id.ferver_fou:
		    isferver_shi=2;		   
		     break;
	   case R.id.ferver_pishi:
		    isferver_pishi=1;		   
		     break;
	   case R.id.ferver_pifou:
		    isferver_pishi=2;		   
		     break;
	   case R.id.ferver_zhenshi:
		    isferver_zhenshi=1;		   
		     break;
	   case R.id.ferver_zhenfou:
		    isferver_zhenshi=2;		   
		     break;
 
	       //下一页：按问题标号切换显示的页面
	   case R.id.next:
			// folg encodes which panels are on screen and which path the user is on. Each branch
			// hides the current panel or panels, shows the next one and moves folg to a follow-up
			// value. The states from 40 to 61 are final steps that gather answers and show the
			// submit panel. Example: at 7, one tap shows linearLayout_cough and sets 24. A second
			// tap shows linearLayout_add_content and sets 41. A third runs initViewSubmit,
			// initkisi and initbuchong, then shows linearLayout_submit.
			if (folg == 1) { 
				//右下角加补充内容
				linear_fever.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				// Jumping to 40 means the next tap takes the single-panel final branch for
				// linear_fever plus the supplementary content.
				folg = 40;
			}
			  //咳嗽
			else if (folg == 7) { 
				// States 7 to 11 each open a second panel after linear_fever and add 17 to folg,
				// so 7 becomes 24 and 11 becomes 28. That offset lines them up with the
				// add-content branches further down.
				linear_fever.setVisibility(View.GONE);
				linearLayout_cough.setVisibility(View.VISIBLE);
				folg = 24;
			}
			  //呕吐
			else if (folg == 8) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.VISIBLE);
				folg = 25;
			}
			  //腹泻
			else if (folg == 9) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.VISIBLE);
				folg = 26;
			}
		    //皮疹
			else if (folg == 10) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.VISIBLE);
				folg = 27;
			}
			  //其他症状
			else if (folg == 11) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 28;
			}
			  //咳嗽+呕吐
			else if (folg == 12) { 
				// States 12 to 21 swap one symptom panel for a second one, again adding 17: 12
				// becomes 29 and 21 becomes 38.
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.VISIBLE);
				folg = 29;
			}
			  //咳嗽+腹泻
			else if (folg == 13) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.VISIBLE);
				folg = 30;
			}
			  //咳嗽+皮疹
			else if (folg == 14) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.VISIBLE);
				folg = 31;
			}
			  //咳嗽+其他
			else if (folg == 15) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 32;
			}
			  //呕吐+腹泻
			else if (folg == 16) { 
				 linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.VISIBLE);
				folg = 33;
			}
			 //呕吐+皮疹
			else if (folg == 17) { 
				 linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.VISIBLE);
				folg = 34;
			}
			  //呕吐+其他
			else if (folg == 18) { 
				 linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 35;
			}
			  //腹泻+皮疹
			else if (folg == 19) { 
				 linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.VISIBLE);
				folg = 36;
			}
			  //腹泻+其他
			else if (folg == 20) { 
				 linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 37;
			}
			  //皮疹 + 其他
			else if (folg == 21) { 
				 linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.VISIBLE);
				folg = 38;
			}
			//发热 + 呕吐
			else if (folg == 22) { 
				// Because the branches form one else-if chain, setting folg to 23 here does not
				// also run the 23 branch in this click. The user must tap next again to reach the
				// third panel.
				linear_fever.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.VISIBLE);
				folg = 23;
			}
			  //发热 + 呕吐 + 腹泻
			else if (folg == 23) { 
				// This is the only three-panel path: 22 goes to 23, then 39, then 56, showing
				// vomit, then diarrhea, then the add-content page.
				linear_fever.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.VISIBLE);
				folg = 39;
			}
			  //发热+咳嗽         补充内容
			else if (folg == 24) { 
				// States 24 to 38 are the add-content step of two-panel paths. Each hides the
				// symptom panels, shows linearLayout_add_content and adds 17 again, so 24 becomes
				// 41 and 38 becomes 55.
				linear_fever.setVisibility(View.GONE);
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 41;
			}
			  //发热+ 呕吐         补充内容
			else if (folg == 25) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 42;
			}
			  //发热+ 腹泻         补充内容
			else if (folg == 26) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 43;
			}
			  //发热+ 皮疹         补充内容
			else if (folg == 27) { 
				linear_fever.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 44;
			}
			  //发热+ 其他         补充内容
			else if (folg == 28) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 45;
			}
			  //咳嗽 + 呕吐        补充内容
			else if (folg == 29) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 46;
			}
			  //咳嗽 + 腹泻        补充内容
			else if (folg == 30) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 47;
			}
			  //咳嗽 + 皮疹        补充内容
			else if (folg == 31) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 48;
			}
			  //咳嗽 + 其他        补充内容
			else if (folg == 32) { 
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 49;
			}
			  //呕吐 + 腹泻        补充内容
			else if (folg == 33) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 50;
			}
			  //呕吐 + 皮疹          补充内容
			else if (folg == 34) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 51;
			}
			  //呕吐 + 其他            补充内容
			else if (folg == 35) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 52;
			}
			  //腹泻 + 皮疹            补充内容
			else if (folg == 36) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 53;
			}
			  //腹泻 + 其他            补充内容
			else if (folg == 37) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 54;
			}
			  //皮疹 + 其他            补充内容
			else if (folg == 38) { 
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 55;
			}
			  //发热 + 呕吐 + 腹泻            补充内容
				else if (folg == 39) { 
					// 39 plus 17 gives 56, the final branch that reads all three symptom panels.
					linear_fever.setVisibility(View.GONE);
					linearLayout_vomit.setVisibility(View.GONE);
					linearLayout_diarrhea.setVisibility(View.GONE);
					linearLayout_add_content.setVisibility(View.VISIBLE);
					folg = 56;
				}
			//发热    补充内容
			else if (folg == 40) { 
				
		 	// Final states run their init methods before the panels are hidden, and always finish
		 	// with initbuchong. These branches leave folg unchanged, so each further tap on next
		 	// repeats the same calls and visibility changes.
		 	initViewSubmit();
 			//补充内容
			 initbuchong();
 			
				
			linear_fever.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 咳嗽    补充内容
			else if (folg == 41) { 
				
				 // For a two-panel path, the final branch calls one init method per panel visited,
				 // in the order the panels were shown, then initbuchong.
				 initViewSubmit();
		 		 //咳嗽
		 		 initkisi();
		 		//补充内容
			     initbuchong();
			   
				
			
			linear_fever.setVisibility(View.GONE);
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 呕吐    补充内容
			else if (folg == 42) { 
				
				 // Same shape as state 41, with initotu standing in for initkisi.
				 initViewSubmit();
		 		 //呕吐
		 		 initotu();
		 		//补充内容
			     initbuchong();
			
			
			linear_fever.setVisibility(View.GONE);
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 腹泻    补充内容
			else if (folg == 43) { 
				
				 // initFie is called here for the diarrhea panel, before initbuchong.
				 initViewSubmit();
		 		 //腹泻
		 		 initFie();
		 		//补充内容
			     initbuchong();
			
			
			linear_fever.setVisibility(View.GONE);
			linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 皮疹    补充内容
			else if (folg == 44) { 
				
		        // initshizhen is called here for the dermatitis panel, before initbuchong.
		        initViewSubmit();
		 		 //皮疹
		 		 initshizhen();
		 		//补充内容
			     initbuchong();
			
			
			linear_fever.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//发热 + 其他    补充内容
			else if (folg == 45) { 
				
		        // initqit is called here for the others panel.
		        initViewSubmit();
		 		//其他
		 		 initqit();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//咳嗽 + 呕吐 补充内容
			else if (folg == 46) { 
				
		         // From state 46 to 55, initViewSubmit is not called; only the two symptom init
		         // methods and initbuchong run before the submit panel appears.
		         initkisi();
		 		//呕吐
		 		 initotu();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 47) { 
				
	             // initkisi followed by initFie, then initbuchong.
	             initkisi();
		 		//腹泻
		 		 initFie();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 48) { 
				
	             // initkisi followed by initshizhen.
	             initkisi();
		 		//皮疹
		 		 initshizhen();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 49) { 
				
	             // initkisi followed by initqit.
	             initkisi();
		 		//其他
		 		 initqit();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_cough.setVisibility(View.GONE);
			linearLayout_ask_others.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 50) { 
				
				 // initotu followed by initFie.
				 initotu();
		 		//腹泻
		 		 initFie();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 51) { 
				
	             // initotu followed by initshizhen.
	             initotu();
		 		//皮疹
		 		 initshizhen();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
			else if (folg == 52) { 
				
	             // initotu followed by initqit.
	             initotu();
		 		//其他
		 		 initqit();
		 		//补充内容
			     initbuchong();
			
			
			linearLayout_vomit.setVisibility(View.GONE);
			linearLayout_ask_others.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
			}
				else if (folg == 53) { 
				
				 // initFie followed by initshizhen.
				 initFie();
		 		//皮疹
		 		 initshizhen();
		 		//补充内容
			     initbuchong();
			
			
			 linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_dermatitis.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
				}
			else if (folg == 54) { 
				
					 // initFie followed by initqit.
					 initFie();
		 		//其他
		 		 initqit();
		 		//补充内容
			     initbuchong();
			
			
			 linearLayout_diarrhea.setVisibility(View.GONE);
			linearLayout_ask_others.setVisibility(View.GONE);
			linearLayout_add_content.setVisibility(View.GONE);
			linearLayout_submit.setVisibility(View.VISIBLE);
				}
				else if (folg == 55) { 
					
					 // initshizhen followed by initqit, the last of the two-panel final states.
					 initshizhen();
			 		//其他
			 		 initqit();
			 		//补充内容
				     initbuchong();
				
				
				 linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.GONE);
				linearLayout_submit.setVisibility(View.VISIBLE);
					}
				else if (folg == 56) { 
		
		 // Calls initViewSubmit, initotu and initFie in the order their panels were shown, then
		 // initbuchong, and hides all three panels plus the add-content page.
		 initViewSubmit();
		 //呕吐
		 initotu();
		 //腹泻
		 initFie();
		 //补充内容
	    initbuchong();
	
	
	linear_fever.setVisibility(View.GONE);
	linearLayout_vomit.setVisibility(View.GONE);
	linearLayout_diarrhea.setVisibility(View.GONE);
	linearLayout_add_content.setVisibility(View.GONE);
	linearLayout_submit.setVisibility(View.VISIBLE);
		}
			//咳嗽    下一页
			else if (folg == 2) { 
				// States 2 to 6 are single-panel paths. They go straight to the add-content page
				// and add 55, so 2 becomes 57 and 6 becomes 61.
				linearLayout_cough.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 57;
			}
			  //呕吐
			else if (folg == 3) { 
				linearLayout_vomit.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 58;
			}
			  //腹泻
			else if (folg == 4) { 
				linearLayout_diarrhea.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 59;
			}
			  //皮疹
			else if (folg == 5) { 
				linearLayout_dermatitis.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 60;
			}
			  //其他症状
			else if (folg == 6) { 
				linearLayout_ask_others.setVisibility(View.GONE);
				linearLayout_add_content.setVisibility(View.VISIBLE);
				folg = 61;
			}
			//咳嗽和补充内容
			else if (folg == 57) {
				  //咳嗽
				 initkisi();
		   //补充内容
	      initbuchong();
	      
	 // From here to 61, each final single-panel branch runs one symptom init method plus
	 // initbuchong, then shows linearLayout_submit.
	 linearLayout_ask_others.setVisibility(View.GONE);
	 linearLayout_add_content.setVisibility(View.GONE);
	 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//呕吐和补充内容
			else if (folg == 58) {  
		         //呕吐
		         initotu();
		         //补充内容
               initbuchong();
     	// initotu alone, then initbuchong.
     	linearLayout_vomit.setVisibility(View.GONE);
		 linearLayout_add_content.setVisibility(View.GONE);
		 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//腹泻和补充内容
			else if (folg == 59) {  
				   //腹泻
		           initFie();
		           //补充内容
		           initbuchong();
		 // initFie alone, then initbuchong.
		 linearLayout_diarrhea.setVisibility(View.GONE);
		 linearLayout_add_content.setVisibility(View.GONE);
		 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//皮疹和补充内容
			else if (folg == 60) {  
	 	          //皮疹
		           initshizhen();
		           //补充内容
		           initbuchong();
		 // initshizhen alone, then initbuchong.
		 linearLayout_dermatitis.setVisibility(View.GONE);
		 linearLayout_add_content.setVisibility(View.GONE);
		 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			//其他和补充内容
			else if (folg == 61) {  
			      //其他
			      initqit();
			      
			      // initbuchong comes last here as in every final branch, after the symptom init
			      // method.
			      initbuchong();
			      
		 linearLayout_ask_others.setVisibility(View.GONE);
		 linearLayout_add_content.setVisibility(View.GONE);
		 linearLayout_submit.setVisibility(View.VISIBLE);
			}
			

			// A folg value that no branch matches, including the starting 0, makes next do
			// nothing.
			break;
		     //其他
		     case R.id.quantian:
		    	 // day takes 1 to 4 from quantian, jinbatian, quantian2 and jinhuodonghou.
		    	 day=1;
		      break;
		     case R.id.jinbatian :
		    	 day=2;
		      break;
		     case R.id.quantian2:
		    	 day=3;
			      break;
		     case R.id.jinhuodonghou:
		    	 day=4;
			      break;
		      
		     case R.id.baitian2: //白天多
		    	 // jiazhong codes 1 to 3 follow these three buttons in order.
		    	 jiazhong=1;
		 	           break;
		    case R.id.yetian://夜间多
		    	jiazhong=2;
			           break;  
			case R.id.huodonghou://活动后多 
			    jiazhong=3;
				       break; 
			case R.id.shi://是
			    isko=1;
				       break; 
			case R.id.fou://否
			    isko=2;
				       break; 
				   //咳嗽性质
    case R.id.danshengke:
    	// feature takes 1 to 4 from danshengke, zhenke, ouke and pinfanke.
    	feature=1;
        break;
   case R.id.zhenke:
	   feature=2;
          break;
    case R.id.ouke:
       feature=3;
          break;
   case R.id.pinfanke:
	   feature=4;
          break; 
       //是否有痰    
   case R.id.shi2:
	   // shi2 gives 1 and fou2 gives 2; these are separate ids from the shi and fou used for isko.
	   isSputum=1;
      break;
 case R.id.fou2:
	 isSputum=2;
        break;       
   //痰的颜色  
 case R.id.qingliang://清
	 // Sputumcolor codes are 1 to 3 in button order.
	 Sputumcolor=1;
        break;
   case R.id.bainian:
	   Sputumcolor=2;
        break;
	case R.id.huangnian:
	    Sputumcolor=3;
	       break;
		
			case R.id.shi4:
				// The shi4 to shi7 and fou4 to fou7 pairs below each write 1 or 2 into their own
				// field.
				isVomit=1;
				       break; 
			case R.id.fou4:
				isVomit=2;
				       break; 
			case R.id.shi5:
				isXiaogan=1;
				       break; 
			case R.id.fou5:
				isXiaogan=2;
				       break; 
				       //是否有湿疹
			case R.id.shi6:
				isEczema=1;
				       break; 
			case R.id.fou6:
				isEczema=2;
				       break; 
			case R.id.shi7:
				isconstitution=1;
				       break; 
			case R.id.fou7:
				isconstitution=2;
				       break; 
				       //有无咳嗽
			case R.id.shi8:
				// shi8 and fou8 give isCough 1 or 2.
				isCough=1;
				       break; 
			case R.id.fou8:
				isCough=2;
				       break; 
				       
			case R.id.shi9:
				isSnoring=1;
				       break; 
			case R.id.fou9:
				isSnoring=2;
				       break; 
			case R.id.shi10:
				isRunnyNose=1;
				       break; 
			case R.id.fou10:
				isRunnyNose=2;
				       break; 
			case R.id.shi11:
				isSpittle=1;
				       break; 
			case R.id.fou11:
				isSpittle=2;
				       break; 
				       
			case R.id.shi12:
				isChoking=1;
				       break; 
			case R.id.fou12:
				isChoking=2;
				       break; 
			case R.id.shi13:
				isSnoringtwo=1;
				       break; 
			case R.id.fou13:
				isSnoringtwo=2;
				       break; 
				       
			case R.id.wu5:
				// isConscious takes 1 to 3 from wu5, yang and tong.
				isConscious=1;
				       break; 
			case R.id.yang:
				isConscious=2;
				       break; 
			case R.id.tong:
				isConscious=3;
				       break; 
				       
				       /*****************************腹泻**********************************/
				       //是否有腹泻
				case R.id.xihu:
					// isDefecate takes 1 to 3 from xihu, xishui and danhuatongyang.
					isDefecate=1;
					       break; 
				case R.id.xishui:
					isDefecate=2;
					       break;
				case R.id.danhuatongyang:
					isDefecate=3;
					       break;
					       //大便颜色
				case R.id.huangse:
					// Defecatecolor has six codes in button order; huangse gives 1 and
					// youhongsexue gives 6.
					Defecatecolor=1;
					       break; 
				case R.id.younianye:
					Defecatecolor=2;
					       break;
			    case R.id.younongye:
			    	Defecatecolor=3;
			    	       break; 
			    case R.id.biaomianyouxue:
			    	Defecatecolor=4;
						       break;
				case R.id.youxianxue:
					Defecatecolor=5;
						       break; 
				case R.id.youhongsexue:
					Defecatecolor=6;
						       break;	   
						           
			     //大便气味	
				case R.id.zhengchang2://正常
					// DefecateOdor ranges 1 to 3 over zhengchang2, suanfu and echou.
					DefecateOdor=1;
				       break; 
			   case R.id.suanfu:
					DefecateOdor=2;
				       break; 
			   case R.id.echou:
					DefecateOdor=3;
				       break; 
			     
				case R.id.zhenfatengtong://阵发疼痛
					// isStomach ranges 1 to 3; Stomach is a separate field filled by the next
					// three buttons.
					isStomach=1;
				       break; 
				case R.id.chixutengtong:
					isStomach=2;
				       break; 
				case R.id.wutengtong:
					isStomach=3;
				       break; 
				case R.id.xihuanrouduzi:
					Stomach=1;
				       break; 
				case R.id.rouduzi:
					Stomach=2;
				       break; 
				case R.id.wu:
					Stomach=3;
				       break; 
				       //小便情况
				case R.id.zhengchangs:
					// Urine takes 1 to 3 from zhengchangs, yueshao and meiniao.
					Urine=1;
				       break; 
				case R.id.yueshao:
					Urine=2;
				       break; 
				case R.id.meiniao:
					Urine=3;
				       break; 
				       //哭泣情况
				case R.id.youlei:
					// CryWhen is 1 for youlei and 2 for wulei.
					CryWhen=1;
				       break; 
				case R.id.wulei:
					CryWhen=2;
				       break; 
			      /*******************************其他***********************************/
			        //精神改善情况
					case R.id.haozhuang://稍好
						// isImprove takes 1 to 3 from haozhuang, jiazhong2 and wuzhengzhuang.
						isImprove=1;
					       break; 
					case R.id.jiazhong2:
						isImprove=2;
					       break; 
					case R.id.wuzhengzhuang:
						isImprove=3;
					       break; 
					       
					       
						case R.id.zhengchang://食欲正常
							// zhengchang gives isAppetite 1 and chai gives 2; zhengchang2 is a
							// different id, used for DefecateOdor.
							isAppetite=1;
						       break; 
						case R.id.chai:
							isAppetite=2;
						       break; 
					case R.id.penshexing:
						// penshexing gives 1 and feipenshexing gives 2.
						isAppear=1;
						       break; 
					case R.id.feipenshexing:
						isAppear=2;
						       break; 
			
		case R.id.ask_tv_one:
				// The ask_tv_ ids feed three fields: ask_tv_one to ask_tv_five give isinfo 1 to 5.
				isinfo = 1;
				break;
		case R.id.ask_tv_two:
				isinfo = 2;
				break;
		case R.id.ask_tv_three:
				isinfo = 3;
				break;
		case R.id.ask_tv_four:
				isinfo = 4;
				break;
		case R.id.ask_tv_five:
				isinfo = 5;
				break;
		case R.id.ask_tv_sex:
				// ask_tv_sex to ask_tv_jiu give isSymptom 1 to 4.
				isSymptom = 1;
				break;
		case R.id.ask_tv_qi:
				isSymptom = 2;
				break;
		case R.id.ask_tv_ba:
				isSymptom = 3;
				break;
		case R.id.ask_tv_jiu:
				isSymptom = 4;
				break;
		case R.id.ask_tv_shi:
				// ask_tv_shi to ask_tv_shisi give isColumn 1 to 5.
				isColumn = 1;
				break;
		case R.id.ask_tv_shiyi:
				isColumn = 2;
				break;
		case R.id.ask_tv_shier:
				isColumn = 3;
				break;
		case R.id.ask_tv_shisan:
				isColumn = 4;
				break;
		case R.id.ask_tv_shisi:
				isColumn = 5;
				break;
		// Clicks from views with any other id leave all state unchanged.
		default:
				break;

	}}}
