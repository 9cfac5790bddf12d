/*
 * Hosts the Unity player and links it to a carrier payment platform chosen from the SIM's
 * provider. init must run after onCreate and before Pay. onCreate builds the HandlerHelper that
 * init passes to the CT or CU platform. init sets IMSI and currPlatform, which Pay reads. Pay also
 * stores the Unity object and method that SendMessageToUnity later targets.
 */
package com.calviren.hssx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.calviren.hssx.ct.CTPlatform;
import com.calviren.hssx.cu.CUPlatform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity  {
	
	IPlatform currPlatform;
	String IMSI;
	HandlerHelper handler;
	String gameObject;
	String runtimeScriptMethod;
	
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    	handler=new HandlerHelper();
    }
    @SuppressLint("NewApi")
	public void init(String platform,String appid,String appkey){
    	TelephonyManager TelephonyMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE); 
    	// getProvidersName yields the provider code that the branches below, and later Pay,
    	// compare against "CM", "CU" and "CT".
    	IMSI = UnitlTools.getProvidersName(this, TelephonyMgr);
    	System.out.println(IMSI);
    	// For "CM" no platform is created, and init returns before any platform init runs.
    	if(IMSI == "CM"){
    		System.out.println("移动");
    		return ;
    	}
    	
    	if(IMSI =="CT"){
    		currPlatform=new CTPlatform(this,handler,platform);
    	}
    	else if(IMSI == "CU"){
    		currPlatform=new CUPlatform(this,handler,platform);
    	}
    	else{
    		// An unrecognised provider is recorded as "CM", so Pay picks the first pay code, while
    		// currPlatform stays unset.
    		IMSI = "CM";
    	}
    	if(currPlatform==null){
    		System.out.println("运营商错误");
    	}else{
    		currPlatform.init(appid,appkey);
    	}
    	
    }
    public String getIMSI(){
    	return IMSI;
    }
    public void Pay(String payCode,String produceName,String produceSummary,String cpparam,String gameObject,String runtimeScriptMethod)
    {
    	this.gameObject=gameObject;
    	this.runtimeScriptMethod=runtimeScriptMethod;
    	// pay codes are "CM:CU:CT"
    	String [] codes = payCode.split(":");
    	String code = null;
    	if(IMSI == "CT")
    	{
    		code=codes[2];
    	}
    	else if(IMSI == "CU")
    	{
    		code=codes[1];
    	}
    	else if(IMSI == "CM")
    	{
    		code=codes[0];
    	}
    	System.out.println(code);
    	currPlatform.pay(code, produceName, produceSummary, cpparam);
    }
    @SuppressLint("NewApi")
	public void Exit(){
                finish();
                // finish alone only closes the activity; System.exit(0) then ends the whole
                // process, Unity player included.
                System.exit(0);
    }
 
    public void SendMessageToUnity(String result)
    {
    	// Targets the object and method from the most recent Pay call; before any Pay both are
    	// null.
    	UnityPlayer.UnitySendMessage(gameObject, runtimeScriptMethod,result);
    }
    
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
    @Override
    protected void onRestart() {
    	super.onRestart();
    }
    @Override
    protected void onPause() {
    	super.onPause();
    }
    @Override
    protected void onStop() {
    	super.onStop();
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
}
