/*
 * Stores the same kinds of ad settings as SharedPrefernceUtility, in the same package-named
 * private file. Its keys are spelled like the server's JSON fields, such as "fb_banner" and
 * "ads_status", and none of them matches a key of SharedPrefernceUtility. Setters use apply, and
 * getters fall back to "" when a key is absent.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.Context;
import android.content.SharedPreferences;

public class Shareprefernce {
    SharedPreferences pref;

    public Shareprefernce(Context c){
        this.pref = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
    }

    public void setbanner(String banner){
        this.pref.edit().putString("banner",banner).apply();
    }

    public void setFbbanner(String fbbanner){
        this.pref.edit().putString("fb_banner",fbbanner).apply();
    }

    public String getFbbanner(){
        return  pref.getString("fb_banner", "");
    }

    public String getbanner(){
        return  pref.getString("banner", "");
    }
    public void setinterstrial(String interstrial){
        this.pref.edit().putString("interstrial",interstrial).apply();
    }

    public String getinterstrial(){
        return  pref.getString("interstrial", "");
    }

    public void setFbinterstrial(String interstrial){
        this.pref.edit().putString("fb_interstrial",interstrial).apply();
    }

    public String getFbinterstrial(){
        return  pref.getString("fb_interstrial", "");
    }
    public void setappid(String app_id){
        this.pref.edit().putString("g_app_id",app_id).apply();
    }

    public String getappid(){
        return  pref.getString("g_app_id", "");
    }

    public void setFbnative(String fbnative){
        // Stored under "native", unlike the "fbnative" key of the other class.
        this.pref.edit().putString("native",fbnative).apply();
    }

    public String getFbnative(){
        return  pref.getString("native", "");
    }
    public void setStatus(String status){
        this.pref.edit().putString("ads_status",status).apply();
    }

    public String getStatus(){
        return  pref.getString("ads_status", "");
    }


}
