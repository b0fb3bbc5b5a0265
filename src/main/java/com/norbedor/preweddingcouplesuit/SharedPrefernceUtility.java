/*
 * Reads and writes the ad settings as strings in the app's private preferences file, which is
 * named after the package. SplashActivity fills it from the server response, and the activities
 * read it to pick the ad network and ids. Each setter uses apply, so getters see the new value at
 * once while the disk write happens in the background. Each getter returns "" for a key that was
 * never stored.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefernceUtility {
    SharedPreferences sharedpref;

    public SharedPrefernceUtility(Context context){

        // Shareprefernce opens this same file name, so both classes share one file, but their keys
        // differ, so neither reads the other's values.
        this.sharedpref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }


    public void setFBbannerid(String fbbannerid){
        this.sharedpref.edit().putString("fbbannerid",fbbannerid).apply();

    }

    public String getFBbannerid(){
        return this.sharedpref.getString("fbbannerid","");
    }


    public void setFBintertialid(String fbintertialid){
        this.sharedpref.edit().putString("fbintertialid",fbintertialid).apply();

    }

    public String getFBintertialid(){
        return this.sharedpref.getString("fbintertialid","");
    }



    public void setAppid(String appid){
        this.sharedpref.edit().putString("appid",appid).apply();

    }

    public String getAppid(){
        return this.sharedpref.getString("appid","");
    }


    public void setbannerid(String bannerid){
        this.sharedpref.edit().putString("bannerid",bannerid).apply();

    }

    public String getbannerid(){
        return this.sharedpref.getString("bannerid","");
    }

    public void setintertialid(String intertialid){
        this.sharedpref.edit().putString("intertialid",intertialid).apply();
    }

    public void setFbnative(String fbnative){
        this.sharedpref.edit().putString("fbnative",fbnative).apply();
    }

    public String getFbnative(){
        return this.sharedpref.getString("fbnative","");
    }

    public String getintertialid(){
        return this.sharedpref.getString("intertialid","");
    }


    public void setData(String data){
        this.sharedpref.edit().putString("data",data).apply();

    }

    public String getData(){
        return this.sharedpref.getString("data","");
    }


    /**
     * The activities read this value: "0" picks the Google ads calls, and any other value, the
     * empty default included, picks the Facebook ones.
     */
    public void setAdsStaus(String adsStaus){
        this.sharedpref.edit().putString("AdsStaus",adsStaus).apply();

    }

    public String getAdsStaus(){
        return this.sharedpref.getString("AdsStaus","");
    }


}
