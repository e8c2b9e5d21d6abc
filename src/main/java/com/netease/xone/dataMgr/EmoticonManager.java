/*
 * Turns bracketed emoticon codes in text into inline images. Three ordered static maps tie each
 * code to a drawable resource id; getEmoticonGroup hands them out by index, getResId looks a code
 * up across them, and replaceEmoticons scans a Spannable with the bracket pattern and attaches an
 * EmoticonSpan over each code that resolves to a non-zero id. The singleton keeps the Context from
 * its first getInstance call and uses it to build every span.
 */
package com.netease.xone.dataMgr;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;

import com.netease.xone.R;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonManager{
   private Context context;
     
   private static EmoticonManager instance;
     
   /**
    * Matches '[' then one or more non-whitespace characters, non-greedy, then ']': in '[微笑][汗]' it
    * finds '[微笑]' and '[汗]' separately, and a code with a space inside, such as '[a b]', is never
    * matched.
    */
   private static Pattern emoticonPattern = Pattern.compile("\\[(\\S+?)\\]");    
    
   //初始化表情键值对
   public static LinkedHashMap<String,Integer> emoticonGroup1=new LinkedHashMap<String,Integer>();
   public static LinkedHashMap<String,Integer> emoticonGroup2;
   public static LinkedHashMap<String,Integer> emoticonGroup3;
    static {
    	emoticonGroup1.put("[微笑]", R.drawable.emoticon1_t2x);
    	emoticonGroup1.put("[开怀笑]", R.drawable.emoticon2_t2x);
    	emoticonGroup1.put("[眨眼]", R.drawable.emoticon3_t2x);
    	emoticonGroup1.put("[惊讶]", R.drawable.emoticon4_t2x);
    	emoticonGroup1.put("[吐舌笑脸]", R.drawable.emoticon5_t2x);
    	emoticonGroup1.put("[得意的笑]", R.drawable.emoticon6_t2x);
    	emoticonGroup1.put("[生气]", R.drawable.emoticon7_t2x);
    	emoticonGroup1.put("[怕怕]", R.drawable.emoticon8_t2x);
    	emoticonGroup1.put("[尴尬]", R.drawable.emoticon9_t2x);
    	emoticonGroup1.put("[难过]", R.drawable.emoticon10_t2x);
    	emoticonGroup1.put("[哭泣]", R.drawable.emoticon11_t2x);
    	emoticonGroup1.put("[失望]", R.drawable.emoticon12_t2x);
    	emoticonGroup1.put("[困了]", R.drawable.emoticon13_t2x);
    	emoticonGroup1.put("[好好笑]", R.drawable.emoticon14_t2x);
    	emoticonGroup1.put("[啵]", R.drawable.emoticon15_t2x);
    	emoticonGroup1.put("[电到了]", R.drawable.emoticon16_t2x);
    	emoticonGroup1.put("[汗]", R.drawable.emoticon17_t2x);
    	emoticonGroup1.put("[流口水]", R.drawable.emoticon18_t2x);
    	emoticonGroup1.put("[真困啊]", R.drawable.emoticon19_t2x);
    	emoticonGroup1.put("[我吐]", R.drawable.emoticon20_t2x);
    	emoticonGroup1.put("[问号]", R.drawable.emoticon21_t2x);
    	emoticonGroup1.put("[嘘]", R.drawable.emoticon22_t2x);
    	emoticonGroup1.put("[砸死你]", R.drawable.emoticon23_t2x);
    	emoticonGroup1.put("[不说]", R.drawable.emoticon24_t2x);
    	emoticonGroup1.put("[坏]", R.drawable.emoticon25_t2x);
    	emoticonGroup1.put("[色迷迷]", R.drawable.emoticon26_t2x);
    	emoticonGroup1.put("[教训]", R.drawable.emoticon27_t2x);
    	emoticonGroup1.put("[可爱]", R.drawable.emoticon28_t2x);
    	emoticonGroup1.put("[耶]", R.drawable.emoticon29_t2x);
    	emoticonGroup1.put("[崩溃]", R.drawable.emoticon30_t2x);
    	emoticonGroup1.put("[鄙视你]", R.drawable.emoticon31_t2x);
    	// Each group ends with the same '[删除]' key, mapped to a keyboard delete selector drawable
    	// rather than an emoticon image.
    	emoticonGroup1.put("[删除]", R.drawable.btn_keyboard_del_selector);
    	
    	emoticonGroup2=new LinkedHashMap<String,Integer>();
    	emoticonGroup2.put("[开心]", R.drawable.emoticon32_t2x);
    	emoticonGroup2.put("[仰慕你]", R.drawable.emoticon33_t2x);
    	emoticonGroup2.put("[晕]", R.drawable.emoticon34_t2x);
    	emoticonGroup2.put("[挖鼻孔]", R.drawable.emoticon35_t2x);
    	emoticonGroup2.put("[撒娇]", R.drawable.emoticon36_t2x);
    	emoticonGroup2.put("[鼓掌]", R.drawable.emoticon37_t2x);
    	emoticonGroup2.put("[害羞]", R.drawable.emoticon38_t2x);
    	emoticonGroup2.put("[老大]", R.drawable.emoticon39_t2x);
    	emoticonGroup2.put("[欠揍]", R.drawable.emoticon40_t2x);
    	emoticonGroup2.put("[飞吻]", R.drawable.emoticon41_t2x);
    	emoticonGroup2.put("[工作忙]", R.drawable.emoticon42_t2x);
    	emoticonGroup2.put("[大哭]", R.drawable.emoticon43_t2x);
    	emoticonGroup2.put("[偷偷笑]", R.drawable.emoticon44_t2x);
    	emoticonGroup2.put("[送花给你]", R.drawable.emoticon45_t2x);
    	emoticonGroup2.put("[来亲一个]", R.drawable.emoticon46_t2x);
    	emoticonGroup2.put("[拍桌子]", R.drawable.emoticon47_t2x);
    	emoticonGroup2.put("[拜拜]", R.drawable.emoticon48_t2x);
    	emoticonGroup2.put("[玫瑰]", R.drawable.emoticon49_t2x);
    	emoticonGroup2.put("[好爱你]", R.drawable.emoticon50_t2x);
    	emoticonGroup2.put("[心碎了]", R.drawable.emoticon51_t2x);
    	emoticonGroup2.put("[好]", R.drawable.emoticon52_t2x);
    	emoticonGroup2.put("[不好]", R.drawable.emoticon53_t2x);
    	emoticonGroup2.put("[握个手]", R.drawable.emoticon54_t2x);
    	emoticonGroup2.put("[睫毛弯弯]", R.drawable.emoticon55_t2x);
    	emoticonGroup2.put("[嗷嗷嗷]", R.drawable.emoticon56_t2x);
    	emoticonGroup2.put("[秀一下]", R.drawable.emoticon57_t2x);
    	emoticonGroup2.put("[扭捏]", R.drawable.emoticon58_t2x);
    	emoticonGroup2.put("[阿弥陀佛]", R.drawable.emoticon59_t2x);
    	emoticonGroup2.put("[摸摸]", R.drawable.emoticon60_t2x);
    	emoticonGroup2.put("[抓狂]", R.drawable.emoticon61_t2x);
    	emoticonGroup2.put("[啾啾]", R.drawable.emoticon62_t2x);
    	emoticonGroup2.put("[删除]", R.drawable.btn_keyboard_del_selector);
    	
    	emoticonGroup3=new LinkedHashMap<String,Integer>();
    	emoticonGroup3.put("[耍酷]", R.drawable.emoticon63_t2x);
    	emoticonGroup3.put("[叹气]", R.drawable.emoticon64_t2x);
    	emoticonGroup3.put("[飘啊飘]", R.drawable.emoticon65_t2x);
    	emoticonGroup3.put("[气呼呼]", R.drawable.emoticon66_t2x);
    	emoticonGroup3.put("[很得意]", R.drawable.emoticon67_t2x);
    	emoticonGroup3.put("[无辜]", R.drawable.emoticon68_t2x);
    	emoticonGroup3.put("[亲亲]", R.drawable.emoticon69_t2x);
    	// These codes map to 0, so getResId returns 0 for them and replaceEmoticons leaves them as
    	// plain text.
    	emoticonGroup3.put("[0]", 0);
    	emoticonGroup3.put("[1]", 0);
    	emoticonGroup3.put("[2]", 0);
    	emoticonGroup3.put("[3]", 0);
    	emoticonGroup3.put("[4]", 0);
    	emoticonGroup3.put("[5]", 0);
    	emoticonGroup3.put("[6]", 0);
    	emoticonGroup3.put("[7]", 0);
    	emoticonGroup3.put("[8]", 0);
    	emoticonGroup3.put("[9]", 0);
    	emoticonGroup3.put("[10]", 0);
    	emoticonGroup3.put("[11]", 0);
    	emoticonGroup3.put("[12]", 0);
    	emoticonGroup3.put("[13]", 0);
    	emoticonGroup3.put("[14]", 0);
    	emoticonGroup3.put("[15]", 0);
    	emoticonGroup3.put("[16]", 0);
    	emoticonGroup3.put("[17]", 0);
    	emoticonGroup3.put("[18]", 0);
    	emoticonGroup3.put("[19]", 0);
    	emoticonGroup3.put("[20]", 0);
    	emoticonGroup3.put("[21]", 0);
    	emoticonGroup3.put("[22]", 0);
    	emoticonGroup3.put("[23]", 0);
    	emoticonGroup3.put("[删除]", R.drawable.btn_keyboard_del_selector);
    	
    }
    /*
     * 表情管理类单例初始化
     */
    private EmoticonManager(Context context) {
    this.context = context;
    }

     /**
      * Lazy creation under the class lock; a Context passed on any later call is ignored, so the
      * first caller's context is used for every span.
      */
     public static synchronized EmoticonManager getInstance(final Context context){
            if (instance == null) {
                instance = new EmoticonManager(context);
                
            }
          return instance;
        }
     
     /**
      * Index 0, 1 and 2 give the first, second and third group; any other index gives null. The
      * static maps themselves are returned, so a caller's changes also affect getResId.
      */
     public static LinkedHashMap<String, Integer> getEmoticonGroup(int index){
    	 LinkedHashMap<String, Integer> group = null;
    	 switch (index) {
    	case 0:{
    		group = emoticonGroup1;
    		break;
    	}
    	case 1:{
    		group = emoticonGroup2;
    		break;
    	}
    	case 2:{
    		group = emoticonGroup3;
    		break;
    	}
    	default:{
    		group = null;
    		break;
    	}
    	}
         
       return group;
    }
     
     /**
      * True only when an existing span covers exactly start..end and holds the same code text; a
      * span on the same range with different text does not count, so a new span is added there.
      */
     private boolean hasSpanAt(EmoticonSpan[] spans, Spannable text,String textString,int start,int end) {
          boolean result=false;
          if (spans != null && spans.length != 0) {
              for (int i = 0, n = spans.length; i < n; i++) {
            	    int spanStart = text.getSpanStart(spans[i]);
          	    int spanEnd = text.getSpanEnd(spans[i]);
          	    if (spanStart == start && spanEnd == end && spans[i].text.equals(textString)) {
          		          result =true;
          		          break;
                           }
              }
          }
          return result;
    }
    /*
     *表情标签实现处理
     */ 
    public int replaceEmoticons(Spannable s, int[] dstClickPos) {   
    	// Null or one-character text returns 0 without touching spans.
    	if (s == null || s.length() < 2) {
    	return 0;
    	}
    	int count = 0;
    	Matcher matcher = emoticonPattern.matcher(s);
    	// Existing EmoticonSpans are read once before matching, so calling this again on the same
    	// text skips codes already converted instead of stacking spans.
    	EmoticonSpan[] spans = s.getSpans(0, s.length(), EmoticonSpan.class); 
    	while (matcher.find()) {
    	int start = matcher.start();
    	int end = matcher.end();
    	if (start >= end) {
    		continue;
    	}
    	String st=s.subSequence(start, end).toString();
    	if (hasSpanAt(spans,s,st,start,end)) {
    	continue;
    	}
    	int resId = getResId(st);
    	if (resId > 0) {
    	//去除背景色
    	BackgroundColorSpan[] bgSpans = s.getSpans(start, end, BackgroundColorSpan.class);
    	if (bgSpans != null) {
    	    for (int i = 0; i < bgSpans.length; i++) {
    		    s.removeSpan(bgSpans[i]);
    	    }
    	}
    	final EmoticonSpan span = new EmoticonSpan(this, context, resId, DynamicDrawableSpan.ALIGN_BASELINE,st);
    	// Exclusive on both ends, so text typed right at either edge of the code is not covered by
    	// the image.
    	s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
    	if (dstClickPos != null) {
    	    //落在表情内部的位置移到表情末尾
    		if (dstClickPos[0] > start && dstClickPos[0] < end)
    		dstClickPos[0] = end;
    		if (dstClickPos[1] > start && dstClickPos[1] < end)
    		dstClickPos[1] = end;
    	}
    	count++; 
    	}
    	}
    	// Counts new spans plus every EmoticonSpan present before the call: 2 old and 1 new give
    	// 3.
    	return count +spans.length;  
    	}
    	/**
    	 * Searches group 1, then 2, then 3; a missing key or a 0 value falls through to the next
    	 * group, and 0 is returned when no group gives a non-zero id.
    	 */
    	public int getResId(final String emoticon_string) {
    	Integer resId = null;
    	if (resId == null || resId == 0) {
    	resId = emoticonGroup1.get(emoticon_string);
    	}
    	if (resId == null || resId == 0) {
    		resId = emoticonGroup2.get(emoticon_string);
    	}
    	if (resId == null || resId == 0) {
    		resId = emoticonGroup3.get(emoticon_string);
    	}
    	return resId == null ? 0 : resId;
    	}
     }
